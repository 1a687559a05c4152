package com.telmeno.core.base.beans.ali;

/**
 * Follows an Alipay login (binding the user's Alipay account).
 */
public interface IAliCallback {

    /** The user authorized the app in Alipay; {@code authInfo} is Alipay's answer. */
    void onLoginSuccessful(AliAuthResult authInfo);

    /** The authorization failed or was cancelled. */
    void onLoginFailure(String message);
}
