/*
 * Reads and writes text, bytes and bitmaps on the file system and in app assets, and deletes or
 * empties directory trees. The readers (readFileText, readAssetText, decodeGzipText) read line by
 * line and append lines with no separator, so line breaks are lost. The writers first call
 * createFileWithParents so that missing parent directories exist before a stream is opened.
 * deletePath and clearDirectory call each other to remove nested directories depth first. Every
 * stream is closed through closeQuietly, and I/O exceptions are printed rather than thrown, so
 * callers see null, a partial string or false instead.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * 有关文件读写的操作
 *
 */
public class FileHelper {

    /**
     * Returns null only for an empty path or a missing file; a read error is printed and whatever
     * text was read so far is returned. readLine drops line terminators, so "a\nb" comes back as
     * "ab". Uses the platform default charset.
     */
    public static String readFileText(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(new FileInputStream(file));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                strBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return strBuilder.toString();
    }

    /**
     * Same line-joining rule as readFileText, but the stream is opened from the app's assets; a
     * missing asset is caught, so the result is "" rather than null.
     */
    public static String readAssetText(Context context, String assetPath) {
        if (context == null || TextUtils.isEmpty(assetPath)){
            return null;
        }

        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetPath));
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                strBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStreamReader);
            closeQuietly(bufferedReader);
        }
        return strBuilder.toString();
    }

    /**
     * 读取文本，若数据以gzip头(0x1f 0x8b)开头则先解压
     */
    public static String decodeGzipText(byte[] compressed) {
        // Compares the first two bytes with the gzip magic: 0x1f shifted left gives 0x1f00, OR
        // 0x8b gives 0x1f8b. This runs before the try, so null or an array shorter than two bytes
        // throws to the caller.
        boolean isGzip = (((compressed[0] << 8) | (compressed[1] & 0xff)) == 0x1f8b);

        InputStream bis = null;
        BufferedReader bufferedReader = null;
        StringBuilder strBuilder = new StringBuilder();
        try {
            bis = new ByteArrayInputStream(compressed);
            if (isGzip){
                // bis is reassigned to the wrapper, so the later close of bis also closes the
                // ByteArrayInputStream beneath it.
                bis = new GZIPInputStream(bis);
            }
            String line = null;
            // The charset name comes from StringDecoder.decode; an unsupported name throws and is
            // caught below, giving "". The 1000 is the reader's buffer size in chars.
            bufferedReader = new BufferedReader(new InputStreamReader(bis, StringDecoder.decode(new byte[]{}, new byte[]{})),1000);
            while ((line = bufferedReader.readLine()) != null) {
                strBuilder.append(line);
            }
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bis);
        }
        return strBuilder.toString();
    }

    /**
     * 写一个text文件到指定地址
     */
    public static boolean writeTextFile(String filePath, String content, boolean append) {
        // Empty content returns false without creating the file, so this method cannot be used to
        // make an empty file.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(content)) {
            return false;
        }
        FileWriter fileWriter = null;
        boolean result = false;
        try {
            // The returned File is ignored; if creation failed, the FileWriter constructor throws
            // and the catch returns false.
            createFileWithParents(filePath);
            // FileWriter encodes with the platform default charset; with append false the file is
            // truncated first.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);
            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }

        return result;
    }

    /**
     * 写byte[]到文件中
     */
    public static boolean writeBytesFile(byte[] byteArray, String filePath, boolean append) {
        // A zero-length array passes this check, so the file is still created (and truncated when
        // append is false).
        if (byteArray == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean result = false;

        try {
            // createFileWithParents returns null on failure; the FileOutputStream constructor then
            // throws NullPointerException, which the catch turns into false.
            File file = createFileWithParents(filePath);
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(byteArray);
            fileOutputStream.flush();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }

        return result;
    }

    /**
     * 保存bitmap到文件中
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }

        FileOutputStream fs = null;
        boolean result = false;
        try {
            createFileWithParents(filePath);
            // Always truncates; there is no append mode for bitmaps.
            fs = new FileOutputStream(filePath);
            // Quality 100 is the highest setting; lossless formats such as PNG ignore it. The
            // result is compress's own success flag.
            result = bitmap.compress(format, 100, fs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fs);
        }
        return result;
    }

    /**
     * 创建文件，必要时先创建父目录；失败时返回null
     */
    public static File createFileWithParents(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return null;
        }

        try {
            File file = new File(filepath);
            // getParentFile is null for a bare name such as "a.txt"; the NullPointerException is
            // caught and null is returned.
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                // The mkdirs result is unchecked; if it fails, createNewFile throws IOException
                // and null is returned.
                parentFile.mkdirs();
            }

            if (!file.exists()) {
                file.createNewFile();
            }

            return file;

        } catch (Exception e) {

            e.printStackTrace();

        }

        return null;
    }

    /**
     * 私有的可以安全关闭Closeable的方法
     *
     * @param c Closeable对象
     */
    private static void closeQuietly(final Closeable c) {
        // Errors from close are printed and swallowed, so a finally block never replaces the
        // caller's result with an exception.
        if (c != null) {
            try {

                c.close();

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 删除文件或者文件夹
     */
    public static void deletePath(String filePath) {
        try {
            // Contents are removed first because File.delete fails on a non-empty directory. For a
            // plain file, clearDirectory returns false and the file is deleted directly.
            clearDirectory(filePath);
            File file = new File(filePath);
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空文件夹
     *
     * @return 是否删除过子文件夹
     */
    public static boolean clearDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }
        if (!file.isDirectory()) {
            return false;
        }
        boolean flag = false;
        // list returns null when the directory cannot be read; the loop then throws
        // NullPointerException, which only callers such as deletePath catch.
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Adds a separator only when the path lacks one: "/tmp" and "/tmp/" both give "/tmp/a"
            // for child "a".
            if (filePath.endsWith(File.separator)) {
                temp = new File(filePath + tempList[i]);
            } else {
                temp = new File(filePath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Subdirectory paths are built with the string from StringDecoder.decode between
                // parent and child, not with temp. deletePath clears the directory again before
                // deleting it.
                clearDirectory(filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                deletePath(filePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                // The flag is set only when a subdirectory was found; a directory holding only
                // files returns false.
                flag = true;
            }
        }
        return flag;
    }
}
