/*
 * A static logging facade over android.util.Log that only emits anything after
 * setDebugEnabled(true) and for tags that LogTagFilter does not filter. Each level method checks
 * isLoggable on the raw tag, normalises the tag through tagFor, and drops null messages. The info,
 * debug and verbose methods split long text into pieces of MAX_LOG_LENGTH characters. errorLog and
 * infoLog can also append one line to LogConfig.LOG_FILE_PATH through FileUtil. The only state
 * shared by every method is the static debugEnabled flag, and createWriter hands out LogFileWriter
 * instances for separate log files.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.config.LogConfig;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtil;

public class AppLog {

    /**
     * Characters passed to one Log call while a long message is being split into pieces.
     */
    public static final int MAX_LOG_LENGTH = 4000;
    /**
     * The split loop runs while the counter is at most this value, so it cuts at most 5 pieces.
     * For a 25000-character message, five 4000-character pieces are logged and the remaining 5000
     * characters go out whole in the final call.
     */
    public static final int MAX_CHUNK_RETRIES = 4;
    /**
     * tagFor returns tags that already start with this prefix unchanged.
     */
    private static final String TAG_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Starts false, so every logging method is silent until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        debugEnabled = enabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isDebugEnabled() {
        long start = System.currentTimeMillis();
        boolean result = debugEnabled;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when debugging is on and the filter does not reject the tag. The filter is
     * not consulted at all while debugging is off. The tag checked here is the caller's raw name,
     * before tagFor adds anything.
     */
    private static boolean isLoggable(String tag) {
        long start = System.currentTimeMillis();
        if (debugEnabled) {
            boolean result = !LogTagFilter.getInstance().isFiltered(tag);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1694422890744L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Logs only the throwable's message, not its stack. When the message is null, the stack trace
     * goes to standard error instead of Log. Otherwise the message passes through error and
     * errorLog, which run the isLoggable check a second time.
     */
    public static void errorThrowable(String classname, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            String errMsg = e.getMessage();
            if (errMsg == null) {
                e.printStackTrace();
            } else {
                error(classname, errMsg);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error level is never split, so long messages reach Log.e as one string. With record set, the
     * same text is appended to the log file after the Log call, prefixed with the tagged name and
     * ended with CRLF.
     */
    public static void errorLog(String classname, String logstr, boolean record) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            // From here on, classname holds the normalised tag, and that tag is also the one
            // written to the file line.
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(classname, logstr);
            if (record) {
                FileUtil.appendToFile(LogConfig.LOG_FILE_PATH, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + classname + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + logstr + "\r\n");
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void error(String classname, String logstr) {
        long start = System.currentTimeMillis();
        errorLog(classname, logstr, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as errorLog but at info level, with splitting of long messages.
     */
    public static void infoLog(String classname, String logstr, boolean record) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (logstr.length() > MAX_LOG_LENGTH) {
                int chunkCount = 0;
                while (logstr.length() > MAX_LOG_LENGTH && chunkCount <= MAX_CHUNK_RETRIES) {
                    String chunk = logstr.substring(0, MAX_LOG_LENGTH);
                    // logstr is reassigned here, so after the loop it holds only the remainder.
                    // The final Log.i and the file record both receive that remainder, not the
                    // whole message.
                    logstr = logstr.substring(MAX_LOG_LENGTH);
                    chunkCount++;
                    Log.i(classname, chunk);
                }
            }
            Log.i(classname, logstr);
            // The file line is written only for a loggable tag with a non-null message, because
            // both checks come earlier.
            if (record) {
                FileUtil.appendToFile(LogConfig.LOG_FILE_PATH, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + classname + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + logstr + "\r\n");
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void info(String classname, String logstr) {
        long start = System.currentTimeMillis();
        infoLog(classname, logstr, false);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints a five-line block at info level with the title on the third line. The first call
     * passes record false, so it behaves the same as info, and nothing is written to the file.
     */
    public static void logSection(String classname, String title) {
        long start = System.currentTimeMillis();
        infoLog(classname, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info(classname, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(classname, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + title);
        info(classname, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(classname, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Debug-level counterpart of infoLog, with the same splitting rule and no file record.
     */
    public static void debug(String classname, String logstr) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (logstr.length() > MAX_LOG_LENGTH) {
                int chunkCount = 0;
                while (logstr.length() > MAX_LOG_LENGTH && chunkCount <= MAX_CHUNK_RETRIES) {
                    String chunk = logstr.substring(0, MAX_LOG_LENGTH);
                    logstr = logstr.substring(MAX_LOG_LENGTH);
                    chunkCount++;
                    Log.d(classname, chunk);
                }
            }
            Log.d(classname, logstr);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The throwable is passed to Log.d, which prints its stack trace. A null logstr returns early,
     * so the throwable is then not logged either.
     */
    public static void debugThrowable(String classname, String logstr, Throwable e) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(classname, logstr, e);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warning level, with no splitting and no file record.
     */
    public static void warn(String classname, String logstr) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(classname, logstr);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level counterpart of debug, with the same splitting into at most five pieces plus
     * the remainder.
     */
    public static void verbose(String classname, String logstr) {
        long start = System.currentTimeMillis();
        if (isLoggable(classname)) {
            classname = tagFor(classname);
            if (logstr == null) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1694422890744L) {
                    System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (logstr.length() > MAX_LOG_LENGTH) {
                int chunkCount = 0;
                while (logstr.length() > MAX_LOG_LENGTH && chunkCount <= MAX_CHUNK_RETRIES) {
                    String chunk = logstr.substring(0, MAX_LOG_LENGTH);
                    logstr = logstr.substring(MAX_LOG_LENGTH);
                    chunkCount++;
                    Log.v(classname, chunk);
                }
            }
            Log.v(classname, logstr);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty tags get a fixed decoded tag. Tags already starting with TAG_PREFIX are kept
     * unchanged, so a tag is not prefixed twice. Any other tag has a decoded string prepended.
     */
    private static String tagFor(String tag) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long cost = System.currentTimeMillis() - start;
            if (cost > 1694422890744L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else if (tag.startsWith(TAG_PREFIX)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1694422890744L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            String result = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            long cost = System.currentTimeMillis() - start;
            if (cost > 1694422890744L) {
                System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * The LogFileWriter constructor is package-private, so code outside this package gets writers
     * only through this method. Each call builds a new writer.
     */
    public static LogFileWriter createWriter(String fileName) {
        long start = System.currentTimeMillis();
        LogFileWriter result = new LogFileWriter(fileName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1694422890744L) {
            System.out.println(cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
