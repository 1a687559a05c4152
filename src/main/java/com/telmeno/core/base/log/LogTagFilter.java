/*
 * A process-wide singleton that reports whether a log tag is suppressed. It inverts
 * LogUtils.isEnabled, so it always follows the switches as they stand at the moment of the call.
 */
package com.telmeno.core.base.log;

/**
 * Tells the SDK's loggers which tags to leave out, following the log switches in
 * {@link LogUtils}.
 */
public final class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();

    private LogTagFilter() {
    }

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    /** True when lines logged under {@code tag} are to be left out. */
    public boolean isFiltered(String tag) {
        return !LogUtils.getInstance().isEnabled(tag);
    }
}
