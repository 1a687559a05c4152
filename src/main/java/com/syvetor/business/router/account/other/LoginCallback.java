/*
 * LOGIN_STYLE has WEIXIN as its only value; onLoginFailed carries no reason.
 */
package com.syvetor.business.router.account.other;

/**
 * Told when a login starts and when it fails.
 */
public interface LoginCallback {

    enum LOGIN_STYLE {
        WEIXIN
    }

    void onLoginStart(LOGIN_STYLE style);

    void onLoginFailed();
}
