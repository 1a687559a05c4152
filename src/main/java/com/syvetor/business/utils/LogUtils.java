/*
 * The debug, info, warn and error aliases differ only in the Log priority they pass. log(String)
 * is the only one without a tag, and only the two Throwable variants add a stack trace.
 */
package com.syvetor.business.utils;

import android.util.Log;

/**
 * 日志工具: 各种写法的日志入口都交给同一个输出方法
 * 是否输出和默认标签与 LogUtil 相同(LogUtil.debugEnabled, LogUtil.logTag), 输出到 android.util.Log
 */
public final class LogUtils {

    private LogUtils() {
    }

    /* 调试 */

    public static void log(String msg) {
        // The null tag makes print fall back to LogUtil.logTag.
        print(Log.DEBUG, null, msg, null);
    }

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void logWithTag(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void logd(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /* 信息 */

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void logi(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    /* 警告 */

    public static void logw(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    /* 错误 */

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void logError(String tag, Throwable error) {
        // String.valueOf turns a null error into the text null; print adds a trace only when error
        // is not null.
        print(Log.ERROR, tag, String.valueOf(error), error);
    }

    /**
     * 输出异常, args 不为空时附在消息后
     */
    public static void logException(String tag, Throwable error, Object... args) {
        // The message is the throwable's toString followed by each arg after a space: error X with
        // args 1 and a gives X 1 a.
        StringBuilder msg = new StringBuilder(String.valueOf(error));
        // An explicitly null varargs array is skipped, while a single null arg is appended as
        // null.
        if (args != null) {
            for (Object arg : args) {
                msg.append(' ').append(arg);
            }
        }
        print(Log.ERROR, tag, msg.toString(), error);
    }

    private static void print(int priority, String tag, String msg, Throwable error) {
        // Checked on every call, so toggling the flag takes effect at once; logException still
        // builds its message before this check.
        if (!LogUtil.debugEnabled) {
            return;
        }
        String realTag = tag != null ? tag : LogUtil.logTag;
        // A null msg becomes the text null, because Log.println throws on a null message.
        String text = String.valueOf(msg);
        if (error != null) {
            // The trace goes after a newline, so it appears under the message in the same entry.
            text = text + '\n' + Log.getStackTraceString(error);
        }
        Log.println(priority, realTag, text);
    }
}
