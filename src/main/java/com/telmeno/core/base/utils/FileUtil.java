package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the SDK: appending log lines, sizes, deleting and making directories.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Appends {@code text} (UTF-8) to the file at {@code path}, making the file and its parent
     * directories when they are missing.
     *
     * @return true when the text was written
     */
    public static boolean appendToFile(String path, String text) {
        if (path == null || path.isEmpty() || text == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /** The size of {@code file} in bytes; 0 when it is null or does not exist. */
    public static long getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0;
        }
        return file.length();
    }

    /**
     * Deletes the file at {@code path}.
     *
     * @return true when the file is gone afterwards
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * The name of the file that {@code path} names, without its directory and without its
     * extension (the part from the last dot on); null for a null path.
     */
    public static String parseFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = path;
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf(File.separatorChar));
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }

    /**
     * Makes the directory at {@code path} with its missing parents.
     *
     * @return true when the directory exists afterwards
     */
    public static boolean createDirectory(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
