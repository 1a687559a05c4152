package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Pages and dialogs of the support module that other parts of the SDK open (for example from
 * a server-sent action).
 */
public interface ISupportService {

    /** Opens the withdraw page. */
    void launchWithdrawActivity(Context context);

    /**
     * Opens the general dialog.
     *
     * @param dialogStyle the dialog's style as the action names it
     * @param adTagKey    the key of the ad shown in the dialog
     * @param adPath      the scene the dialog is opened from
     */
    void LaunchGeneralDialog(Context context, int dialogStyle, String adTagKey, SceneAdPath adPath);
}
