/*
 * Writes log lines to text files under a dated directory on external storage, and skips tags whose
 * extracted class name is in a static ignore set. logWithLevel and logJson filter and format a
 * message, then pass it to logError or logDebug, which hand it to writeToFile to run a task from
 * newWriteTask on a new thread pool; logErrorNow runs the same task on the calling thread. Each
 * task formats the line and gets the day's directory from prepareDirectory, which first prunes the
 * base directory to its three most recently modified entries. It then builds a file path from the
 * sanitized line and the time of day and passes it to FileHelper.writeTextFile.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileHelper;
import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.BuildFlags;

/**
 * description : 打印日志到文件
 */
public class CrashLogWriter {

    /**
     * Compared against the class name taken from a tag; entries are added only in the static
     * initializer below.
     */
    private static final Set<String> ignoredTags = new HashSet<>();
    static {
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private CrashLogWriter() {

    }

    /**
     * Holder idiom: INSTANCE is built on the first call to getInstance, and class initialization
     * ensures a single instance across threads.
     */
    private static class InstanceHolder {
        private static final CrashLogWriter INSTANCE = new CrashLogWriter();
    }

    public static CrashLogWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Threshold for logWithLevel: a level of 499 read from the JSON is dropped, while 500 is
     * written.
     */
    public static final  int minLevel = 500;

    /**
     * Checks run in this order: ignore set, level, build flag, and only then formatting with tag,
     * content and level. tag and json must be non-null. optInt returns 0 when the key is missing
     * or not numeric, so such messages fall below minLevel and are dropped.
     */
    public void logWithLevel(final String tag, final String content, final JSONObject json) {

        final String className = extractClassName(tag);
        if (ignoredTags.contains(className)){ return; }

        final int level = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only levels of at least minLevel are recorded
        if (level < minLevel) {
            return;
        }

        // When the build flag is off, nothing is written, even at high levels.
        if (!BuildFlags.isEnabled()) return;
        logError(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{})
                , tag, content, level));
    }

    /**
     * Uses the same ignore filter as logWithLevel but has no level check; the whole JSON is
     * appended through toString and the line goes to logDebug.
     */
    public void logJson(final String tag, final String content, final JSONObject json) {

        final String className = extractClassName(tag);
        if (ignoredTags.contains(className)){ return; }

        if (BuildFlags.isEnabled()) {
            logDebug(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content, json.toString()));
        }

    }

    /**
     * Schedules a background write, so it can return before anything reaches disk.
     */
    public void logError(final String tag, final String toLog) {

        writeToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, toLog);
    }

    public void logDebug(final String tag, final String toLog) {

        writeToFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, toLog);
    }

    /**
     * Returns the text that starts six characters past the first marker's index and ends at the
     * second marker, or null if either marker is absent. The second marker must lie at least six
     * characters after the first, or substring throws.
     */
    private String extractClassName(final String tag) {

        int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (start == -1 || end == -1){
            return null;
        }
        return tag.substring(start + 6, end);
    }

    /**
     * If both markers are found, the message is narrowed to the text from five characters past the
     * first marker up to the second; otherwise the whole message is kept. The result is tag, a
     * separator, then the message.
     */
    private String formatLine(final String tag, final String toLog) {

        String logMsg = toLog;
        int start = logMsg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end = logMsg.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (start != -1 && end != -1){
            logMsg = logMsg.substring(start + 5, end);
        }
        return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + logMsg;
    }

    /**
     * replaceAll treats the pattern as a regular expression, and $ and \ in the replacement as
     * special.
     */
    private String sanitize(final String name) {

        return name.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same as logError, but writes on the calling thread (used for a crash, before the process ends)
     */
    public void logErrorNow(final String tag, final String toLog) {

        newWriteTask(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, toLog).run();
    }

    /**
     * Each call creates a fresh cached thread pool and submits one task to it.
     */
    private void writeToFile(final String tag, final String toLog, final String file) {

        // Writing happens off the calling thread
        Executors.newCachedThreadPool().execute(newWriteTask(tag, toLog, file));

    }

    /**
     * The directory day comes from ServerTime, while the time of day in the file name comes from
     * the device clock through System.currentTimeMillis.
     */
    private Runnable newWriteTask(final String tag, final String toLog, final String file) {

        return new Runnable() {
            @Override
            public void run() {
                String content = formatLine(tag, toLog);
                String fileDate = DateUtils.formatDate(new Date(ServerTime.getInstance().getCurrentTimeMillis()), DateStyle.YYYY_MM_DD);
                final String dir = prepareDirectory(fileDate);
                // prepareDirectory returns null only when listing the base directory fails; in
                // that case nothing is written.
                if (dir != null) {

                    String outLog = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), content, DateUtils.formatDate(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
                    final String path = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dir, sanitize(outLog));
                    FileHelper.writeTextFile(path, file, false);
                }
            }
        };
    }


    /**
     * Creates the base directory if needed, sorts its entries oldest first, deletes all but the
     * three newest, then ensures a subdirectory named after the date and returns its absolute
     * path.
     */
    private String prepareDirectory(final String date) {

        final String base = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());

        File dirBase = new File(base);
        if (!dirBase.exists()) { dirBase.mkdirs(); }

        // Order existing log directories by modified time, oldest first
        File[] files = dirBase.listFiles();
        if (files == null) { return null; }
        // The comparator maps the sign of the long lastModified difference to -1, 0 or 1 instead
        // of casting it to int, which could overflow.
        Arrays.sort(files, new Comparator() {

            @Override
            public int compare(Object lhs, Object rhs) {

                return compareByLastModified((File)lhs, (File)rhs);
            }

            public int compareByLastModified(File lhs, File rhs) {

                long difference = (lhs).lastModified() - (rhs).lastModified();
                if (difference > 0) {
                    return 1;
                } else if (difference == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Cleanup old directories, keep only 3 newest
        int j = files.length;
        // Example: with 5 entries, index is 2, so files[0] and files[1], the two oldest, are
        // deleted and 3 remain; with 3 or fewer entries nothing is deleted. Pruning runs before
        // today's directory is made, so four can exist afterwards.
        if (j > 3){
            int index = (j - 3);
            for (int k = 0; k < index; k++) {
                FileHelper.deletePath(files[k].getAbsolutePath());
            }
        }

        final String path = base + StringDecoder.decode(new byte[]{}, new byte[]{}) + date;
        File dir = new File(path);
        // Both branches return the same path, so a failed mkdirs is not reported to the caller.
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir.getAbsolutePath();
            }
        }
        return dir.getAbsolutePath();
    }
}
