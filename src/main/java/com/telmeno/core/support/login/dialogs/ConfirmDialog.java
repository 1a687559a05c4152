/*
 * Logout confirmation that can be cancelled: the logout button closes the dialog and then runs
 * onConfirm, while cancel only closes it.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;

import com.syvetor.vipgift.R;

/**
 * 退出登录确认
 */
public class ConfirmDialog extends BaseAntiDialog {

    private final Runnable onConfirm;

    private ConfirmDialog(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }

    public static ConfirmDialog newInstance(Runnable onConfirm) {
        return new ConfirmDialog(onConfirm);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_logout;
    }

    @Override
    protected boolean isCancelable() {
        // The back key or an outside tap also closes the dialog without running onConfirm.
        return true;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_logout_message);
        addDismissButton(R.string.support_logout, onConfirm);
        addButton(R.string.support_cancel, this::dismiss);
    }
}
