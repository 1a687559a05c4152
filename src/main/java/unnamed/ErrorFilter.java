/*
 * Logger calls isLoggable for every entry. The method is final and forwards to filter, so
 * subclasses decide only through filter; the output format comes from the ErrorLogConfig given to
 * the constructor.
 */
package unnamed;

import com.orhanobut.logger.AndroidLogAdapter;

/**
 * 按配置格式输出到 logcat 的日志适配器, 由 filter() 决定每条日志是否输出
 */
public abstract class ErrorFilter extends AndroidLogAdapter {

    public ErrorFilter(ErrorLogConfig config) {
        super(config.getFormatStrategy());
    }

    @Override
    public final boolean isLoggable(int priority, String tag) {
        return filter(priority, tag);
    }

    /**
     * @return true 时输出该日志
     */
    public abstract boolean filter(int priority, String tag);
}
