package com.telmeno.core.base.log;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The state of the SDK's log switches ({@link LogConfigE}). Until switches are set every tag
 * logs; afterwards a tag that belongs to a switch logs only while one of its switches is on,
 * and a tag that belongs to none always logs.
 */
public final class LogUtils {

    private static final LogUtils INSTANCE = new LogUtils();

    /** The switches that are on; null until {@link #setMatchers(LogConfigE...)} was called. */
    private volatile Set<LogConfigE> matchers;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        return INSTANCE;
    }

    /** Turns on exactly the given switches (none when {@code configs} is null or empty). */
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
        Set<LogConfigE> on = matchers;
        if (on == null || tag == null) {
            return true;
        }
        boolean switched = false;
        for (LogConfigE config : LogConfigE.values()) {
            if (tag.equals(config.getValue())) {
                if (on.contains(config)) {
                    return true;
                }
                switched = true;
            }
        }
        return !switched;
    }
}
