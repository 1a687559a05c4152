/*
 * Registration form that asks for an account name, the password twice, a real name and an ID card
 * number, plus the agreement checkbox. Submit passes the trimmed fields and the checkbox state to
 * the listener without checking them. The listener answers through the RegisterDialogView methods,
 * which show errors inline, show a success toast, or close the dialog. The back-to-login button
 * closes the dialog before calling the listener.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.syvetor.vipgift.R;

/**
 * 注册表单：账号、密码、确认密码、真实姓名、身份证号
 */
public class IdVerifyDialog extends BaseAntiDialog implements RegisterDialogView {

    public interface Listener {

        /**
         * The arguments come in the order name, id, userName, password, passwordConfirm, agreed,
         * which differs from the order of the fields on screen.
         */
        void onRegisterSubmit(RegisterDialogView dialog, String name, String id, String userName,
                              String password, String passwordConfirm, boolean agreed);

        void onBackToLogin();
    }

    private final Listener listener;
    /**
     * Saved when the content is built, for the success toast, and null until the first show.
     */
    private Context context;
    private EditText userNameInput;
    private EditText passwordInput;
    private EditText passwordConfirmInput;
    private EditText realNameInput;
    private EditText idCardInput;
    private CheckBox agreementCheck;

    private IdVerifyDialog(Listener listener) {
        this.listener = listener;
    }

    public static IdVerifyDialog newInstance(Listener listener) {
        return new IdVerifyDialog(listener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_register_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        this.context = context;
        userNameInput = addInput(R.string.support_user_name_hint, false);
        passwordInput = addInput(R.string.support_password_hint, true);
        passwordConfirmInput = addInput(R.string.support_password_confirm_hint, true);
        realNameInput = addInput(R.string.support_real_name_hint, false);
        idCardInput = addInput(R.string.support_id_card_hint, false);
        agreementCheck = addCheckBox(R.string.support_agreement_check);
        // The dialog stays open after submit and closes only when the listener calls close.
        addButton(R.string.support_submit, () -> listener.onRegisterSubmit(this,
                textOf(realNameInput), textOf(idCardInput), textOf(userNameInput),
                textOf(passwordInput), textOf(passwordConfirmInput), agreementCheck.isChecked()));
        addDismissButton(R.string.support_back_to_login, listener::onBackToLogin);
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
    public void onNotConfirmed() {
        showError(R.string.support_not_confirmed);
    }

    @Override
    public void onVerifySuccess() {
        // Skips the toast when called before the form was ever built.
        if (context != null) {
            Toast.makeText(context, R.string.support_verify_success, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void onVerifyFailed(String error) {
        // Shows the error inline and leaves the form open for another try.
        showError(R.string.support_verify_failed, error);
    }
}
