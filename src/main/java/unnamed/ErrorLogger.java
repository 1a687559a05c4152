/*
 * Static facade over orhanobut Logger: setFilter registers an adapter, and the other methods
 * forward messages at debug, info or error level.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

/**
 * 日志输出入口, 由 orhanobut Logger 完成; 未通过 setFilter 添加适配器时不输出
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void setFilter(ErrorFilter filter) {
        // Each call adds another adapter, and Logger sends every entry to all of them, so two
        // filters mean two outputs.
        Logger.addLogAdapter(filter);
    }

    public static Printer tag(String tag) {
        return Logger.t(tag);
    }

    public static void log(Object object) {
        Logger.d(object);
    }

    /**
     * 错误日志
     */
    public static void log(String message, Object... args) {
        Logger.e(message, args);
    }

    public static void debug(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void debugMessage(String message) {
        Logger.d(message);
    }

    public static void info(String message, Object... args) {
        Logger.i(message, args);
    }
}
