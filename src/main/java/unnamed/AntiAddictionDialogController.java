/*
 * Runs the anti-addiction login flow: it shows the login, real-name, ID-verify, minor-exit,
 * verified-tip and time-limit dialogs and turns their submissions into account and real-name
 * requests. The constructor picks either a pending-login dialog or a plain login dialog, and
 * showLoginDialog always shows that choice. Login results go through onLoginResponse, which stores
 * the session in VisitCounter, tells the current listener, and may make this object the
 * AdController callback. The listener is held in one field that each showLogin or
 * loginWithListener call replaces, so events go only to the most recent caller.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.api.LoginCallback2;
import com.telmeno.core.support.api.LoginEventListener;
import com.telmeno.core.support.api.SupportCallback;
import com.telmeno.core.support.api.SupportManager;
import com.telmeno.core.support.login.dialogs.AgreementDialog;
import com.telmeno.core.support.login.dialogs.AgreementDialogListener;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;
import com.telmeno.core.support.login.dialogs.ConfirmDialog;
import com.telmeno.core.support.login.dialogs.IdVerifyDialog;
import com.telmeno.core.support.login.dialogs.LoginDialog;
import com.telmeno.core.support.login.dialogs.LoginDialogView;
import com.telmeno.core.support.login.dialogs.MinorExitDialog;
import com.telmeno.core.support.login.dialogs.PendingLoginDialog;
import com.telmeno.core.support.login.dialogs.RealNameDialog;
import com.telmeno.core.support.login.dialogs.RegisterDialogView;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;
import com.telmeno.core.support.verified.dialogs.TimeLimitInfoDialog;
import com.telmeno.core.support.verified.dialogs.VerifiedTipDialog;

import java.text.ParseException;

public class AntiAddictionDialogController implements AntiAddictionApi, AdCallback,
        LoginDialog.Listener,
        IdVerifyDialog.Listener,
        RealNameDialog.Listener,
        MinorExitDialog.Listener {

    /**
     * Holds either the pending-login dialog or a LoginDialog, chosen once in the constructor.
     */
    private BaseAntiDialog currentLoginDialog;
    /**
     * Set only in pending-login mode and used as the dialog that receives the automatic login
     * after real-name verification.
     */
    private PendingLoginDialog loginDialogWithCallbacks;
    private BaseAntiDialog realNameDialog;
    private BaseAntiDialog idVerifyDialog;
    private BaseAntiDialog minorExitDialog;
    /**
     * The verified-tip and time-limit dialogs start null and are created on first show, then
     * reused.
     */
    private BaseAntiDialog verifiedDialog;
    private BaseAntiDialog timeLimitDialogType0;
    private BaseAntiDialog timeLimitDialogType1;
    private BaseAntiDialog timeLimitDialogType2;
    /**
     * Last listener passed to showLogin or loginWithListener; every use is null-checked because
     * events can arrive before any listener is set.
     */
    private LoginEventListener listener;
    private GameAccountLoginApi loginApi;
    private GameAccountRegister realNameApi;

    public AntiAddictionDialogController() {
        // In pending-login mode, the pending dialog's callbacks are forwarded to this controller's
        // handlers. A real-name submit passes the device id as both the phone and nickName
        // arguments of requestRealNameVerify.
        if (SupportManager.getInstance().isPendingLogin()) {
            loginDialogWithCallbacks = PendingLoginDialog.newInstance(new PendingLoginDialog.Listener() {
                @Override
                public void onRealNameRequired() {
                    AntiAddictionDialogController.this.onRealNameRequired();
                }

                @Override
                public void onRealNameSubmit(RegisterDialogView dialog, String name, String idcardNum) {
                    requestRealNameVerify(dialog, name, idcardNum,
                            DeviceUtil.getUniqueDeviceId(Utils.getApp()),
                            DeviceUtil.getUniqueDeviceId(Utils.getApp()));
                }

                @Override
                public void onLoginRequired() {
                    AntiAddictionDialogController.this.onLoginRequired();
                }

                @Override
                public void onSessionExpired() {
                    AntiAddictionDialogController.this.onSessionExpired();
                }

                @Override
                public void onAgeVerified() {
                    AntiAddictionDialogController.this.onAgeVerified();
                }
            });
            currentLoginDialog = loginDialogWithCallbacks;
        } else {
            currentLoginDialog = LoginDialog.newInstance(this);
        }
        realNameDialog = RealNameDialog.newInstance(this);
        idVerifyDialog = IdVerifyDialog.newInstance(this);
        minorExitDialog = MinorExitDialog.newInstance(this);
        loginApi = new GameAccountLoginApi();
        realNameApi = new GameAccountRegister();
    }

    @Override
    public void showLogin(LoginEventListener listener) {
        this.listener = listener;
        showLoginDialog();
    }

    @Override
    public void showAgreementDialog(AgreementDialogListener listener, String accountName, String deviceId) {
        AgreementDialog.newInstance(listener, accountName).show();
    }

    @Override
    public boolean isAnyDialogShowing() {
        // Each dialog goes through isShowing because the lazily created dialogs stay null until
        // their first show.
        return isShowing(currentLoginDialog) ||
                isShowing(idVerifyDialog) || isShowing(realNameDialog) ||
                isShowing(minorExitDialog) || isShowing(verifiedDialog)
                || isShowing(timeLimitDialogType0)
                || isShowing(timeLimitDialogType1)
                || isShowing(timeLimitDialogType2);


    }

    private boolean isShowing(BaseAntiDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void autoLogin(LoginEventListener listener) {
        // Traced: autoLogin calls loginWithListener(true, false, l), which calls
        // requestGameLogin(cachedText, alt, false, true). On success this reaches
        // onLoginResponse(null, hdic, o, false, true), so there is no dialog callback, the
        // listener does not get onLoginSuccess, and registerSession still runs.
        loginWithListener(true, false, listener);
    }

    @Override
    public void loginWithListener(boolean withGuest, boolean forNotifyListenerOnly, LoginEventListener listener) {

        this.listener = listener;
        VisitCounter playStatsManager = VisitCounter.getInstance();
        // Logs in with the two cached VisitCounter values, the second one being the guest id, so
        // this relies on an earlier saveConfig having stored a session.
        String guestId = playStatsManager.getCachedTextAlt();
        requestGameLogin(playStatsManager.getCachedText(), guestId, forNotifyListenerOnly, withGuest);
    }

    @Override
    public void logout(LoginCallback2 callback) {
        // Logout first asks for confirmation, and the session is cleared only from the confirm
        // action.
        showDialogWithCallback(callback);
    }

    @Override
    public void onRealNameRequired() {
        showRealNameDialog();
    }

    @Override
    public void onIdVerifyRequired() {
        showIdVerifyDialog();
    }

    @Override
    public void onLoginRequired() {
        showLoginDialog();
    }

    @Override
    public void onLoginSubmit(LoginDialogView dialog, String username, String password, boolean fromRegister) {
        // When the submit is not marked fromRegister, the dialog is told it is not confirmed.
        // Empty fields are rejected before any network request.
        if (!fromRegister) {
            dialog.onNotConfirmed();
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {

            dialog.onEmptyInput();
        } else {
            requestLogin(dialog, username, password);
        }
    }

    @Override
    public void onBackToLogin() {
        showLoginDialog();
    }

    @Override
    public void onAccountReady() {
        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        VisitCounter.getInstance().recordVisit();
        if (null != listener) {
            listener.onAccountReady();
        }
        registerSession();
    }

    @Override
    public void onRegisterSubmit(RegisterDialogView dialog, String name, String id, String phone,
                String nickName, String pinCode, boolean fromIdVerify) {
        // Every field must be non-empty. nickName must also equal pinCode, or the dialog shows
        // invalid input and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(nickName) || TextUtils.isEmpty(pinCode)) {
            dialog.onInvalidInput();
            return;
        }
        if (!nickName.equals(pinCode)) {
            dialog.onInvalidInput();
            return;
        }

        String error = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // The validator returns an error text, and an empty result means the id card passed.
            // On a ParseException the initial value stays in error.
            error = IdCardValidator.checkIdCard(id);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(error)) {
            dialog.onIdCardError(error);
            return;
        }
        // Only submits from the ID-verify path go on to the real-name request; other submits are
        // marked not confirmed.
        if (!fromIdVerify) {
            dialog.onNotConfirmed();
            return;
        }

        requestRealNameVerify(dialog, name, id, phone, nickName);
    }


    @Override
    public void onReturnToLogin() {
        showLoginDialog();
    }

    @Override
    public void onSessionExpired() {
        if (null != listener) {
            listener.onSessionExpired();
        }
    }

    @Override
    public void onAgeVerified() {
        if (null != listener) {
            listener.onAgeVerified();
        }
    }

    private void showLoginDialog() {
        currentLoginDialog.show();
    }

    private void showRealNameDialog() {
        realNameDialog.show();
    }

    private void showIdVerifyDialog() {
        idVerifyDialog.show();
    }

    @Override
    public void showMinorExitDialog() {
        minorExitDialog.show();
    }

    @Override
    public void showTimeLimitDialogType0() {
        // Each type number gets its own cached instance, so showing the same type again reuses it
        // instead of building a new dialog.
        if (timeLimitDialogType0 == null) {
            timeLimitDialogType0 = TimeLimitInfoDialog.newInstance(0);
        }
        timeLimitDialogType0.show();
    }

    @Override
    public void showTimeLimitDialogType1() {
        if (timeLimitDialogType1 == null) {
            timeLimitDialogType1 = TimeLimitInfoDialog.newInstance(1);
        }
        timeLimitDialogType1.show();
    }

    @Override
    public void showVerifiedDialog() {
        if (verifiedDialog == null) {
            verifiedDialog = new VerifiedTipDialog();
        }
        verifiedDialog.show();
    }

    @Override
    public BaseAntiDialog showTimeLimitDialogType2() {
        if (timeLimitDialogType2 == null) {
            timeLimitDialogType2 = TimeLimitInfoDialog.newInstance(2);
        }
        timeLimitDialogType2.show();
        // The dialog is returned so the caller can keep a handle on it.
        return timeLimitDialogType2;
    }

    private void showDialogWithCallback(final LoginCallback2 mCallback) {
        ConfirmDialog.newInstance(() -> finishAndNotify(mCallback)).show();
    }

    private static void finishAndNotify(final LoginCallback2 callback) {
        // Clears the stored session before notifying the callback, so the callback sees the
        // logged-out state.
        VisitCounter.getInstance().clearAll();
        if (null != callback) {
            callback.onComplete();
        }

    }

    /**
     * 请求实名认证
     */
    private void requestRealNameVerify(final RegisterDialogView dialog, final String name, final String id,
                               String phone,
                               String nickName) {
        // The parameters are reordered for the request: phone and nickName go first, then name and
        // id.
        realNameApi.register(phone, nickName, name, id,
                new ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + o);
                        onRealNameVerified(dialog);
                    }

                    @Override
                    public void onFailure(String err) {
                        DebugLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + err);
                        showError(dialog, err);
                    }
                });
    }

    private void onRealNameVerified(RegisterDialogView dialog) {
        if (null != listener) {
            listener.onRealNameVerified();
        }
        // In pending-login mode, verification leads straight into an account login that uses the
        // device id as both username and password. Otherwise the register dialog is closed and the
        // login dialog is shown again.
        if (SupportManager.getInstance().isPendingLogin()) {
            requestLogin(loginDialogWithCallbacks,
                    DeviceUtil.getUniqueDeviceId(Utils.getApp()),
                    DeviceUtil.getUniqueDeviceId(Utils.getApp()));
        } else {
            if (dialog != null) {
                dialog.onVerifySuccess();
                dialog.close();
            }
            showLoginDialog();
        }
    }

    private void showError(RegisterDialogView dialog, String error) {
        if (dialog != null) {
            dialog.onVerifyFailed(error);
        }
    }

    /**
     * 游戏账号登录
     */
    @Override
    public void requestLogin(final LoginDialogView dialog, final String name, final String password) {
        // A user-entered login always notifies the listener and registers the session, because it
        // passes true for both flags.
        loginApi.loginByAccount(name, password, new ResponseCallback<GameAccountLoginResponse>() {
            @Override
            public void onFailure(String err) {
                handleLoginMessage(dialog, err);
            }

            @Override
            public void onSuccess(GameAccountLoginResponse o) {
                onLoginResponse(dialog, name, o, true, true);
            }
        });
    }

    /**
     * 游客登陆
     */
    private void requestGameLogin(String hdic, String guestId, final boolean forNotifyListenerOnly, final boolean withGuest) {
        loginApi.loginByTicket(hdic, guestId, new ResponseCallback<GameAccountLoginResponse>() {
            @Override
            public void onFailure(String err) {
                Toast.makeText(AdCoreConfig.getContext(), err, Toast.LENGTH_LONG).show();
                showLoginDialog();
                VisitCounter.getInstance().clearAll();

            }

            @Override
            public void onSuccess(GameAccountLoginResponse o) {
                // The hdic ticket is stored as the account name, and no dialog is passed because
                // no dialog started this login.
                onLoginResponse(null, hdic, o, forNotifyListenerOnly, withGuest);
            }
        });
    }

    private void handleLoginMessage(LoginDialogView dialog, String err) {
        // While AdController reports an active state, the verified-tip dialog replaces the
        // dialog's own error display. The listener is told of the failure in both cases.
        if (AdController.getInstance().isActiveNow()) {
            showVerifiedDialog();
        } else {
            if (dialog != null) {
                dialog.onLoginFailed(err);
            }
        }
        if (listener != null) {
            listener.onLoginFailed(err);
        }
    }

    private void onLoginResponse(LoginDialogView dialog, String hdic, GameAccountLoginResponse o, boolean forNotifyListenerOnly, boolean withGuest) {
        if (dialog != null) {
            dialog.onLoginSuccess();
        }
        VisitCounter playStatsManager = VisitCounter.getInstance();
        // Counters are reset before saveConfig stores the new session, so usage from the earlier
        // session does not carry over.
        playStatsManager.resetCounters();
        // The max-play value from the response is cast to int and then saved with the token,
        // device id and adult flag.
        int second = (int) o.getJuvenilesPlayGameMaxHour();
        playStatsManager.saveConfig(hdic, o.getToken(), o.getDeviceId(), second, o.getIsAdult());
        // The listener hears of success only when forNotifyListenerOnly is true, and withGuest
        // decides whether registerSession runs.
        if (listener != null && forNotifyListenerOnly) {
            listener.onLoginSuccess(o);
        }
        if (withGuest) {
            registerSession();
        }
    }

    @Override
    public void onTouristTimeout() {
        // If SupportManager has no callback set, the timeout is ignored.
        SupportCallback supportCallback = SupportManager.getInstance().getCallback();
        if (supportCallback != null) {
            supportCallback.onTouristTimeoutAndExitApp();
        }
    }

    @Override
    public void onReLogin() {
        showLoginDialog();
    }

    private void registerSession() {
        // Makes this controller AdController's callback. This runs from onAccountReady and from a
        // login success with withGuest set, and calling it again sets the same object.
        AdController.getInstance().setCallback(this);
    }

}
