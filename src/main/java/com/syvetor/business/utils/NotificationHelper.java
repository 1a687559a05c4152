package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class NotificationHelper {
    private static final int NOTIFICATION_ID = 4161;
    private static final int NOTIFICATION_ID_ALT = 4162;
    private static final String fallbackTag;
    private static final String notificationTag;
    private static Handler fallbackHandler;
    private static Handler cancelHandler;
    private static final String channelId;
    private static final String channelName;

    private static void createChannel(final NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NotificationHelper.channelId);
        if (notificationChannel != null) {
            return;
        }
        final NotificationChannel channel = new NotificationChannel(NotificationHelper.channelId, NotificationHelper.channelName, 4);
        channel.setLockscreenVisibility(-1);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setShowBadge(false);
        channel.setSound(null, null);
        channel.setBypassDnd(true);
        notificationManager.createNotificationChannel(channel);
    }

    public static ComponentName findAppTaskComponent(Context context) {
        final ActivityManager am = (ActivityManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
        for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(200)) {
            if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                am.moveTaskToFront(info.id, 0);
                return info.baseActivity;
            }
        }
        return null;
    }

    public static void restartApp(final Context context, final Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final ComponentName appTaskName = findAppTaskComponent(context);
            if (NotificationHelper.cancelHandler == null) {
                NotificationHelper.cancelHandler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(final Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 101) {
                            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
                            notificationManager.cancel(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }), 4161);
                        }
                    }
                };
            }
            intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            boolean sendStatus = true;
            PendingIntent pendingIntent = null;
            try {
                PushAutoTrackHelper.hookIntentGetActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT); pendingIntent = PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT); PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                pendingIntent.send();
            } catch (Exception e) {
                sendStatus = false;
                e.printStackTrace();
            }
            if (!sendStatus) {
                scheduleAlarmRestart(context, intent);
            } else if (pendingIntent != null) {
                try {
                    final NotificationManager notificationManager = (NotificationManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
                    createChannel(notificationManager);
                    String tag = notificationTag;
                    notificationManager.cancel(tag, 4161);
                    Notification notification = new NotificationCompat.Builder(context, channelId).setSmallIcon(R.mipmap.business_app_icon).setFullScreenIntent(pendingIntent, true).setCustomHeadsUpContentView(new RemoteViews(context.getPackageName(), R.layout.business_loading_dialog_layout)).build();
                    notificationManager.notify(tag, 4161, notification); PushAutoTrackHelper.onNotify(notificationManager, tag, 4161, notification);
                    NotificationHelper.cancelHandler.removeMessages(101);
                    NotificationHelper.cancelHandler.sendEmptyMessageDelayed(101, 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (appTaskName != null) {
                final String className = appTaskName.getClassName();
                if (!TextUtils.isEmpty(className)) {
                    final List<Activity> activityList = ActivityUtils.getActivityList();
                    for (final Activity ac : activityList) {
                        final String clazz = ac.getComponentName().getClassName();
                        if (className.equals(clazz)) {
                            ac.moveTaskToBack(false);
                            break;
                        }
                    }
                }
            }

        } else {
            scheduleAlarmRestart(context, intent);
        }
    }

    public static void restartAppSafely(final Context context, final Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            findAppTaskComponent(context);
        } else {
            scheduleAlarmRestart(context, intent);
        }
    }

    public static void scheduleAlarmRestart(final Context context, final Intent intent) {
        PushAutoTrackHelper.hookIntentGetActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT); final PendingIntent pendingIntent = PendingIntent.getActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT); PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager am = (AlarmManager)context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  }));
        final Calendar instance = Calendar.getInstance();
        final long millis = instance.getTimeInMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(0, millis, pendingIntent);
        } else {
            am.set(0, millis, pendingIntent);

        }
    }

    static {

        notificationTag = com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  });

        fallbackTag = com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  });

        channelId = com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  });

        channelName = com.syvetor.vipgift.StringDecoder.decode(new byte [] {  }, new byte [] {  });
    }
}
