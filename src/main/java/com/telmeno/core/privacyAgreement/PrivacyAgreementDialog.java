/*
 * Builds a two-button, non-cancelable consent dialog and routes the user's choice. Agreeing stores
 * consent in PrivacyAgreementState and then notifies the callback. Declining notifies the callback
 * and finishes the activity. Each step is also written under the launch log tag.
 */
package com.telmeno.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.syvetor.vipgift.R;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.PrivacyAgreementState;

/**
 * The privacy-agreement dialog shown at launch until the user agrees.
 * Agree stores the consent and lets the app go on; Disagree closes the launching activity.
 */
public final class PrivacyAgreementDialog {

    private PrivacyAgreementDialog() {
    }

    /**
     * Shows the dialog over {@code activity} and reports {@link PrivacyAgreementCallback#ACTION_SHOWN}.
     *
     * @return the dialog, or null when the activity is already finishing
     */
    public static AlertDialog show(Activity activity, PrivacyAgreementCallback callback) {
        // A finishing activity gets no dialog, and the callback then never sees ACTION_SHOWN, so
        // callers must handle the null.
        if (activity.isFinishing()) {
            return null;
        }
        // Not cancelable and, just below, not closed by outside touches, so only the two buttons
        // can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.telmeno_privacy_title)
                .setMessage(R.string.telmeno_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.telmeno_privacy_agree, (d, which) -> agree(activity, callback))
                .setNegativeButton(R.string.telmeno_privacy_disagree, (d, which) -> disagree(activity, callback))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.i(AdCoreConfig.getLaunchTag(), "privacy agreement dialog shown");
        callback.onAction(PrivacyAgreementCallback.ACTION_SHOWN);
        return dialog;
    }

    private static void agree(Activity activity, PrivacyAgreementCallback callback) {
        // Consent is stored before any callback runs, so code started from onAgree already sees
        // the agreed state. ACTION_AGREED is always reported before onAgree.
        PrivacyAgreementState.getInstance().setAgreed(activity, true);
        Log.i(AdCoreConfig.getLaunchTag(), "privacy agreement accepted");
        callback.onAction(PrivacyAgreementCallback.ACTION_AGREED);
        callback.onAgree();
    }

    private static void disagree(Activity activity, PrivacyAgreementCallback callback) {
        Log.i(AdCoreConfig.getLaunchTag(), "privacy agreement declined");
        callback.onAction(PrivacyAgreementCallback.ACTION_DISAGREED);
        // Skips finish when the activity is already on its way out.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
