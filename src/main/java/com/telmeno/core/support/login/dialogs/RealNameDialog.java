/*
 * Real-name registration notice that cannot be cancelled and offers two choices. Each button
 * closes the dialog before calling onIdVerifyRequired or onReturnToLogin, so the listener can open
 * the next dialog.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;

import com.syvetor.vipgift.R;

/**
 * 实名注册说明：去注册或返回登录
 */
public class RealNameDialog extends BaseAntiDialog {

    public interface Listener {

        /**
         * 打开注册（身份证校验）表单
         */
        void onIdVerifyRequired();

        /**
         * Called by the back-to-login button.
         */
        void onReturnToLogin();
    }

    private final Listener listener;

    private RealNameDialog(Listener listener) {
        this.listener = listener;
    }

    public static RealNameDialog newInstance(Listener listener) {
        return new RealNameDialog(listener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_real_name_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_real_name_message);
        addDismissButton(R.string.support_register, listener::onIdVerifyRequired);
        addDismissButton(R.string.support_back_to_login, listener::onReturnToLogin);
    }
}
