package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Follows a WeChat login: the authorization result, the user the server login hands back, and
 * WeChat's raw response.
 */
public interface IWxCallback {

    /** The user authorized the app in WeChat (result code 0) or did not. */
    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    /** The server login with the WeChat authorization finished; null when it failed. */
    void loginCallback(WxUserLoginResult wxUserLoginResult);

    /** WeChat's response as it arrived. */
    void onResp(BaseResp baseResp);
}
