package com.telmeno.core.base.beans.wx;

/**
 * The user a login hands back: the user's id and where the server saw the request come from.
 * Read from the server's JSON answer by field name.
 */
public class WxUserLoginResult {

    private String userId;
    private String currentIp;
    private String currentCity;

    public WxUserLoginResult() {
    }

    public WxUserLoginResult(String userId, String currentIp, String currentCity) {
        this.userId = userId;
        this.currentIp = currentIp;
        this.currentCity = currentCity;
    }

    public String getUserId() {
        return userId;
    }

    /** The IP address the server saw the login come from. */
    public String getCurrentIp() {
        return currentIp;
    }

    /** The city the server located that address in. */
    public String getCurrentCity() {
        return currentCity;
    }
}
