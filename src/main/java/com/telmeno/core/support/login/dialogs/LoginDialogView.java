/*
 * The results a login dialog shows: unticked agreement, empty fields, success, or failure with a
 * message.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 登录弹窗对登录结果的展示
 */
public interface LoginDialogView {

    void onNotConfirmed();

    void onEmptyInput();

    void onLoginSuccess();

    void onLoginFailed(String error);
}
