package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

/**
 * The signed-in user of the SDK: who it is, which accounts (WeChat, Alipay) are bound, and the
 * user requests to the server.
 */
public interface IUserService {

    /** The user the last login handed over, or null before any login. */
    WxUserLoginResult getWxUserInfo();

    /** True once a WeChat login has bound the user's WeChat account. */
    boolean hasBindWxInfo();

    /** True once the user's Alipay account is bound. */
    boolean hasBindAliInfo();

    /** Keeps the user a WeChat login handed over; the user's WeChat account counts as bound from now on. */
    void saveWxUserInfo(WxUserLoginResult wxUser);

    /** Records whether the user's Alipay account is bound (after an Alipay login, or when it was unbound). */
    void setAliBound(boolean bound);

    /** When the user was first seen on this device (milliseconds since the epoch). */
    long getUserAttributionTime();

    /**
     * Logs in with the SDK's common request head (no account needed). On success the user is
     * kept (see {@link #getWxUserInfo()}) and handed to {@code listener}.
     */
    void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener);

    /** Sends the device's CDID to the server for the current user. */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
