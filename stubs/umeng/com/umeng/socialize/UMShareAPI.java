/* Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry). No platform client (WeChat,
 * QQ, Weibo) can be reached from here: isInstall is false and a share ends in onError. A sign-in (profile
 * read) of a configured platform answers a user made up from the request (the platform's app id, the
 * app and the device), the same user for the same request; deleting an authorisation completes. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    /**
     * Stored by setShareConfig but never read: getPlatformInfo answers the same whether or not
     * needAuthOnGetUserInfo is set, unlike the library, which asks the platform for authorisation
     * first when it is.
     */
    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            shareConfig = config;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        SHARE_MEDIA platform = action.getPlatform();
        if (platform == null) {
            Log.e(TAG, "share has no platform");
            return;
        }
        if (listener == null) {
            return;
        }
        // Both callbacks run before doShare returns, on the caller's thread, whereas the library
        // reports a share's outcome later, once the platform client hands its result back.
        listener.onStart(platform);
        listener.onError(platform, new IllegalStateException(absentReason(platform)));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        if (!PlatformConfig.isConfigured(platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(absentReason(platform)));
            return;
        }
        Map<String, String> user = makeUpUser(activity, platform);
        listener.onComplete(platform, ACTION_GET_PROFILE, user);
    }

    // The profile fields a platform sign-in hands back, derived from the platform's app id, the app's
    // package and the device's Android id.
    private static Map<String, String> makeUpUser(Activity activity, SHARE_MEDIA platform) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = platform + "/" + PlatformConfig.appId(platform) + "/" + activity.getPackageName() + "/" + deviceId;
        String openId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        String unionId = UUID.nameUUIDFromBytes((seed + "/union").getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> user = new HashMap<>();
        user.put("openid", openId);
        user.put("uid", unionId);
        user.put("unionid", unionId);
        user.put("name", "user" + openId.substring(0, 6));
        user.put("screen_name", user.get("name"));
        user.put("gender", "");
        user.put("iconurl", "");
        user.put("language", Locale.getDefault().toLanguageTag());
        user.put("country", Locale.getDefault().getCountry());
        return user;
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    /** Platform results come back here; no platform client is ever started, so none is pending. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "activity result " + requestCode + "/" + resultCode + ": no share is pending");
    }

    /** Drops per-activity state; the stand-in holds none beyond the share config. */
    public void release() {
        Log.d(TAG, "released");
    }

    private static String absentReason(SHARE_MEDIA platform) {
        if (!PlatformConfig.isConfigured(platform)) {
            return platform + " is not configured";
        }
        return platform + " client is not installed";
    }
}
