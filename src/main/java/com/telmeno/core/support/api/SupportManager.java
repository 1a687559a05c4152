/*
 * Lazily created singleton that tracks the current activity and foreground state, pauses and
 * resumes ads with the app process lifecycle, and drives login. Login decisions come from
 * VisitCounter: a day record means auto-login, while its absence means an explicit login,
 * optionally gated by an agreement dialog. The login flow is created on first use by startLogin or
 * setLoginListener, so getLoginFlow returns null until one of them runs. Account getters return
 * cached VisitCounter values only when getLoginState reports 2.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import unnamed.AdController;
import unnamed.AntiAddictionDialogController;
import unnamed.DebugLog;
import unnamed.DeviceUtil;
import unnamed.LoginFlow;
import unnamed.VisitCounter;

public class SupportManager implements SupportState, LoginSupport {

    private static final String EMPTY_STRING = "";

    /**
     * Default callback installed by getInstance; it runs exitApp, which logs a warning and then
     * exits the app through AppUtils.
     */
    final private SupportCallback exitAction = () -> exitApp();

    /**
     * Holds the activity last created, started or resumed; the paused, stopped and destroyed
     * callbacks leave it unchanged, and it stays null until init runs and an activity event
     * arrives.
     */
    private Activity topActivity;
    /**
     * Created as an AntiAddictionDialogController by startLogin or setLoginListener, whichever
     * runs first; both check for null, so it is created once.
     */
    private LoginFlow loginFlow;
    private SupportCallback callback;

    /**
     * Login prompt and session check default to on and pending login to off; this class only
     * stores and returns these flags.
     */
    private boolean loginPromptEnabled = true;
    private boolean sessionCheckEnabled = true;
    private boolean pendingLogin = false;

    private boolean inForeground = false;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    private static volatile SupportState instance = null;
    public static SupportState getInstance() {
        if (instance == null) {
            synchronized (SupportManager.class) {
                if (instance == null) {
                    SupportManager manager = new SupportManager();
                    // The exit callback is set before the instance is published, so no caller sees
                    // a manager whose callback is null.
                    manager.setCallback(manager.exitAction);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private SupportManager() {
    }

    @Override
    public Activity getTopActivity() {
        return topActivity;
    }

    @Override
    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    @Override
    public void init(Application app) {
        // Applies the ad SDK switch from AdCoreConfig before any lifecycle observer can pause or
        // resume ads.
        setSdkEnabled(AdCoreConfig.isSdkEnabled());
        // ProcessLifecycleOwner sends ON_START and ON_STOP for the app process as a whole, not for
        // each activity, so ads pause once when the app leaves the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onAppBackground() {
                onAppBackground2();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onAppForeground() {
                onAppForeground2();
            }
        });

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Returns true only on the auto-login path; it returns false when the flow is blocked and when
     * an explicit login or agreement dialog is started.
     */
    @Override
    public boolean startLogin(LoginEventListener listener) {
        if (loginFlow == null) {
            loginFlow = new AntiAddictionDialogController();
        }

        // 登录流程不可用时不发起登录
        if (loginFlow.isBlocked()) {
            DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                          StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        // With no day record, the user must log in explicitly; if a login is pending, the
        // agreement dialog runs first and login starts only when onResult receives the expected
        // content.
        if (!VisitCounter.getInstance().hasDayRecord()) {
            // Goes through getInstance rather than this, which is the same object once this
            // manager is the singleton.
            if (SupportManager.getInstance().isPendingLogin()) {
                loginFlow.showAgreementDialog(new com.telmeno.core.support.login.dialogs.AgreementDialogListener() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(String content) {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(content)) {
                            loginFlow.login(listener);
                        }
                    }

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCtaDisabled() {
                    }
                }, DeviceUtil.getUniqueDeviceId(Utils.getApp()), DeviceUtil.getUniqueDeviceId(Utils.getApp()));
            } else {
                loginFlow.login(listener);
            }
            return false;
        } else {
            // A day record means an earlier login is stored, so the flow logs in automatically and
            // the method reports true.
            loginFlow.autoLogin(listener);
            return true;
        }

    }

    /**
     * A day record outranks a timestamp: with both present the result is 2, with only a timestamp
     * it is 1, and with neither it is 0.
     */
    @Override
    public int getLoginState() {
        if (VisitCounter.getInstance().hasDayRecord()) {
            return 2;
        }
        if (VisitCounter.getInstance().hasTimestamp()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void setLoginListener(LoginCallback2 listener) {
        // Creates the flow here as well, so a login callback can be registered before startLogin
        // is ever called.
        if (loginFlow == null) {
            loginFlow = new AntiAddictionDialogController();
        }
        loginFlow.setLoginCallback(listener);
    }

    @Override
    public void setCallback(SupportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setLoginPromptEnabled(boolean enabled) {
        this.loginPromptEnabled = enabled;
    }

    @Override
    public boolean isPendingLogin() {
        return pendingLogin;
    }

    @Override
    public void setPendingLogin(boolean b) {
        pendingLogin = b;
    }

    @Override
    public void setSessionCheckEnabled(boolean enabled) {
        this.sessionCheckEnabled = enabled;
    }

    @Override
    public boolean isLoginPromptEnabled() {
        return loginPromptEnabled;
    }

    @Override
    public boolean isSessionCheckEnabled() {
        return sessionCheckEnabled;
    }

    @Override
    public SupportCallback getCallback() {
        return callback;
    }

    @Override
    public String getAccountId() {
        // The account id, name and token getters each return null unless getLoginState is 2.
        if (isLoggedIn()) {
            return VisitCounter.getInstance().getCachedText();
        }
        return null;
    }

    @Override
    public String getAccountName() {
        if (isLoggedIn()) {
            return VisitCounter.getInstance().getCachedTextAlt();
        }
        return null;
    }

    @Override
    public String getAccountToken() {
        if (isLoggedIn()) {
            return VisitCounter.getInstance().getCachedTextLast();
        }
        return null;
    }

    /**
     * Called from the process ON_STOP observer; it logs the event and pauses ads.
     */
    public void onAppBackground2() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdController.getInstance().pause();
    }

    /**
     * Called from the process ON_START observer; it logs the event and resumes ads.
     */
    public void onAppForeground2() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdController.getInstance().resume();
    }

    @Override
    public void setSdkEnabled(boolean enabled) {
        AdController.setEnabled(enabled);
    }

    private boolean isLoggedIn() {
        return getLoginState() == 2;
    }

    /**
     * Static, so exitAction can call it without instance state; it ends the app after logging a
     * warning.
     */
    private static void exitApp() {
        DebugLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                      StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
    }

    /**
     * Returns null until startLogin or setLoginListener has created the flow.
     */
    @Override
    public LoginFlow getLoginFlow() {
        return loginFlow;
    }
}
