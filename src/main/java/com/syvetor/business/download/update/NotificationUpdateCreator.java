/*
 * Shows an update prompt as a notification and turns the user's response into onConfirm or
 * onCancel. create registers a receiver for a tap action and a dismiss action, then posts a
 * NotificationCompat notification whose content and delete intents broadcast those actions. The
 * receiver handles the first broadcast and unregisters itself. It then chooses confirm or cancel
 * by the action and cancels the notification by the id stored in notificationId.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInfo;
import unnamed.UpdateNotifier;

public class NotificationUpdateCreator extends UpdateNotifier {
    private static final String CONTENT_ACTION = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    private static final String DELETE_ACTION = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Package-private fields shared with the inner receiver: set in showNotification and read in
     * onReceive.
     */
    NotificationManager notificationManager;
    int notificationId;
    private UpdateInfo updateInfo;

    private RequestUpdateReceiver receiver;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestUpdateReceiver();
        registerReceiver(activity);
        showNotification(activity);
        updateInfo = updateInfo;
        // Returns null because no dialog is used; the notification is the prompt.
        return null;
    }

    private void showNotification(Context activity) {
        notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        // Auto-cancel removes the notification when it is tapped, and the tap also fires the
        // content intent.
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDeleteIntent(createDeleteIntent(activity))
                .setContentIntent(createContentIntent(activity));
        Notification notification = builder.build();
        // A new random id for each posted notification.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }


    private PendingIntent createDeleteIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);
        // Both intents use request code 100 and differ only in action, which keeps them distinct.
        // FLAG_CANCEL_CURRENT replaces any earlier intent with the same action.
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


    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);

            // Unregistering first means a second broadcast will not reach this receiver.
            unregisterReceiver(context);


            // The matching action means confirm; any other action, including the delete action,
            // means cancel.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                NotificationUpdateCreator.this.onConfirm();
            } else {
                NotificationUpdateCreator.this.onCancel();
            }

            notificationManager.cancel(notificationId);
        }
    }
}
