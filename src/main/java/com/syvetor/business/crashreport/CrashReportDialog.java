/*
 * Shows a crash-report prompt for a crash string passed in the starting intent. onCreate reads
 * that string and finishes if it is absent, wires the send and cancel buttons, and cancels the
 * notification with the id from CrashReportConstants. Sending starts a CrashReporter.ReportTask
 * with the string and the application context and then finishes; cancelling only finishes. Both
 * clicks are also reported to the Sensors Data tracker.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
    String crashInfo = null;
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);

        // Get report info to be included
        Intent intent = getIntent();
        crashInfo = intent.getStringExtra(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // finish() does not leave onCreate, so the buttons are still wired and the notification
        // still cancelled when no crash info arrived.
        if (crashInfo == null) {
            // Bit weird if this happens! No report will be posted.
            finish();
        }

        // Setup and configure buttons
        Button buttonSend = (Button) findViewById(R.id.sure_report);
        Button buttonCancel = (Button) findViewById(R.id.cancel_report);

        buttonSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reportCrash();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelNotification();
    }

    protected void cancelNotification() {
        String ns = StringDecoder.decode(new byte[] {}, new byte[] {});
        NotificationManager notificationManager = (NotificationManager) getSystemService(ns);
        notificationManager.cancel(CrashReportConstants.notificationId);
    }

    private void reportCrash() {
        try {
            CrashReporter cr = CrashReporter.getInstance();
            // ReportTask is an inner class, so it is created through the singleton with cr.new.
            // Any exception while setting it up or starting it is logged, and the activity still
            // finishes.
            CrashReporter.ReportTask reportTask = cr.new ReportTask();
            reportTask.setCrashInfo(crashInfo);
            reportTask.setContext(getApplicationContext());
            reportTask.start();
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }

        finish();
    }

    private void dismiss() {
        // Finish activity/reporting
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the crash text once the activity is destroyed.
        crashInfo = null;
    }

    /**
     * Lets the push tracking SDK see intents delivered to this activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(CrashReportDialog.this, intent);
    }
}
