/*
 * Login entry points for game accounts: starting login, the login state, a pending-login flag, the
 * current account's id, name and token, and the LoginFlow in use.
 */
package com.telmeno.core.support.api;

import unnamed.LoginFlow;

/**
 * 游戏账号登录相关的接口
 */
public interface LoginSupport {

    /**
     * 发起登录；已有登录记录时自动登录并返回true
     */
    boolean startLogin(LoginEventListener listener);

    /**
     * 登录状态：0 未登录，1 游客，2 已登录账号
     */
    int getLoginState();

    void setLoginListener(LoginCallback2 listener);

    boolean isPendingLogin();

    void setPendingLogin(boolean pendingLogin);

    String getAccountId();

    String getAccountName();

    String getAccountToken();

    LoginFlow getLoginFlow();
}
