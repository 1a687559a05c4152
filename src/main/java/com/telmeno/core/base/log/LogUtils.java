package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The state of the SDK's log switches ({@link LogConfigE}). The switches set through
 * {@link #setMatchers(LogConfigE...)} are the tags that log (the debug page shows a switch as on
 * while its tag is enabled); until they are set, every tag logs.
 */
public final class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    /** The switches that are set; null until {@link #setMatchers(LogConfigE...)} was called. */
    private volatile Set<LogConfigE> matchers;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /** Sets exactly the given switches (none when {@code configs} is null or empty). */
    public void setMatchers(LogConfigE... configs) {
        Set<LogConfigE> on = EnumSet.noneOf(LogConfigE.class);
        if (configs != null) {
            for (LogConfigE config : configs) {
                if (config != null) {
                    on.add(config);
                }
            }
        }
        matchers = Collections.unmodifiableSet(on);
    }

    /** True when lines logged under {@code tag} are to be written. */
    public boolean isEnabled(String tag) {
        Set<LogConfigE> set = matchers;
        if (set == null || tag == null) {
            return true;
        }
        for (LogConfigE config : set) {
            if (tag.equals(config.getValue())) {
                return true;
            }
        }
        return false;
    }
}
