/*
 * Shows download progress as a system notification. createListener builds one listener per call,
 * and its constructor sets up and posts a silent notification, first creating a channel on API 26
 * and later. Later callbacks rebuild the same builder and repost under the listener's random id,
 * so each download updates one notification entry. Completion and error both cancel that
 * notification, and completion then runs the factory's completion handler on the top activity.
 * Each post is also passed to PushAutoTrackHelper with the same manager, id and notification.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadTask;
import unnamed.NotificationConfig;

public class NotificationDownloadFactory extends DownloadListenerFactory {

    public static final String CHANNEL_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String CHANNEL_GROUP = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Pairs the two channel constants into a NotificationConfig; both constants are computed once,
     * when the class loads.
     */
    public static NotificationConfig createDownloadKey() {
        return new NotificationConfig(CHANNEL_TAG, CHANNEL_GROUP);
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        return new NotificationDownloadListener(activity);
    }

    /**
     * An inner, non-static class, so it can reach the enclosing factory's updateConfig on
     * completion; its single builder is reused by every callback, so settings made here carry into
     * each repost.
     */
    private class NotificationDownloadListener implements DownloadListener {
        NotificationManager notificationManager;
        Notification.Builder builder;
        int notificationId;

        NotificationDownloadListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Picks between two small icons depending on whether the device is reported as
            // virtual.
            int drawable = DeviceInfo.isVirtualDevice() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

            // Vibration, lights and sound are blanked, and auto-cancel is off on the builder. The
            // flags assignment below applies only to the first built Notification; rebuilds in the
            // callbacks use the builder's own flags.
            builder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppName(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(drawable)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Channels exist only from API 26; there a high-importance channel with sound and
            // vibration cleared is registered, and its id is attached before the first build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);
                channel.setSound(null, null);
                channel.setVibrationPattern(new long[]{});
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = builder.build();
            // Assigning flags replaces every flag the builder set, and one device type
            // additionally marks the notification ongoing.
            if (DeviceInfo.getDeviceType() == 5) {
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags = Notification.FLAG_AUTO_CANCEL;
            }
            // The random id makes it unlikely that concurrent downloads share a notification
            // entry; the same id is used for every later notify and cancel.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onStart() {
            // Reposts the builder's current state; there is no progress bar yet unless onProgress
            // ran first.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onComplete(File file) {
            notificationManager.cancel(notificationId);
            // Cancels the notification before handing off. updateConfig comes from the parent
            // factory and must be set by now, and the handler gets whichever activity is on top,
            // not the one given to the constructor.
            NotificationDownloadFactory.this.updateConfig.getCompletionHandler().handle(ActivityUtils.getTopActivity());
        }

        /**
         * Last shown percentage, starting at 0; only a strictly higher value triggers a repost, so
         * with percentages from 0 to 100 there are at most 100 progress reposts.
         */
        int progress;

        @Override
        public void onProgress(long curr, long count) {
            // The float percentage is truncated: curr 512 of count 1024 gives 0.5 * 100 = 50,
            // while 1023 of 1024 gives 99.9, shown as 99. A count of 0 with a positive curr makes
            // the value infinite, which casts to Integer.MAX_VALUE.
            int pct = (int) (curr * 1.0f / count * 100);
            if (progress < pct) {
                progress = pct;
                builder.setProgress(100, pct, false);
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onError(Throwable t) {
            // Only removes the notification; unlike completion, no handler runs.
            notificationManager.cancel(notificationId);
        }
    }

}
