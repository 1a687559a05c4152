/*
 * Sends tag and message pairs to Android's Log at info, warn or error level, and each method
 * passes the text on only while AdCoreConfig.isDebug() returns true, otherwise doing nothing with
 * it. Every method also reads the wall clock before and after the call. It prints the elapsed
 * milliseconds, followed by a decoded suffix, to standard output only when that span exceeds a
 * fixed threshold.
 */
package unnamed;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

/**
 * 调试日志工具类
 * <p>
 * 提供便捷的日志输出方法，支持INFO、WARN、ERROR三个级别
 * 仅在AdCoreConfig.isDebug()为true时输出
 */
public class DebugLog {

    /**
     * 输出INFO级别日志
     *
     * @param tag 日志标签
     * @param message 日志消息
     */
    public static void info(String tag, String message) {
        long start = System.currentTimeMillis();
        // The debug flag is queried on each call instead of being cached here, so the check
        // follows whatever AdCoreConfig reports at the moment of logging.
        if (AdCoreConfig.isDebug()) {
            Log.i(tag, message);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出WARN级别日志
     *
     * @param tag 日志标签
     * @param message 日志消息
     */
    public static void warn(String tag, String message) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.w(tag, message);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 输出ERROR级别日志
     *
     * @param tag 日志标签
     * @param message 日志消息
     */
    public static void error(String tag, String message) {
        long start = System.currentTimeMillis();
        if (AdCoreConfig.isDebug()) {
            Log.e(tag, message);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890684L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
