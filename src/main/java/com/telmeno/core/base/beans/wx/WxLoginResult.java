package com.telmeno.core.base.beans.wx;

/**
 * The result of the WeChat authorization step of a WeChat login: WeChat's result code, 0 when
 * the user authorized the app.
 */
public class WxLoginResult {

    private final int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
