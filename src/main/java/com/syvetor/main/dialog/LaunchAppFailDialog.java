/*
 * Wraps one AlertDialog built once in the constructor and forwards show and isShowing to it, so a
 * caller can test isShowing before calling show again instead of building a new dialog.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.vipgift.R;

/**
 * Shown when the launch could not activate the device; its one action relaunches the app.
 */
public class LaunchAppFailDialog {

    private final AlertDialog dialog;

    public LaunchAppFailDialog(Activity activity, Runnable relaunchAction) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.launch_fail_message)
                .setCancelable(false)
                .setPositiveButton(R.string.launch_fail_relaunch, (d, which) -> relaunchAction.run())
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
