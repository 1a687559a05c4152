/*
 * Builds and shows a fresh dialog on every call and keeps no reference to it, so repeated calls
 * put up separate dialogs that each close on their own button.
 */
package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.R;

import unnamed.NoNetworkCallback;

/**
 * Tells the user there is no network; retrying hands back to the caller.
 */
public class NoNetworkDialog {

    public static void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.no_network_message)
                .setPositiveButton(R.string.no_network_retry, (d, which) -> {
                    // A null callback is allowed; retry then only closes the dialog, just as
                    // cancel does.
                    if (callback != null) {
                        callback.onRetry();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
