/*
 * Reads an enabled flag from the default shared preferences, default on, and configures and starts
 * the CrashReporter singleton when it is set. register must run first: it stores the context and
 * preferences and subscribes to changes, which later start or stop reporting when the flag
 * changes. Setup gives the reporter the report URI, the notification interaction mode, a bundle of
 * notification and dialog resource ids and the application context, and only then calls
 * startReporting.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * @Description: 错误报告配置类
 */
public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    protected static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    /* Notification bundle keys */
    public static final String iconKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String tickerKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String titleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String textKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /* Dialog bundle keys */
    public static final String dialogIconKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String dialogTitleKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String dialogTextKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    public static final String spareKeyOne = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String spareKeyTwo = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String spareKeyThree = StringDecoder.decode(new byte[] {}, new byte[] {});

    /* Shared preferences key */
    private static final String enabledKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Set in register before the listener is attached, so both paths into startReporting see it
     * non-null.
     */
    private Context context = null;

    /* Shared preferences */
    SharedPreferences prefs = null;

    /**
     * A missing key counts as true. An exception while reading it, such as a value stored as
     * another type, leaves enabled false, so reporting stays off and only a debug line is logged.
     */
    public void register(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        prefs.registerOnSharedPreferenceChangeListener(this);
        boolean enabled = false;
        try {
            enabled = prefs.getBoolean(enabledKey, true);
        } catch (Exception e) {}
        if (enabled) {
            startReporting();
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + this.context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * @Description: 开始错误上报
     */

    private void startReporting() {
        Logger.debug(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + this.context.getPackageName() + StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Every setter runs before startReporting, so the reporter has its URI, mode, config and
        // context when it starts.
        CrashReporter cr = CrashReporter.getInstance();
        cr.setReportUri(getReportUri());
        cr.setInteractionMode(getInteractionMode());
        cr.setNotificationConfig(getNotificationConfig());
        cr.setContext(context.getApplicationContext());
        cr.startReporting();
    }

    /**
     * [生成上报地址]
     */
    public Uri getReportUri() {
        // The URI is a fixed prefix, then getReportPath, then a fixed suffix; getReportPath is
        // public and not final, so a subclass can change only the path.
        return Uri.parse(StringDecoder.decode(new byte[] {}, new byte[] {}) + getReportPath() + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    public String getReportPath() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Always returns NOTIFICATION.
     */
    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * @Description: 配置通知栏信息
     * @return Bundle
     */

    public Bundle getNotificationConfig() {
        // The bundle holds resource ids, not text, so the receiver must resolve them: the icons
        // come from the platform's android.R and the strings from the app's R.
        Bundle config = new Bundle();
        // Notification values
        config.putInt(iconKey, android.R.drawable.stat_notify_error);
        config.putInt(tickerKey, R.string.crash_notif_ticker_text);
        config.putInt(titleKey, R.string.crash_notif_title);
        config.putInt(textKey, R.string.crash_notif_text);
        // Dialog values
        config.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
        config.putInt(dialogTitleKey, R.string.crash_dialog_title);
        config.putInt(dialogTextKey, R.string.crash_dialog_text);

        return config;
    }

    /**
     * @Description: 设置变更
     */

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Stop or start reporting according to preference change
        if (enabledKey.equals(key)) {
            // Reads through the stored prefs field rather than the sharedPreferences argument,
            // with the same default-true and exception-to-false rule as register. Turning the flag
            // off calls stopReporting, turning it on repeats the whole setup, and other keys are
            // ignored.
            boolean enabled = false;
            try {
                enabled = prefs.getBoolean(enabledKey, true);
            } catch (Exception e) {}
            if (enabled) {
                startReporting();
            } else {
                CrashReporter.getInstance().stopReporting();
            }
        }
    }
}
