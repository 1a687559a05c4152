/*
 * Mutable bean for a login result: a token, a device id, an adult flag and a minor's daily play
 * allowance, all filled through setters.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录结果
 */
public class GameAccountLoginResponse {

    private String token;
    private String deviceId;
    /**
     * Stays false until setIsAdult is called.
     */
    private boolean isAdult;
    /**
     * 未成年人当日可玩时长（秒）
     */
    private long juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public long getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    /**
     * Given in seconds, so for example 5400 means 90 minutes.
     */
    public void setJuvenilesPlayGameMaxHour(long juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }
}
