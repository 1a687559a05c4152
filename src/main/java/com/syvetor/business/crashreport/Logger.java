/*
 * Wraps android.util.Log with a level gate. Each verbose, debug, info, warn, error and println
 * call first asks the shared LogLevelConfig whether its priority reaches the configured threshold,
 * and only then builds a tag and writes. Overloads taking an Object prefix the tag with that
 * object's class name and the calling method's name. Throwable overloads pass the exception
 * through to Log. isLoggable alone skips the config and queries the platform directly.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 自定义Logger输出
 */
public final class Logger {

    /**
     * These values match the android.util.Log priorities, which println and LogLevelConfig rely
     * on.
     */
    public final static int VERBOSE = 2;

    public final static int DEBUG = 3;

    public final static int INFO = 4;

    public final static int WARN = 5;

    public final static int ERROR = 6;

    public final static int ASSERT = 7;

    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built once when the class loads; its threshold does not change after that.
     */
    private static LogLevelConfig config = new LogLevelConfig();

    /**
     * 校验日志输出级别和层级
     */
    public static final boolean isLoggable(String tag, int level) {
        // Ignores the config, so its answer can differ from whether the methods below actually
        // write anything.
        return Log.isLoggable(tag, level);
    }

    /**
     * 调试栈内容打印
     */
    public static final boolean isDebugEnabled() {
        return config.isDebug();
    }

    /**
     * 日志打印
     */
    public static final boolean isReleaseEnabled() {
        return config.isRelease();
    }

    /**
     * 打印输出
     */
    public static final int println(int priority, String tag, String msg) {
        // Returns -1 when the message is filtered out; otherwise returns whatever Log.println
        // returns.
        if (config.isLoggable(priority)) {
            tag = buildTag(tag, null);
            return Log.println(priority, tag, msg);
        }
        return -1;
    }

    /**
     * Returns the stack trace as text without logging it.
     */
    public static final String getStackTrace2(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static final void verbose(String tag, String msg) {
        if (config.isLoggable(VERBOSE)) {
            tag = buildTag(tag, null);
            Log.v(tag, msg);
        }
    }

    public static final void verbose(String tag, String msg, Object obj) {
        if (config.isLoggable(VERBOSE)) {
            tag = buildTag(tag, obj);
            Log.v(tag, msg);
        }
    }

    public static final void verbose(String tag, String msg, Throwable tr) {
        if (config.isLoggable(VERBOSE)) {
            tag = buildTag(tag, null);
            Log.v(tag, msg, tr);
        }
    }

    public static final void debug(String tag, String msg) {
        if (config.isLoggable(DEBUG)) {
            tag = buildTag(tag, null);
            Log.d(tag, msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (config.isLoggable(DEBUG)) {
            tag = buildTag(tag, null);
            Log.d(tag, msg, tr);
        }
    }

    /**
     * The obj argument only changes the tag; the object itself is not logged.
     */
    public static final void debug(String tag, String msg, Object obj) {
        if (config.isLoggable(DEBUG)) {
            tag = buildTag(tag, obj);
            Log.d(tag, msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (config.isLoggable(INFO)) {
            tag = buildTag(tag, null);
            Log.i(tag, msg);
        }
    }

    public static final void info(String tag, String msg, Object obj) {
        if (config.isLoggable(INFO)) {
            tag = buildTag(tag, obj);
            Log.i(tag, msg);
        }
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (config.isLoggable(INFO)) {
            tag = buildTag(tag, null);
            Log.i(tag, msg, tr);
        }
    }

    public static final void warn(String tag, String msg) {
        if (config.isLoggable(WARN)) {
            tag = buildTag(tag, null);
            Log.w(tag, msg);
        }
    }

    public static final void warn(String tag, String msg, Object obj) {
        if (config.isLoggable(WARN)) {
            tag = buildTag(tag, obj);
            Log.w(tag, msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (config.isLoggable(WARN)) {
            tag = buildTag(tag, null);
            Log.w(tag, msg, tr);
        }
    }

    public static final void error(String tag, String msg) {
        if (config.isLoggable(ERROR)) {
            tag = buildTag(tag, null);
            Log.e(tag, msg);
        }
    }

    public static final void error(String tag, String msg, Object obj) {
        if (config.isLoggable(ERROR)) {
            tag = buildTag(tag, obj);
            Log.e(tag, msg);
        }
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (config.isLoggable(ERROR)) {
            tag = buildTag(tag, null);
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Builds the tag from a decoded prefix, then, when obj is non-null, its class name and the
     * calling method's name, each followed by a decoded separator, then the given tag.
     */
    private static final String buildTag(String tag, Object obj) {
        String head = StringDecoder.decode(new byte[]{}, new byte[]{});
        // If any step throws, such as a stack too short for index 2, the partly built head is
        // returned without the tag.
        try {
            if(null != obj){
                head += obj.getClass().getName();
                head += StringDecoder.decode(new byte[]{}, new byte[]{});
                // Index 2 skips buildTag and the Logger method that called it. If Foo.bar calls
                // Logger.debug(tag, msg, this), frame 0 is buildTag, frame 1 is debug, and frame 2
                // gives "bar".
                head += new Exception().getStackTrace()[2].getMethodName();
                head += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            head += tag;
        }catch (Exception e){
            //Do Nothing
        }
        return head;
    }
}
