/*
 * Compresses byte arrays with java.util.zip's Deflater, draining its output in a loop until the
 * stream is finished.
 */
package com.syvetor.base.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

/**
 * Byte helpers.
 */
public class ByteUtils {

    /**
     * Deflates the bytes (zlib format) at the given compression level (0-9).
     */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            deflater.finish();
            // The starting capacity guesses half the input size, at least 64 bytes; the stream
            // grows when the output is larger.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(64, data.length / 2));
            byte[] buffer = new byte[1024];
            // Because finish() was called, deflate keeps producing output until the end marker is
            // written, so this loop ends; each pass copies only count bytes of the 1024-byte
            // buffer.
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            // end() frees the native zlib memory even when deflate throws.
            deflater.end();
        }
    }
}
