/*
 * Holds the minimum priority a message needs to be logged, plus two fixed flags for debug stack
 * output and release logging. The constructor sets the threshold once by comparing a decoded level
 * string against six names, each mapped to a Logger priority. A value that matches none of them
 * keeps the default.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志等级配置
 */
class LogLevelConfig {

    private final boolean debugFlag = false;

    private final boolean releaseFlag = true;

    /**
     * Higher than every Logger priority (2 to 7), so unless loadLevel matches a name, nothing
     * passes isLoggable.
     */
    private final int defaultLevel = 100;

    private int level = defaultLevel;

    final boolean isLoggable(int level) {
        // The parameter shadows the field. With the threshold at WARN (5), ERROR (6) passes and
        // INFO (4) does not.
        return level >= this.level ;
    }

    LogLevelConfig() {
        loadLevel();
    }

    private synchronized void loadLevel() {
        String logLevel = StringDecoder.decode(new byte[]{}, new byte[]{});

        // A null or unmatched string leaves level at 100.
        if(null != logLevel) {
            if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.ASSERT;
            else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.ERROR;
            else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.WARN;
            else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.INFO;
            else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.DEBUG;
            else if (logLevel.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                this.level = Logger.VERBOSE;
        }
    }

    /**
     * 调试栈打印
     */
    final boolean isDebug() {
        return debugFlag;
    }

    /**
     * 发布打印日志
     */
    final boolean isRelease() {
        return releaseFlag;
    }

}
