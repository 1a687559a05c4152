/*
 * Account login dialog with name and password inputs and the agreement checkbox. Login passes the
 * trimmed inputs and the checkbox state to the listener, which answers through LoginDialogView,
 * and the dialog closes only on success. The register and guest buttons close the dialog first,
 * then call onRealNameRequired or onAccountReady.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syvetor.vipgift.R;

/**
 * 游戏账号登录弹窗：账号密码登录、注册、游客进入
 */
public class LoginDialog extends BaseAntiDialog implements LoginDialogView {

    public interface Listener {

        void onLoginSubmit(LoginDialogView dialog, String username, String password, boolean agreed);

        /**
         * 去注册（实名）
         */
        void onRealNameRequired();

        /**
         * 以游客身份进入
         */
        void onAccountReady();
    }

    private final Listener listener;
    private EditText userNameInput;
    private EditText passwordInput;
    private CheckBox agreementCheck;

    private LoginDialog(Listener listener) {
        this.listener = listener;
    }

    public static LoginDialog newInstance(Listener listener) {
        return new LoginDialog(listener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_login_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        userNameInput = addInput(R.string.support_user_name_hint, false);
        passwordInput = addInput(R.string.support_password_hint, true);
        agreementCheck = addCheckBox(R.string.support_agreement_check);
        // Nothing is checked here: empty fields and an unticked box are passed on as they are.
        addButton(R.string.support_login, () -> listener.onLoginSubmit(this,
                textOf(userNameInput), textOf(passwordInput), agreementCheck.isChecked()));
        addDismissButton(R.string.support_register, listener::onRealNameRequired);
        addDismissButton(R.string.support_guest, listener::onAccountReady);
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
        // Keeps the dialog open with the error shown, so the user can try again.
        showError(R.string.support_login_failed, error);
    }
}
