/*
 * Returns a value for a key that is persisted in a text file on external storage, and caches it in
 * a static field for the rest of the process. The first call builds the file path, creates the
 * file if it is absent, and scans its lines for the key. If nothing is found, it generates a value
 * through DeviceUtil and appends a key-separator-value line. Later calls return the cached value
 * without touching the file, and the cache holds one value whatever key is passed.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelStore {

    /**
     * Built lazily outside the lock; every call computes the same path, so a repeated assignment
     * changes nothing.
     */
    private static String filePath = null;
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the unsynchronized null check in loadOrCreateValue sees a value fully written by
     * the thread that held the lock.
     */
    private static volatile String cachedValue;

    public static String loadOrCreateValue(Context context, String key) {
        final long ab = System.currentTimeMillis();
        if (filePath == null) {
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (cachedValue == null) {
            synchronized (ChannelStore.class) {
                // Second check under the lock, so two threads that both saw null read and write
                // the file only once.
                if (cachedValue == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // The parent directories must exist before createNewFile. A creation
                        // failure is ignored, the read below then fails quietly, and a fresh value
                        // is generated.
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }
                    // The last line starting with the key wins
                    try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // This is a prefix match, so a line whose key only starts with the
                            // requested key also matches. Only the second field after the split is
                            // kept, and later matches overwrite earlier ones.
                            if (line.startsWith(key)) {
                                String[] kv = line.split(separator);
                                if (kv.length >= 2) {
                                    cachedValue = kv[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // Covers both no matching line and a match whose value field is empty.
                    if (TextUtils.isEmpty(cachedValue)) {
                        cachedValue = DeviceUtil.generateValue(context);
                        try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true))) {
                            // The newline comes first so the entry starts on its own line even
                            // when the file has no trailing newline. A new file therefore begins
                            // with a blank line. Write errors are ignored, and the generated value
                            // is still cached and returned.
                            bufferedWriter.newLine();
                            bufferedWriter.write(key + separator + cachedValue);
                            bufferedWriter.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        String t_info_s = cachedValue;
        long mn = System.currentTimeMillis() - ab;
        if (mn > 1694422890742l){
            System.out.println(mn+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t_info_s;
    }

}
