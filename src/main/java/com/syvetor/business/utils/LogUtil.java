/*
 * Sends log messages to Android's Log or to ErrorLogger, and only in debug builds; in any other
 * build every method returns without doing anything.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import unnamed.BuildFlags;
import unnamed.ErrorLogger;

/**
 * 日志工具类
 * 仅在调试模式下输出日志
 */
public class LogUtil {

    /**
     * Only logError uses this tag, because the other levels go through ErrorLogger.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Read once when the class loads, so it cannot change while the process is running.
     */
    public static final boolean debugEnabled = BuildFlags.isDebug();


    /**
     * 错误
     */
    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(logTag, msg);
        }
    }


    /**
     * 信息
     */
    public static void logInfo(String msg) {
        if (debugEnabled) {
            // An empty argument array means the message is passed with no format arguments.
            ErrorLogger.info(msg, new Object[0]);
        }
    }

    /**
     * 调试
     */
    public static void logDebug(String msg) {
        if (debugEnabled) {
            ErrorLogger.debug(msg, new Object[0]);
        }
    }

    /**
     * 不带格式参数的调试输出
     */
    public static void logWarn(String msg) {
        if (debugEnabled) {
            // Unlike the other levels, this calls ErrorLogger.debugMessage, which takes only the
            // message.
            ErrorLogger.debugMessage(msg);
        }
    }

}
