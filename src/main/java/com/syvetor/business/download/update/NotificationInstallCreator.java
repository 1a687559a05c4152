/*
 * Shows an install prompt as a system notification instead of a dialog. create first registers a
 * broadcast receiver for two private actions, then posts a notification whose tap and dismiss each
 * fire one of those actions through a PendingIntent. When either broadcast arrives, the receiver
 * unregisters itself and calls onConfirm or onCancel on the base class. It then cancels the
 * notification using the id saved when it was posted. The receiver is registered before the
 * notification is posted.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallNotifier;

public class NotificationInstallCreator extends InstallNotifier {

    /**
     * On Android O and later, the notification is posted to this channel.
     */
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DELETE_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private NotificationManager notificationManager;
    /**
     * Random id set in showNotification; the receiver uses it to cancel the same notification.
     */
    private int notificationId;

    private RequestInstallReceiver receiver ;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestInstallReceiver();
        registerReceiver(activity);
        showNotification(activity);
        // Returns null because the prompt is the notification itself, not a dialog.
        return null;
    }


    private void showNotification(Context activity) {
        notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Notification.Builder builder = new Notification.Builder(activity);
        int smallResId = DeviceInfo.isVirtualDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;
        // Vibration, lights and sound are set to nothing and auto-cancel is turned off here, but
        // the flags assigned after build replace the auto-cancel setting.
        builder.setDefaults(8).setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{})).setSmallIcon(smallResId)
                .setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[]{0}).setLights(0, 0, 0).setSound(null)
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createContentIntent(activity))
                .setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High-importance channel with sound and vibration cleared on the channel itself,
            // since on O and later channel settings take the place of per-notification ones.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        // The flags are replaced wholesale, so setAutoCancel(false) above has no effect and
        // tapping removes the notification. For device type 5, it is also marked ongoing.
        if (DeviceInfo.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // A fresh id on each call, so each create posts a separate notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);
        // Both intents use request code 100 but different actions, so they are distinct
        // PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier one with the same action.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(CONTENT_ACTION);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        return pendingIntent;
    }

    private void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CONTENT_ACTION);
        intentFilter.addAction(DELETE_ACTION);
        context.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(receiver);
    }


    public class RequestInstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
           // Unregistered on the first broadcast, so only one of tap or dismiss is handled per
           // create.
           unregisterReceiver(context);

            // Any action other than the decoded one is treated as a cancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationInstallCreator.this.onConfirm();
            } else {
                NotificationInstallCreator.this.onCancel();
            }

            notificationManager.cancel(notificationId);
        }
    }

}
