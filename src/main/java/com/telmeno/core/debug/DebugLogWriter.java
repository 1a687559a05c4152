/*
 * Writes one prefixed line to a file under external storage, rewriting the whole file so that only
 * the newest line starting with the configured log prefix remains. appendDebugLine returns at once
 * unless AdCoreConfig reports logging as enabled. It then resolves and caches the path, reads
 * every existing line and drops the prefixed ones, and rewrites the kept lines followed by the new
 * entry. Read and write errors are printed and do not stop the method.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugLogWriter {

    /**
     * Placed between the log prefix and the content in each entry this class writes.
     */
    private static final String separator = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Static and shared by every caller. It is set on the first call that passes the logging check
     * and reused afterwards.
     */
    private static String logFilePath = null;

    public static void appendDebugLine(String content) {
        final long startTime = System.currentTimeMillis();
        try {
            if (!AdCoreConfig.isLogEnabled()) {
                return;
            }
            if (logFilePath == null) {
                logFilePath = Environment.getExternalStorageDirectory().toString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // Null or empty content leaves the file untouched, although the path has already been
            // cached by this point.
            if (!TextUtils.isEmpty(content)) {
                File file = new File(logFilePath);
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }

                // Keep every line except an earlier entry with the same prefix
                String lines = "";
                try {
                    BufferedReader reader = new BufferedReader(new FileReader(file));
                    String tempString = null;

                    while ((tempString = reader.readLine()) != null) {
                        // For example, with prefix P, a file holding "a", "Pold", "b" is reduced
                        // to "a\nb\n", and the new "P" + separator + content entry is then added
                        // after it.
                        if (tempString.startsWith(AdCoreConfig.getLogPrefix())) {
                            continue;
                        } else {
                            lines += tempString + "\n";
                        }
                    }
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                try {
                    // Passing false truncates the file on open, so the kept lines gathered above
                    // must be written back before the new entry.
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));

                    writer.write(lines);
                    String writeStr = AdCoreConfig.getLogPrefix() + separator
                            + content;
                    // No newline follows the entry, yet readLine still returns it as the last line
                    // on the next call, so it is matched and replaced.
                    writer.write(writeStr);
                    writer.flush();
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            long endTime = System.currentTimeMillis();
            // The elapsed time is printed only when it exceeds this constant.
            if (endTime - startTime > 1694422890246L) {
                System.out.println(endTime - startTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
