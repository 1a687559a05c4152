/*
 * Agreement dialog that must be accepted, with its checkbox ticked, before login goes on. show
 * reports onError instead of showing when no usable activity exists. onCreateContent adds the
 * agreement text, an optional line naming the account, the checkbox and the agree and decline
 * buttons. Agreeing with the box unticked shows an inline error and calls onCtaDisabled, and the
 * dialog stays open.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 设备账号的用户协议：同意后才能登录
 */
public class AgreementDialog extends BaseAntiDialog {

    private final AgreementDialogListener listener;
    private final String accountName;
    private CheckBox agreementCheck;

    private AgreementDialog(AgreementDialogListener listener, String accountName) {
        this.listener = listener;
        this.accountName = accountName;
    }

    public static AgreementDialog newInstance(AgreementDialogListener listener, String accountName) {
        return new AgreementDialog(listener, accountName);
    }

    @Override
    public void show() {
        // The base show returns silently when there is no activity, but here the listener is told
        // that no page can host the dialog.
        if (findActivity() == null) {
            listener.onError();
            return;
        }
        super.show();
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_agreement_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_agreement_message);
        // The account line is skipped when accountName is null or empty.
        if (!TextUtils.isEmpty(accountName)) {
            addText(context.getString(R.string.support_agreement_account, accountName));
        }
        agreementCheck = addCheckBox(R.string.support_agreement_check);
        addButton(R.string.support_agree, this::agree);
        addDismissButton(R.string.support_decline, listener::onCancel);
    }

    private void agree() {
        if (!agreementCheck.isChecked()) {
            showError(R.string.support_not_confirmed);
            listener.onCtaDisabled();
            return;
        }
        // Dismisses before notifying, then calls onConfirm followed by onResult with a decoded
        // string.
        dismiss();
        listener.onConfirm();
        listener.onResult(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
