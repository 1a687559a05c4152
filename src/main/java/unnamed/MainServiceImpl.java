/*
 * Implements the main module's service interface by forwarding network requests to the
 * ApiRequestManager singleton and, for two flows, storing the response in user SharedPrefs and
 * SettingsManager. The gift flow goes from handleKindQuery, which may first wait for account info,
 * to requestGiftInfo and then handleGiftResponse, and each result reaches the caller's
 * GiftCallback on the main thread. The config flow goes from refresh to fetchSceneConfig and then
 * saveConfig, which also sets the NatureChannelChecker result. The class holds no fields, so its
 * methods need no set call order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugPanelLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

/**
 * 主模块服务实现类
 */
public class MainServiceImpl implements IMainService {

    /**
     * Left empty: the class keeps no state, so nothing has to be prepared before the other methods
     * run.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public View createView(Context context) {
        // Each call builds a new DebugItem bound to the given context; no instance is cached.
        return new DebugItem(context);
    }


    @Override
    public void handleLaunch(AuthUser authUser) {
        // Fire-and-forget: a successful body is dropped, a network error is only logged, and any
        // exception thrown while building the request is printed instead of reaching the caller.
        try {
            ApiRequestManager.getInstance().requestByParam(
                    authUser,
                    response -> {
                        ignoreJsonSilently(response);
                    },
                    error -> {
                        logVolleyError(error);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success handler for handleLaunch; the response body is discarded.
     */
    private static void ignoreJsonSilently(JSONObject jsonObject) {
    }

    private static void logVolleyError(VolleyError error) {
        LogUtils.log(error.toString());
    }


    @Override
    public void requestLaunch(AuthUser authUser, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Unlike handleLaunch, this passes the caller's listeners straight through and lets any
        // exception from the request manager propagate to the caller.
        ApiRequestManager.getInstance().requestWithParams(
                authUser,
                listener,
                errorListener);
    }

    @Override
    public void authAlipay(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // Pass-through: the bean and both listeners go unchanged to the request manager, and its
        // exceptions propagate.
        ApiRequestManager.getInstance().requestAlipayAuth(bean, listener, errorListener);
    }

    @Override
    public void fetchData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequestManager.getInstance().requestBasic(listener, errorListener);
    }

    @Override
    public void init2() {
        // Runs the gift query with no callback, so a valid response is still stored in prefs but
        // nobody is notified.
        handleKindQuery(null);
    }

    @Override
    public void handleKindQuery(GiftCallback callback) {
        // Fetch the account info first when it is missing or expired
        if (TextUtils.isEmpty(
                ServiceRouter
                        .getInstance()
                        .getAccountService()
                        .getToken())
                || SettingsManager.getInstance().isExpiredByDate()) {
            // The gift request is started only from this callback's success path; on failure the
            // account error message is passed on unchanged, on the main thread.
            ServiceRouter.getInstance().getAccountService().setCallback(new UserInfoCallback() {
                @Override
                public void onSuccess(UserAccountInfo userInfo) {
                    requestGiftInfo(callback);
                }

                @Override
                public void onFailure(String errMsg) {
                    if (callback != null) {
                        MainHandlerUtils.runOnMainThread(() -> deliverGiftCallback(callback, errMsg));
                    }
                }

                private static void deliverGiftCallback(GiftCallback callback, String errMsg) {
                    callback.onFailure(errMsg);
                }
            });
        } else {
            // A token is present and not expired, so the gift info is requested right away.
            requestGiftInfo(callback);
        }
    }

    @Override
    public void refresh() {
        fetchSceneConfig();
    }

    private void requestGiftInfo(GiftCallback callback) {
        try {
            // Success and error both go to static helpers that switch to the main thread before
            // touching the callback.
            ApiRequestManager.getInstance().requestWithUserInfo(
                    response -> handleGiftResponse(callback, response),
                    error -> reportGiftError(callback, error)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // An exception while building the request is reported as a failure with a fixed
                // decoded message.
                MainHandlerUtils.runOnMainThread(() -> deliverRequestFailure(callback));
            }
        }
    }

    private static void handleGiftResponse(GiftCallback callback, JSONObject response) {
        // The payload under the decoded key is read as a JSON string and mapped onto GiftBean by
        // fastjson; a missing key gives an empty string from optString.
        String data = response.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        GiftBean giftBean = JSON.parseObject(data, GiftBean.class);
        // Field a is the validity check: without it nothing is stored and the callback receives
        // the invalid-data failure.
        if (giftBean != null && giftBean.a != null) {
            SharedPrefs userPrefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
            // Five string fields are written under decoded keys and committed once, while e and f
            // go to SettingsManager rather than these prefs.
            userPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), giftBean.a);
            userPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), giftBean.b);
            userPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), giftBean.d);
            userPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), giftBean.c);
            userPrefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), giftBean.g);
            userPrefs.commit2();

            SettingsManager.getInstance().saveIntValue(giftBean.e);
            SettingsManager.getInstance().saveEnabledFlag(giftBean.f);

            LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + giftBean.e);

            // A null callback, as passed by init2, skips notification, but the data above has
            // already been saved.
            if (callback != null) {
                MainHandlerUtils.runOnMainThread(() -> deliverGift(callback, giftBean));
            }
        } else {
            if (callback != null) {
                MainHandlerUtils.runOnMainThread(() -> deliverInvalidData(callback));
            }
        }
    }

    private static void deliverInvalidData(GiftCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void deliverGift(GiftCallback callback, GiftBean giftBean) {
        callback.onSuccess(giftBean);
    }

    /**
     * With a null callback the error is dropped without logging.
     */
    private static void reportGiftError(GiftCallback callback, VolleyError error) {
        if (callback != null) {
            MainHandlerUtils.runOnMainThread(() -> deliverGiftError(callback, error));
        }
    }

    private static void deliverGiftError(GiftCallback callback, VolleyError error) {
        // The VolleyError message is passed to onFailure as is and may be null.
        callback.onFailure(error.getMessage());
    }

    private static void deliverRequestFailure(GiftCallback callback) {
        callback.onFailure(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private void fetchSceneConfig() {
        try {
            ApiRequestManager.getInstance().requestWithDefaults(
                    response -> saveConfig(response),
                    error -> logFetchError(error)
            );
        } catch (Exception e) {
            // Only a thrown exception resets the channel result here; a network error that reaches
            // logFetchError leaves the previous result untouched.
            e.printStackTrace();
            NatureChannelChecker.setNatureResult(false);
        }
    }

    private static void saveConfig(JSONObject response) {
        JSONObject dataObj = response.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        String configText = "";
        // Boxed types let null mean the data object was absent. When the object is present,
        // optBoolean and optLong return false and 0 for missing keys, so these values become
        // non-null.
        Boolean channelEnabled = null;
        Boolean extraFlag = null;
        Long configNumber = null;

        if (dataObj != null) {
            channelEnabled = dataObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}));
            extraFlag = dataObj.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}));
            configNumber = dataObj.optLong(StringDecoder.decode(new byte[]{},new byte[]{}));
            configText = dataObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());

        // This is null only when dataObj was missing; in that case the channel result is forced to
        // false and nothing is stored for it.
        if (channelEnabled != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + channelEnabled);
            NatureChannelChecker.setNatureResult(channelEnabled);
            prefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), channelEnabled);
        } else {
            NatureChannelChecker.setNatureResult(false);
        }

        if (extraFlag != null) {
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + extraFlag);
            prefs.putBoolean(StringDecoder.decode(new byte[]{},new byte[]{}), extraFlag);
        }

        LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + configNumber);
        // Zero covers both a missing key and a literal 0. For example, optLong giving 7 stores
        // "7", while 0 stores the decoded fallback string.
        if (configNumber != null && configNumber != 0) {
            prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), Long.toString(configNumber));
        } else {
            prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        // Config text is written only when it is non-empty, so an empty or absent value keeps
        // whatever was stored before.
        if (!TextUtils.isEmpty(configText)) {
            String storedValue = prefs.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
            // First-time seeding: when the stored value is empty, a start date, a type and a zero
            // counter are each written once.
            if (TextUtils.isEmpty(storedValue)) {
                String timestamp;
                int type;
                // If isPrefSet is true, the date is backdated by one day with type 2; otherwise it
                // is today with type 1. For example, on any given day with the pref set, the
                // stored date is the previous day.
                if (SettingsManager.getInstance().isPrefSet()) {
                    timestamp = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
                    type = 2;
                } else {
                    timestamp = DateUtils.formatDate(new Date());
                    type = 1;
                }
                prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), timestamp);
                prefs.putInt(StringDecoder.decode(new byte[]{},new byte[]{}), type);
                prefs.putInt(StringDecoder.decode(new byte[]{},new byte[]{}), 0);
                LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{},new byte[]{}) + type + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            prefs.putString(StringDecoder.decode(new byte[]{},new byte[]{}), configText);
            LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + configText);
        }

        // All puts above, including the seeding, are committed in a single call at the end.
        prefs.commit2();
    }

    private static void logFetchError(VolleyError error) {
        // The error itself is not used; only a fixed decoded tag and message are logged.
        LogUtils.logWithTag(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public void showDialog(Context context, NoNetworkCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(context, callback);
    }

    @Override
    public void requestWithKey(String key, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        ApiRequestManager.getInstance().requestWithValue(
                key,
                listener,
                errorListener
        );
    }

    @Override
    public void setMode(int mode) {
        // Same pattern as handleLaunch: the int is sent, the response ignored and errors logged,
        // and exceptions thrown while building the request are printed.
        try {
            ApiRequestManager.getInstance().requestWithIntParam(
                    mode,
                    response -> {
                        ignoreJson(response);
                    },
                    error -> {
                        logError(error);
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ignoreJson(JSONObject jsonObject) {
    }

    private static void logError(VolleyError error) {
        LogUtils.log(error.toString());
    }

    @Override
    public void attachActivity(Activity activity) {
        // Posting to the main thread lets callers on any thread show the dialog.
        MainHandlerUtils.runOnMainThread(() -> showPasswordDialog(activity));
    }

    private static void showPasswordDialog(Activity activity) {
        // The runnable given to PasswordDialog opens the debug panel on the same activity; when it
        // runs is decided by PasswordDialog.
        new PasswordDialog(activity, () -> {
            openDebugPanel(activity);
        }).show();
    }

    private static void openDebugPanel(Activity activity) {
        DebugPanelLauncher.showDebugPanel(activity);
    }


    @Override
    public boolean isLoggedIn() {
        // True whenever a MainActivity instance exists anywhere in the activity stack, not only on
        // top.
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isVipActive() {
        // A null top activity yields false; otherwise the exact class must be MainActivity, so
        // subclasses do not match.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return MainActivity.class.equals(topActivity.getClass());
    }
}
