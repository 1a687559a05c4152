/*
 * Device-account login that first collects a real name and an ID card number. Submit checks only
 * that both are non-empty, then passes them to the listener. The listener answers through both the
 * RegisterDialogView methods (verification) and the LoginDialogView methods (login). The retry and
 * got-it buttons stay hidden until a login fails, while register and exit are always shown and
 * close the dialog before calling the listener.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.syvetor.vipgift.R;

/**
 * 设备账号登录：填写真实姓名和身份证号实名后，以设备号登录
 */
public class PendingLoginDialog extends BaseAntiDialog implements LoginDialogView, RegisterDialogView {

    public interface Listener {

        /**
         * 改为注册游戏账号
         */
        void onRealNameRequired();

        /**
         * Receives this dialog as the view to which verification results are reported.
         */
        void onRealNameSubmit(RegisterDialogView dialog, String name, String idcardNum);

        /**
         * 重新登录
         */
        void onLoginRequired();

        /**
         * 退出游戏
         */
        void onSessionExpired();

        /**
         * 知晓防沉迷提示
         */
        void onAgeVerified();
    }

    private final Listener listener;
    private EditText realNameInput;
    private EditText idCardInput;
    /**
     * Hidden when the content is built, and shown only by onLoginFailed.
     */
    private Button retryButton;
    private Button gotItButton;

    private PendingLoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static PendingLoginDialog newInstance(Listener listener) {
        return new PendingLoginDialog(listener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_pending_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_pending_message);
        realNameInput = addInput(R.string.support_real_name_hint, false);
        idCardInput = addInput(R.string.support_id_card_hint, false);
        addButton(R.string.support_submit, this::submit);
        addDismissButton(R.string.support_register, listener::onRealNameRequired);
        retryButton = addDismissButton(R.string.support_retry, listener::onLoginRequired);
        gotItButton = addDismissButton(R.string.support_got_it, listener::onAgeVerified);
        // Hidden rather than left out, so they keep their place between register and exit once
        // shown.
        retryButton.setVisibility(View.GONE);
        gotItButton.setVisibility(View.GONE);
        addDismissButton(R.string.support_exit_game, listener::onSessionExpired);
    }

    private void submit() {
        String name = textOf(realNameInput);
        String idCard = textOf(idCardInput);
        // Fields holding only whitespace count as empty, because textOf trims.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            showError(R.string.support_real_name_empty);
            return;
        }
        // The dialog stays open and closes only through close, onLoginSuccess or a dismiss button.
        listener.onRealNameSubmit(this, name, idCard);
    }

    @Override
    public void onNotConfirmed() {
        showError(R.string.support_not_confirmed);
    }

    @Override
    public void onEmptyInput() {
        showError(R.string.support_empty_input);
    }

    @Override
    public void onLoginSuccess() {
        dismiss();
    }

    @Override
    public void onLoginFailed(String error) {
        showError(R.string.support_login_failed, error);
        // Both buttons are created together in onCreateContent, so checking one covers both;
        // before the first show neither exists.
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
            gotItButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInvalidInput() {
        showError(R.string.support_invalid_input);
    }

    @Override
    public void onIdCardError(String error) {
        showError(R.string.support_id_card_error, error);
    }

    @Override
    public void onVerifySuccess() {
        // realNameInput supplies the context for the toast and is null before the first show.
        if (realNameInput != null) {
            Toast.makeText(realNameInput.getContext(), R.string.support_verify_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onVerifyFailed(String error) {
        showError(R.string.support_verify_failed, error);
    }
}
