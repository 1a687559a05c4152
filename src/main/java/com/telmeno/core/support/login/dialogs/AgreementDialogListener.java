/*
 * The outcomes of the agreement dialog: no host page, decline, agreement (onConfirm then
 * onResult), or a press of agree with the box unticked.
 */
package com.telmeno.core.support.login.dialogs;

/**
 * 用户协议弹窗的结果
 */
public interface AgreementDialogListener {

    /**
     * 没有可显示弹窗的页面
     */
    void onError();

    void onCancel();

    /**
     * 同意协议后的结果
     */
    void onResult(String content);

    void onConfirm();

    /**
     * 未勾选协议时点击同意
     */
    void onCtaDisabled();
}
