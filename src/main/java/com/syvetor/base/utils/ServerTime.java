/*
 * One shared instance answers the current time in milliseconds, read straight from
 * System.currentTimeMillis with no offset applied.
 */
package com.syvetor.base.utils;

/**
 * 当前时间(毫秒)
 * 代码中没有任何地方设置服务器时间偏差, 因此即为本机时钟
 */
public final class ServerTime {

    private static final ServerTime INSTANCE = new ServerTime();

    private ServerTime() {
    }

    public static ServerTime getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
