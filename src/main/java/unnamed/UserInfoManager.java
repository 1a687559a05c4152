/*
 * Holds the current user's profile in memory and in the user preference store, and drives login
 * and token updates. fetchUserInfo sends a signed config request and parses one field of the
 * response into UserAccountInfo. It then saves the profile to memory and preferences, refreshes
 * ConfigManager, notifies the push service and posts the callback to the UI thread. getUserInfo
 * serves the memory cache and falls back to the stored JSON. The two login methods pass listener
 * events through unchanged to LoginManager, and updateTrackedId stores the token and sends an
 * analytics event when the token changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

public class UserInfoManager {
    /**
     * Resolved once when the instance is built, so a new instance created after resetInstance
     * fetches it again.
     */
    private final IPushService pushService = ServiceRouter.getInstance().getPushService();

    /**
     * 当前用户信息缓存
     */
    private UserAccountInfo userInfo;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile UserInfoManager instance = null;

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton together with its cached profile; the next getInstance builds a fresh
     * one that reloads from preferences.
     */
    public synchronized static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 获取用户信息 异步
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        // Only exceptions thrown while building or enqueuing the request reach the catch; network
        // failures come through the error lambda.
        try {
            ConfigRequester.getInstance()
                    .requestSigned(
                            (response) -> handleUserInfoResponse(callback, response),
                            (error) -> notifyError(callback, error)
                    );
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Called on the current thread, unlike the success and error paths, which post to
                // the UI thread.
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void handleUserInfoResponse(UserInfoCallback callback, JSONObject response) {
        // The profile is a JSON string inside one field of the response; if parsing yields null,
        // failure is reported and the cache is left unchanged.
        UserAccountInfo info = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserAccountInfo.class);
        if (info == null) {
            if (callback != null) {
                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Saving and refreshing happen whether or not a callback was given, so logout's fetch
        // without a callback still updates the stored profile.
        saveUserInfo(info);
        ConfigManager.getInstance().refresh();
        if (callback != null) {
            MainHandlerUtils.runOnUiThread(() -> notifyUserInfo(callback, info));
        }
    }

    private static void notifyUserInfo(UserInfoCallback callback, UserAccountInfo info) {
        callback.onSuccess(info);
    }

    private static void notifyError(UserInfoCallback callback, VolleyError error) {
        if (callback != null) {
            MainHandlerUtils.runOnUiThread(() -> deliverError(callback, error));
        }
    }

    private static void deliverError(UserInfoCallback callback, VolleyError error) {
        // getMessage may return null for a VolleyError, and that null is passed on as it is.
        callback.onFailure(error.getMessage());
    }

    /**
     * 授权登录
     */
    public void loginWeixin(Context context, ModuleListener listener) {
        // Wraps the listener in one that forwards each event; listener must be non-null, since
        // every forward calls it directly.
        LoginManager.getInstance().authorizeWeixin(context, new ModuleListener() {
            @Override
            public void onEvent(AuthUser user) {
                listener.onEvent(user);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onReady() {
                listener.onReady();
            }
        });
    }

    /**
     * 支付宝授权登录
     *
     * @param context
     * @param listener
     */
    public void loginAlipay(Context context, AlipayAuthListener listener) {
        LoginManager.getInstance().authorizeAlipay(context, new AlipayAuthListener() {
            @Override
            public void onSuccess(AlipayAuthBean bean) {
                listener.onSuccess(bean);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    private void clearCache() {
        // Releases the analytics state and sets the ad SDK user id to an empty string.
        SensorsAnalytics.release();
        com.telmeno.core.adcore.core.SceneAdSdk.setUserId("");
    }

    /**
     * 初始化本地状态
     */
    public void initLocalState() {
        //用户标识为空需要尝试更新
        try {
            // A missing value comes back as null and a stored empty one as empty; both take the
            // delayed path.
            String str = SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (TextUtils.isEmpty(str)) {
                // 为空时延迟2秒后重新读取
                MainHandlerUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String fp = SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                        onDeviceIdUpdated(fp);
                    }
                }, 2000L);
            } else {
                onDeviceIdUpdated(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTrackedId(String trackedId) {
        // null leaves the stored token untouched, while an empty string still overwrites it below.
        if (null == trackedId) {
            return;
        }
        String originTrackedId = ServiceRouter.getInstance().getAccountService().getToken();
        // The event fires only for a non-empty token that differs from the current one: with
        // current "a", new "b" fires and new "a" does not, but both rewrite the stored value.
        if (!TextUtils.isEmpty(trackedId) && !trackedId.equals(originTrackedId)) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), trackedId);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), trackedId);
        prefs.commit2();
    }

    public UserAccountInfo getUserInfo() {
        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        // A null result is not cached, so every call rereads preferences until a profile has been
        // saved.
        if (userInfo == null) {
            userInfo = JSON.parseObject(prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserAccountInfo.class);
        }
        return userInfo;
    }

    private void saveUserInfo(UserAccountInfo info) {
        // The memory cache is set first, so getUserInfo returns the new profile even before the
        // asynchronous write finishes.
        userInfo = info;
        SensorsAnalytics.setUserId(info.userId);
        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        String str = JSON.toJSON(info).toString();
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        prefs.commitAsync();
        // The push service is told on a background thread after the preference write has been
        // started.
        MainHandlerUtils.runInBackground(pushService::onAccountUpdated);
    }

    public void onDeviceIdUpdated(String deviceId) {

    }
}
