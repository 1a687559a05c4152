/*
 * Runs the app's startup gate: it drops redundant launches, reads any incoming scheme, then waits
 * for privacy-agreement consent. After consent it shows a permission screen or moves straight on,
 * depending on channel checks, then activates the device and opens MainActivity. Activation
 * results are saved through SettingsManager and the account service, and a failed activation shows
 * a dialog that restarts the app. The scheme field is the only state carried across these steps;
 * it is set in onCreate and passed to MainActivity as an extra.
 */
package com.syvetor.vipgift;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.statistics.VersionChecker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.PrefsStore;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppBootstrap;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.deviceActivate.DeviceActivateBean;
import com.telmeno.core.deviceActivate.DeviceActivateCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.telmeno.core.privacyAgreement.PrivacyAgreementCallback;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.ConfigManager;
import unnamed.MainHandlerUtils;
import unnamed.RewardVideoManager;
import unnamed.ServiceRouter;

public class LaunchActivity extends BaseActivity {

    /**
     * Protected rather than private so the ARouter injector in this package can assign it;
     * onCreate then replaces it with SchemeParser's result, which is an empty string in that
     * parser's fallback cases.
     */
    protected String scheme;
    /**
     * Request code for MustCheckPermissionActivity; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_PERMISSTION = 1;
    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-root instance means the app already has a task. When its intent carries the
        // checked category and action, it is finished at once so startup does not run again on top
        // of that task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{})) && Objects.equals(action, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                finish();
                return;
            }
        }
        AdCoreConfig.setLaunchTag(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The scheme is parsed before consent is asked, so it is already set whenever a later path
        // calls gotoMainActivity.
        scheme = SchemeParser.getInstance().parseIntent(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement(){
        AdCoreConfig.checkPrivacyAgreement(this, new PrivacyAgreementCallback() {
            @Override
            public void onAgree() {
                // On consent, start reporting and the version check run first, then the permission
                // step that leads on to activation and the main screen.
                StatisticsReporter.reportStart();
                VersionChecker.INSTANCE.checkVersion(-4);

                requestPermission();
            }

            @Override
            public void onAction(int action_type) {
                switch (action_type){
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;

                }
            }
        });
    }

    private void requestPermission() {
        // Non-natural-channel installs skip the permission screen entirely. For natural ones, a
        // whitelisted channel skips it, and so does a channel that skipPermission accepts when no
        // guide is needed. Otherwise MustCheckPermissionActivity opens only if it reports
        // permissions still missing, and every skip goes to handleActivityResult.
        if(!isNatureChannel()) {
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleActivityResult();
            return;
        }else{
            if (ChannelChecker.isWhitelisted(this)) {
                handleActivityResult();
                return;
            }
            if(!SettingsManager.getInstance().shouldShowGuide() && skipPermission()){
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
                return;
            }
            LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent intent = new Intent(this, MustCheckPermissionActivity.class);
                // The flow continues in onActivityResult, not here.
                startActivityForResult(intent, REQUEST_PERMISSTION);
            }else{
                LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleActivityResult();
            }
        }
    }

    // 是否跳过权限申请
    private boolean skipPermission(){
        // Returns true when any of the four channel checks matches; they run in order and the
        // first match returns without calling the rest.
        if (ChannelChecker.isOemChannelC(this)){
            return true;
        }
        if (ChannelChecker.isOemChannelE(this)){
            return true;
        }
        if(ChannelChecker.isOemChannelA(this)){
            return true;
        }

        if (ChannelChecker.isChannelMatch(this)){
            return true;
        }
        return false;
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // The extra is added only for a non-empty scheme, so MainActivity gets no extra rather
        // than an empty one.
        if (!TextUtils.isEmpty(scheme)) intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);

        startActivity(intent);
        // Finishing means back from MainActivity does not return to this screen; finish is
        // overridden below to drop the transition animation.
        finish();
    }

    private void upLoadActionRecord(int action_type){
        ServiceRouter.getInstance().getMainService().setMode(action_type);
    }

    private void handleActivityResult() {
        // A saved preference that has not expired by date counts as already set up. In that case
        // activation is still sent, but without a callback, and the main screen opens at once.
        // Otherwise navigation waits for the activation result.
        boolean prefSet = SettingsManager.getInstance().isPrefSet();

        if (prefSet && !SettingsManager.getInstance().isExpiredByDate()) {
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceActivate(null);
            gotoMainActivity();
        } else {
            deviceActivate(new ActivateCallback() {
                @Override
                public void onSuccess() {
                    if (!SettingsManager.getInstance().isFirstLaunch()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // upLoadEcpm sleeps while polling, so it runs off the main thread, and
                        // gotoMainActivity below does not wait for it.
                        MainHandlerUtils.runInBackground(this::uploadEcpmTask);
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // On first launch a flag is stored and the ad manager gets
                        // postAdEvent(false) instead of the eCPM-based ad load.
                        PrefsStore prefsStore = PrefsStore.getInstance(AppSystemUtils.getApplication());
                        prefsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        prefsStore.apply();
                        RewardVideoManager.getInstance().postAdEvent(false);
                    }
                    gotoMainActivity();
                }

                private void uploadEcpmTask() {
                    upLoadEcpm();
                }

                @Override
                public void onFail() {
                    // The dialog is built on the main thread, whatever thread delivers the
                    // activation result.
                    MainHandlerUtils.runOnMainThread(this::showLaunchFailDialog);
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog dialog = new LaunchAppFailDialog(LaunchActivity.this, () -> relaunchApp());
                    // The dialog is skipped once the activity is finishing, since showing a window
                    // for a finishing activity can fail.
                    if (!LaunchActivity.this.isFinishing()) {
                        dialog.show();
                    }
                }

                private static void relaunchApp() {
                    // Passing true makes AppUtils kill the current process after starting the app
                    // again.
                    AppUtils.relaunchApp(true);
                }
            });
        }

    }

    private void deviceActivate(ActivateCallback callback) {
        // Source is 1 when hasSelfPermissions passes and 2 otherwise; the value goes to
        // activateDevice and to the log line.
        int intentSource = 1;
        if (!PermissionUtils.hasSelfPermissions(this, new String[]{})) {
            intentSource = 2;
        }

        LogUtils.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (intentSource==1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) ));
        // Data collection starts before the activation request, and only when the application
        // proxy exists.
        AppBootstrap appBootstrapProxy = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if(null != appBootstrapProxy) {
            appBootstrapProxy.startDataCollection();
        }
        AdCoreConfig.activateDevice(intentSource, new DeviceActivateCallback() {
            @Override
            public void onResult(DeviceActivateBean deviceActivateBean) {
                // Only code 200 counts as success: the activity channel becomes the account token,
                // and the natural flag and attribution count are saved before the callback runs.
                // Any other code calls onFail. With a null callback the results are saved and
                // nothing else happens.
                if (deviceActivateBean.code == 200) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.isNature() + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.activityChannel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceActivateBean.attributionCount);
                    ServiceRouter.getInstance().getAccountService().setToken(deviceActivateBean.activityChannel);
                    SettingsManager.getInstance().saveEnabledFlag(deviceActivateBean.isNature());
                    SettingsManager.getInstance().saveIntValue(deviceActivateBean.attributionCount);
                    if (callback != null) {
                        callback.onSuccess();
                    }

                } else {
                    // 激活失败
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }
        });

        // Runs right after the request is sent, without waiting for its result, and reads the
        // natural-channel state as it stands at that moment.
        if (isNatureChannel()) {
            ConfigManager.getInstance().init();
        }
    }

    private void upLoadEcpm() {
        // Polls the stored eCPM value every 50 ms, up to 100 times or about five seconds, and
        // stops as soon as the value is non-empty; a value found on the third poll exits with
        // count 3. It then either sets a flag or loads a reward ad with the value, and reports the
        // outcome to RewardVideoManager.
        RewardVideoManager rewardVideoManager = RewardVideoManager.getInstance();
        PrefsStore prefsStore = PrefsStore.getInstance(AppSystemUtils.getApplication());
        String ecmp = prefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int count = 0;
        int max = 100;
        while (TextUtils.isEmpty(ecmp) && count < max) {
            try {
                // 阻塞获取ecpm
                Thread.sleep(50L);
                ecmp = prefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + count + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp);
                count++;
            } catch (Exception e) {
                e.printStackTrace();
                // 获取时出现异常
                prefsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                prefsStore.apply();
                rewardVideoManager.notifyResult(false, false);
            }
        }

        boolean emptyEcmp = TextUtils.isEmpty(ecmp);
        boolean isEcmpH5 = ecmp.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag path is taken when nothing was found in time or when the value equals the
        // checked marker string.
        boolean showH5 = emptyEcmp || isEcmpH5;
        if (showH5) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp);
            prefsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            prefsStore.apply();
        } else {
            rewardVideoManager.loadAd(ecmp);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ecmp);
        }

        if(emptyEcmp) {
            rewardVideoManager.cancelAd();
        }else{
            // Here the value is non-empty, so emptyEcmp is false and the first argument is true
            // exactly when showH5 is false: a normal value gives true, and the marker value gives
            // false.
            rewardVideoManager.notifyResult(emptyEcmp==showH5, false);
        }
    }

    private boolean isNatureChannel() {
        //是否自然量包
        return DeviceActivateManager.getInstance().isNatureChannel();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resources turn off the exit animation for every finish, including the early one in
        // onCreate.
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result from the permission screen leads to no
        // further step here.
        if (requestCode == REQUEST_PERMISSTION && resultCode == -1) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The stage report is sent after the default back handling has run.
        StatisticsReporter.reportStage7(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
