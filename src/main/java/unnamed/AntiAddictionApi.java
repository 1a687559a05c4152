/*
 * Implementers supply only the abstract dialog methods, and the default methods route every
 * LoginFlow and AdCallback call onto them, so both interfaces share one dialog controller. A
 * caller sees the flow as blocked exactly while isAnyDialogShowing() is true. Each usage threshold
 * picks a time-limit dialog: night time shows type 0, the high threshold type 1 and the low
 * threshold type 2, while reaching the tourist threshold runs onTouristTimeout().
 */
package unnamed;

import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.LoginEventListener;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogView;

/**
 * 防沉迷弹窗控制；LoginFlow与AdCallback的调用转到对应的弹窗
 */
public interface AntiAddictionApi extends LoginFlow, AdCallback {

    void showLogin(LoginEventListener listener);

    boolean isAnyDialogShowing();

    void loginWithListener(boolean withGuest, boolean forNotifyListenerOnly, LoginEventListener listener);

    void logout(LoginCallback2 callback);

    void requestLogin(LoginDialogView dialog, String name, String password);

    void showMinorExitDialog();

    void showTimeLimitDialogType0();

    void showTimeLimitDialogType1();

    BaseAntiDialog showTimeLimitDialogType2();

    void showVerifiedDialog();

    void onTouristTimeout();

    void onReLogin();

    @Override
    default boolean isBlocked() {
        return isAnyDialogShowing();
    }

    @Override
    default void login(LoginEventListener listener) {
        showLogin(listener);
    }

    /**
     * Setting a login callback runs logout with that callback.
     */
    @Override
    default void setLoginCallback(LoginCallback2 callback) {
        logout(callback);
    }

    @Override
    default BaseAntiDialog showAntiDialog() {
        return showTimeLimitDialogType2();
    }

    @Override
    default void onThresholdReached() {
        onTouristTimeout();
    }

    @Override
    default void onNightTime() {
        showTimeLimitDialogType0();
    }

    @Override
    default void onHighThreshold() {
        showTimeLimitDialogType1();
    }

    @Override
    default void onLowThreshold() {
        showTimeLimitDialogType2();
    }
}
