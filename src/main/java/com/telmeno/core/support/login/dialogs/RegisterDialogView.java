/*
 * The feedback a registration or real-name dialog gives: invalid fields, an ID card error,
 * unticked agreement, success, close, or failure.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 注册（实名认证）弹窗对校验与请求结果的展示
 */
public interface RegisterDialogView {

    void onInvalidInput();

    void onIdCardError(String error);

    void onNotConfirmed();

    void onVerifySuccess();

    void close();

    void onVerifyFailed(String error);
}
