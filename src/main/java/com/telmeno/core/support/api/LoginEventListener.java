/*
 * Receives game account login events. Six methods must be implemented, and the rest default to
 * doing nothing.
 */
package com.telmeno.core.support.api;

import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 游戏账号登录流程的事件；默认方法可按需覆盖
 */
public interface LoginEventListener {

    void onLoginResponse(GameAccountLoginResponse bean);

    /**
     * 玩家选择退出游戏
     */
    void onSessionExpired();

    void onRetry();

    void onDialogShow();

    void onDialogDismiss();

    void onInputSubmit(String content);

    /**
     * Defaults to onLoginResponse, so an implementer that overrides only that method still
     * receives successful logins.
     */
    default void onLoginSuccess(GameAccountLoginResponse bean) {
        onLoginResponse(bean);
    }

    default void onLoginFailed(String error) {
    }

    /**
     * 以游客身份进入
     */
    default void onAccountReady() {
    }

    /**
     * 玩家确认了未成年人提示
     */
    default void onAgeVerified() {
    }

    default void onRealNameVerified() {
    }
}
