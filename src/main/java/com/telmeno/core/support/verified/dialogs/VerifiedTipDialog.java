/*
 * Notice of the hours in which minors may play, which can be cancelled. OK, the back key or an
 * outside tap closes it with no other effect, and nothing is reported when it closes.
 */
package com.telmeno.core.support.verified.dialogs;

import android.content.Context;

import com.syvetor.vipgift.R;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 未成年人仅可在规定时段游戏的提示
 */
public class VerifiedTipDialog extends BaseAntiDialog {

    @Override
    protected int getTitleRes() {
        return R.string.support_verified_tip_title;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected void onCreateContent(Context context) {
        addText(R.string.support_verified_tip_message);
        addButton(R.string.support_ok, this::dismiss);
    }
}
