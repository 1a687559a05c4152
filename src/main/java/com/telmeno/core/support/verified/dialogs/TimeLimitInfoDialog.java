/*
 * Dialog that cannot be cancelled and tells a minor why play is blocked. Its only button closes
 * the dialog and asks the app to exit through SupportManager's callback.
 */
package com.telmeno.core.support.verified.dialogs;

import android.content.Context;

import com.syvetor.vipgift.R;
import com.telmeno.core.support.api.SupportCallback;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 未成年人时长限制提示：0 夜间禁止，1 达到当日最长时长，2 当日时长用尽；只能退出游戏
 */
public class TimeLimitInfoDialog extends BaseAntiDialog {

    private final int type;

    private TimeLimitInfoDialog(int type) {
        this.type = type;
    }

    public static TimeLimitInfoDialog newInstance(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Override
    protected int getTitleRes() {
        return R.string.support_time_limit_title;
    }

    @Override
    protected void onCreateContent(Context context) {
        // Any type other than 0 or 1, not just 2, shows the daily-limit text, so type 5 shows it
        // too.
        if (type == 0) {
            addText(R.string.support_time_limit_night);
        } else if (type == 1) {
            addText(R.string.support_time_limit_high);
        } else {
            addText(R.string.support_time_limit_daily);
        }
        addDismissButton(R.string.support_exit_game, () -> {
            SupportCallback callback = SupportManager.getInstance().getCallback();
            // When no callback is registered, the dialog just closes and nothing else happens.
            if (callback != null) {
                callback.onTouristTimeoutAndExitApp();
            }
        });
    }
}
