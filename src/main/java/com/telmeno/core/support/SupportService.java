/*
 * Implements the support module's service with two methods. One starts WithdrawActivity from any
 * context. The other attaches an AdDialogView to the activity behind a context and binds it to a
 * closable bean carrying the given ad position.
 */
package com.telmeno.core.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.view.AdDialogView;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.support.functions.withdraw.WithdrawActivity;

/**
 * The support module's {@link ISupportService}: the withdraw page and the ad dialog.
 */
public class SupportService implements ISupportService {

    @Override
    public void launchWithdrawActivity(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the ad dialog over the context's activity, its banner from the ad position {@code adTagKey}. */
    @Override
    public void LaunchGeneralDialog(Context context, int dialogStyle, String adTagKey, SceneAdPath adPath) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        // If no activity is found behind the context, no dialog is shown.
        if (activity == null) {
            return;
        }
        AdDialogView dialog = new AdDialogView(activity);
        // The view is attached to the activity before the bean is bound.
        dialog.attachTo(activity);
        AdDialogBean bean = new AdDialogBean();
        bean.setAdPosition(adTagKey);
        bean.setCanClose(1);
        dialog.bind(bean, null);
    }
}
