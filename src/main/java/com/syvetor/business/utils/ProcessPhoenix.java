package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

/**
 * 重启APP入口
 */
public final class ProcessPhoenix extends Activity {

    private static final String extraIntentKey = com.syvetor.vipgift.StringDecoder.decode(new byte[] {  }, new byte[] {  });

    public static void restart(Context context) {
        restartWithIntent(context, buildRestartIntent(context));
    }

    /** @param nextIntent The activity to launch in the new process. */
    public static void restartWithIntent(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(ProcessPhoenix.extraIntentKey, nextIntent);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * Finds the launcher activity of this package and returns an intent for it.
     */
    private static Intent buildRestartIntent(Context context) {
        Intent intent =
                new Intent(
                        com.syvetor.vipgift.StringDecoder.decode(
                                new byte [] {}, 
                                    new byte [] {}), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(com.syvetor.vipgift.StringDecoder.decode(
                new byte [] {}, 
                    new byte [] {}));

        final String packageName = context.getPackageName();
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> resolves = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : resolves) {
            // Only consider activities from this package.
            final ActivityInfo activity = info.activityInfo;
            if (activity.packageName.equals(packageName)) {
                intent.setComponent(new ComponentName(packageName, activity.name));
                return intent;
            }
        }

        throw new IllegalStateException(
                com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }) + packageName + com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Intent restartIntent = intent.getParcelableExtra(ProcessPhoenix.extraIntentKey);
        startActivity(restartIntent);
        finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }



}
