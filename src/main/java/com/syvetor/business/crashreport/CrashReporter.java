/*
 * Installs itself as the default uncaught exception handler and chains to the handler it replaced.
 * On a crash it builds a text report (thread name, stack trace and, when a context is set, a
 * memory line), writes it through CrashLogWriter and, in NOTIFICATION mode, posts a notification
 * whose tap opens CrashReportDialog with the report; the crash is then always handed on. The
 * setters take effect only if called before a crash, and ReportTask posts a report as a form to
 * the set URI on its own thread.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 未捕获异常处理: 把崩溃信息写入日志文件(CrashLogWriter), 按配置发通知, 再交给原来的处理器
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String CHANNEL_ID = "crash_report";

    /**
     * volatile so that the double-checked getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile CrashReporter instance;

    /**
     * The handler that was the default when reporting began; every crash is passed on to it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    /**
     * Guards startReporting and stopReporting, so repeated calls neither install twice nor capture
     * this object as its own previous handler.
     */
    private boolean reporting;
    /**
     * Set while a crash is being handled, so a second crash during reporting, on any thread, skips
     * the log and notification and goes straight to the previous handler.
     */
    private boolean handlingCrash;

    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle notificationConfig;

    /**
     * Public, so more than one instance can exist; start() makes one of them the shared instance.
     */
    public CrashReporter() {
    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 开始处理未捕获异常; 之后 getInstance() 返回本实例
     */
    public void start() {
        synchronized (CrashReporter.class) {
            // The shared instance is replaced under the same lock that getInstance uses to create
            // one.
            instance = this;
        }
        startReporting();
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationConfig(Bundle notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void startReporting() {
        if (reporting) {
            return;
        }
        // Captured before being replaced, so a reporter installed later still chains back to this
        // one.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        reporting = true;
    }

    public synchronized void stopReporting() {
        if (!reporting) {
            return;
        }
        // Restores the old handler only when this object is still the default; if another handler
        // was installed on top, it stays in place and only the flag is cleared.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        reporting = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        boolean firstCrash;
        synchronized (this) {
            // The flag is read and set under one lock, so two threads crashing together cannot
            // both see it clear; only the first of overlapping crashes is reported.
            firstCrash = !handlingCrash;
            handlingCrash = true;
        }
        try {
            if (firstCrash) {
                String crashInfo = buildCrashInfo(thread, error);
                try {
                    CrashLogWriter.getInstance().logErrorNow(TAG, crashInfo);
                } catch (Throwable t) {
                    // a failed log file still leaves the crash to be offered
                    Logger.error(TAG, "", t);
                }
                if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                    notifyCrash(crashInfo);
                }
            }
        } catch (Throwable t) {
            // Any failure while reporting is logged and swallowed so that the original crash still
            // reaches the handler below.
            Logger.error(TAG, "", t);
        } finally {
            synchronized (this) {
                // Cleared before the crash is passed on, so a later crash is reported again.
                handlingCrash = false;
            }
            // With no previous handler, the crash is printed in the JVM's default form: "Exception
            // in thread", the quoted thread name and the stack trace.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, error);
            } else {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                error.printStackTrace();
            }
        }
    }

    private String buildCrashInfo(Thread thread, Throwable error) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println(thread.getName());
        // printStackTrace writes the causes and suppressed exceptions as well as the top trace.
        error.printStackTrace(printer);
        // MemoryUtil needs a context, so without setContext the report has no memory line; a null
        // description is left out.
        if (context != null) {
            String memory = new MemoryUtil(context).describeMemory();
            if (memory != null) {
                printer.println(memory);
            }
        }
        printer.flush();
        return writer.toString();
    }

    /**
     * 发通知, 点击后打开 CrashReportDialog 并带上崩溃信息
     */
    private void notifyCrash(String crashInfo) {
        if (context == null) {
            return;
        }
        // With no config an empty bundle is used, so the icon falls back to the platform error
        // icon and every text to "".
        Bundle config = notificationConfig != null ? notificationConfig : new Bundle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        Intent intent = new Intent(context, CrashReportDialog.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), crashInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT puts this crash's extras into an existing pending intent with the
        // same request code; from API 23 the intent is also marked immutable, which API 31 and
        // later require a choice about.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The notification id also serves as the request code, so each crash replaces the earlier
        // notification and its intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, CrashReportConstants.notificationId, intent, flags);

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(config.getInt(CrashReportSettings.iconKey, android.R.drawable.stat_notify_error))
                .setTicker(getText(config, CrashReportSettings.tickerKey))
                .setContentTitle(getText(config, CrashReportSettings.titleKey))
                .setContentText(getText(config, CrashReportSettings.textKey))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // From API 26 a notification must name a channel, so the channel is created, a repeatable
        // call, and set on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getText(config, CrashReportSettings.titleKey), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.build();
        manager.notify(CrashReportConstants.notificationId, notification);
        // Passes the posted notification on to the analytics SDK's push tracking.
        PushAutoTrackHelper.onNotify(manager, CrashReportConstants.notificationId, notification);
    }

    private CharSequence getText(Bundle config, String key) {
        // The keys hold string resource ids; a missing key or 0 gives "". context is non-null here
        // because notifyCrash returned early otherwise.
        int resId = config.getInt(key, 0);
        return resId != 0 ? context.getText(resId) : "";
    }

    /**
     * 把崩溃信息以表单提交到上报地址
     */
    public class ReportTask extends Thread {

        /**
         * Being an inner class, a task is created from a reporter, as reporter.new ReportTask(),
         * and reads that reporter's settings.
         */
        private String crashInfo;
        private Context taskContext;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            // The outer reportUri is read when the thread runs, so it must be set before start();
            // with no URI or no crash info nothing is sent.
            Uri uri = reportUri;
            if (uri == null || crashInfo == null) {
                Logger.warn(TAG, "no report address or crash info, nothing sent");
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("crash_info", crashInfo);
            // Without a context the form carries only crash_info; with one it also carries
            // package_name and version_name.
            if (taskContext != null) {
                String packageName = taskContext.getPackageName();
                data.put("package_name", packageName);
                data.put("version_name", AppUtils2.getVersionName(taskContext, packageName));
            }
            try {
                // The URI goes through a URL, so a malformed address fails here and is logged like
                // any network failure; nothing retries.
                HttpFormPoster.postForm(data, new URL(uri.toString()));
            } catch (Exception e) {
                Logger.error(TAG, "", e);
            }
        }
    }
}
