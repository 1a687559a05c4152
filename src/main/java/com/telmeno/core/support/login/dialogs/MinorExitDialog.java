/*
 * Notice that cannot be cancelled, telling the user that a minor cannot play now, with three
 * buttons: switch account, exit game, or acknowledge. Each button closes the dialog before calling
 * its listener method, so the listener can open the next dialog or end the session.
 */
package com.telmeno.core.support.login.dialogs;

import android.content.Context;

import com.syvetor.vipgift.R;

/**
 * 未成年人当前不可游戏：切换账号、退出游戏或知晓后关闭
 */
public class MinorExitDialog extends BaseAntiDialog {

    public interface Listener {

        /**
         * Called by the switch-account button.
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

    private MinorExitDialog(Listener listener) {
        this.listener = listener;
    }

    public static MinorExitDialog newInstance(Listener listener) {
        return new MinorExitDialog(listener);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_minor_exit_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_minor_exit_message);
        addDismissButton(R.string.support_switch_account, listener::onLoginRequired);
        addDismissButton(R.string.support_exit_game, listener::onSessionExpired);
        addDismissButton(R.string.support_got_it, listener::onAgeVerified);
    }
}
