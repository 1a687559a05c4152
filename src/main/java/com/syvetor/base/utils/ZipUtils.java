/*
 * Converts strings to and from compressed bytes in two forms: a ZIP archive holding one entry
 * (compress and decompress) and a bare Deflater stream (deflate and inflate). Both directions
 * encode and decode text with the shared CHARSET. Each pair reads back only what its partner
 * wrote, and inflate needs the same nowrap value as deflate.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] compress(String content) {
        // Null or empty content gives null rather than an empty archive.
        if (TextUtils.isEmpty(content)) return null;
        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zos.putNextEntry(entry);
            zos.write(content.getBytes(CHARSET));
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Closing zos also closes baos. That does no harm, because toByteArray still works
                // on a closed ByteArrayOutputStream.
                if (zos != null) zos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 关闭 zos 之后才写完 zip 目录，再取出字节
        return baos.toByteArray();
    }

    // 解压缩传入的字节数组为字符串
    public static String decompress(byte[] data) {
        if (data == null) return null;
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        ZipInputStream zis = null;
        // Stays null when reading fails, which tells the caller that decompression failed.
        String result = null;
        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(data);
            zis = new ZipInputStream(bais);
            // Only the first entry is read. read returns -1 at the end of that entry, so any later
            // entries are ignored.
            zis.getNextEntry();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            result = baos.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zis != null) zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bais != null) bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null) baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static byte[] deflate(String input, int level, boolean nowrap) {
        if (TextUtils.isEmpty(input)) return null;
        try {
            int inputLength = input.getBytes(CHARSET).length;
            // The output buffer is sized as the input length plus 10 plus a quarter, rounded up:
            // 100 input bytes give 135.
            int maxOutputSize = inputLength + 10 + new Double(Math.ceil(inputLength * 0.25f)).intValue();
            byte[] buffer = new byte[maxOutputSize];
            // nowrap true produces raw deflate data without the zlib header and checksum.
            Deflater deflater = new Deflater(level, nowrap);
            deflater.setInput(input.getBytes(CHARSET));
            deflater.finish();
            // A single deflate call follows finish, and the returned count is the number of bytes
            // written into buffer.
            int compressedSize = deflater.deflate(buffer);
            deflater.end();
            // 返回适当大小的数组，去除多余的零字节
            return Arrays.copyOf(buffer, compressedSize);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String inflate(byte[] data, int unUse, boolean nowrap) {
        if (data == null) return null;
        try {
            Inflater inf = new Inflater(nowrap);
            inf.setInput(data);
            byte[] buffer = new byte[2955]; // Size of each inflated chunk
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (!inf.finished()) {
                int decompressedSize = inf.inflate(buffer);
                // Stops instead of looping forever when no bytes came out and the inflater is
                // waiting for more input or a preset dictionary. In that case it returns what was
                // inflated so far.
                if (decompressedSize == 0 && (inf.needsInput() || inf.needsDictionary())) break;
                baos.write(buffer, 0, decompressedSize);
            }
            inf.end();
            // Return the inflated string using the specified CHARSET
            return baos.toString(CHARSET);
        } catch (Exception e) {
            // Malformed data raises DataFormatException, which lands here and yields null.
            e.printStackTrace();
            return null;
        }
    }
}
