/*
 * Immutable wrapper around one FormatStrategy, made through Builder. Each setter forwards to a
 * PrettyFormatStrategy.Builder and returns this for chaining, and build wraps the result.
 * ErrorFilter reads it through the package-private getFormatStrategy.
 */
package unnamed;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

/**
 * 日志输出格式配置, 由 orhanobut Logger 的 PrettyFormatStrategy 完成
 */
public final class ErrorLogConfig {

    private final FormatStrategy formatStrategy;

    private ErrorLogConfig(FormatStrategy formatStrategy) {
        this.formatStrategy = formatStrategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    FormatStrategy getFormatStrategy() {
        return formatStrategy;
    }

    public static final class Builder {

        /**
         * Every option left unset keeps Logger's own default. Calling build more than once makes a
         * fresh strategy each time from the same settings.
         */
        private final PrettyFormatStrategy.Builder strategyBuilder = PrettyFormatStrategy.newBuilder();

        private Builder() {
        }

        /**
         * 是否输出线程信息
         */
        public Builder setEnabled(boolean showThreadInfo) {
            strategyBuilder.showThreadInfo(showThreadInfo);
            return this;
        }

        /**
         * 输出的调用栈层数
         */
        public Builder setLevel(int methodCount) {
            strategyBuilder.methodCount(methodCount);
            return this;
        }

        /**
         * 调用栈跳过的层数
         */
        public Builder setMaxRetries(int methodOffset) {
            strategyBuilder.methodOffset(methodOffset);
            return this;
        }

        public Builder setTag(String tag) {
            strategyBuilder.tag(tag);
            return this;
        }

        public ErrorLogConfig build() {
            return new ErrorLogConfig(strategyBuilder.build());
        }
    }
}
