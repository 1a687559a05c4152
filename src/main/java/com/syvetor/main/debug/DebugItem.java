/*
 * A padded TextView labelled with the app's version name. Clicking it finds an Activity and
 * attaches it to the main service. The activity comes from the view's own context, falling back to
 * the top activity, and nothing happens if neither exists.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import unnamed.ServiceRouter;

/**
 * The debug entry a host page can show (IMainService.createView): it shows the app's
 * version and, when tapped, attaches the page to the main service, which asks for the debug
 * password and then opens the debug panel.
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        // 12dp of padding on every side, rounded to pixels; for example 36px at density 3.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText(readVersionName(context));
        setOnClickListener(v -> openDebugPanel());
    }

    private static String readVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; a null versionName gives an empty label.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void openDebugPanel() {
        // Unwraps the view's context to its Activity, giving null when there is none.
        Activity host = ActivityUtils.getActivityByContext(getContext());
        final Activity activity = host != null ? host : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        ServiceRouter.getInstance().getMainService().attachActivity(activity);
    }
}
