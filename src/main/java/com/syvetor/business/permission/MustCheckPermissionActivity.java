/*
 * Shows a permission statement screen, asks for runtime permissions and finishes once the outcome
 * is known. checkPermission launches it from the application context. onCreate chooses between the
 * phone-state and storage requests using isNotNeedImeiPermission and passes the choice to
 * PermissionRequester, whose outcomes come back to the package-private handlers below. A denial
 * time kept in user prefs blocks the prompt for 24 hours, and each handler ends in finish, which
 * reports stage 3.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {


    public static void checkPermission() {
        Context app = AppSystemUtils.getApplication();
        Intent intent = new Intent(app, MustCheckPermissionActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }


    public static boolean needRequestPermission(Context app) {
        // True only when the permissions are missing and no denial was saved within the last 24
        // hours.
        return !hasPermission(app) && !hasDenied();
    }


    public static boolean hasPermission(Context app) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(app, new String[]{});
        }
        return PermissionUtils.hasSelfPermissions(app, new String[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一天内拒绝过,不再启动Activity
        if (hasDenied()) {
            finish();
            return;
        }
        setContentView(R.layout.permission_statement);
        TextView storage = (TextView) findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Math.min keeps the bold span inside the text when the decoded string is shorter than 5
        // characters (8 for the second text), because setSpan throws for an end past the length.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(5, spannableString.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        storage.setText(spannableString);
        TextView phoneStatus = (TextView) findViewById(R.id.permission_phonestate);
        SpannableString spannablePhoneState = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spannablePhoneState.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(8, spannablePhoneState.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        phoneStatus.setText(spannablePhoneState);
        // The true branch hides the phone-state text and requests the phone-state set. The false
        // branch keeps both texts, requests the storage set and also reports stage 2_2.
        if (isNotNeedImeiPermission()) {
            phoneStatus.setVisibility(View.GONE);
            PermissionRequester.requestPhoneStatePermission(this);
            StatisticsReporter.reportStage2_0Extra();
        } else {
            PermissionRequester.requestStoragePermission(this);
            StatisticsReporter.reportStage2_0Extra();
            StatisticsReporter.reportStage2_2Extra();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Routes the request code and grant results to the matching granted, denied or
        // never-ask-again handler.
        PermissionRequester.handleRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppSystemUtils.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppSystemUtils.getApplication(), new String[]{});
    }

    void checkStorageNeedPermission() {
        StatisticsReporter.reportStage2_1Flag(true);
        StatisticsReporter.reportStage2_2Flag(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStage2_1Flag(true);
        finish();
    }

    /**
     * A denial saves the time, which starts the 24-hour quiet period, and reports the current
     * grant state of each set instead of a fixed false.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportStage2_1Flag(hasStoragePermission());
        StatisticsReporter.reportStage2_2Flag(hasPhoneStatePermission());
        finish();
    }


    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStage2_1Flag(false);
        finish();
    }


    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }


    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }


    /**
     * Never-ask-again saves no denial time, so hasDenied does not block later launches for this
     * outcome.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStage2_1Flag(hasStoragePermission());
        StatisticsReporter.reportStage2_2Flag(hasPhoneStatePermission());
        finish();
    }


    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStage2_1Flag(false);
        finish();
    }

    @Override
    public void finish() {
        // Every exit passes through here, so stage 3 is reported and RESULT_OK is set whatever was
        // granted. overridePendingTransition(0, 0) after super.finish removes the closing
        // animation.
        StatisticsReporter.reportStage3();
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        // 保存用户拒绝时间
        SharedPrefs edit = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        edit.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        edit.commitAsync();
    }

    private static boolean hasDenied() {
        // 在用户拒绝后24小时内不再申请权限
        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        long saveDenyTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0l);
        // For example, a denial saved 23 hours ago gives 82,800,000 ms, which is below 86,400,000,
        // so the result is true. With no saved time, the default 0 makes the difference the full
        // current epoch time, so the result is false.
        return System.currentTimeMillis() - saveDenyTime < 24 * 60 * 60 * 1000L;
    }

    private static boolean isNotNeedImeiPermission() {
        boolean result;
        // The IMEI-free path applies on Android Q and newer, or whenever SettingsManager reports
        // the marker unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !SettingsManager.getInstance().isMarkerChanged()) {
            result = true;
        } else {
            result = false;
        }
        if (result){
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
