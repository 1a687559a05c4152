/*
 * Game-account login steps: the agreement dialog, manual or automatic login, and the callback used
 * at logout.
 */
package unnamed;

import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.LoginEventListener;
import com.telmeno.core.support.login.dialogs.AgreementDialogListener;

/**
 * 游戏账号登录流程（由AntiAddictionDialogController实现）
 */
public interface LoginFlow {

    /**
     * 有弹窗正在显示时不再发起登录
     */
    boolean isBlocked();

    /**
     * The account name and device id are what the dialog is shown for; the listener hears its
     * outcome.
     */
    void showAgreementDialog(AgreementDialogListener listener, String accountName, String deviceId);

    void login(LoginEventListener listener);

    void autoLogin(LoginEventListener listener);

    /**
     * 确认后退出登录，完成时回调
     */
    void setLoginCallback(LoginCallback2 callback);
}
