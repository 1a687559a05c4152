/* Stand-in for the Alipay SDK's authorization (AuthTask; the SDK is not served by any registry). Alipay's
 * sign-in answers a request as the SDK hands it back: granted, resultStatus "9000" with result
 * "success=true&result_code=200&auth_code=..&alipay_open_id=..&user_id=..", the auth code made up from the
 * request (authInfo, app) and the user from the app and the device (the same user for the same app and
 * device); refused while the host says so (refuse), resultStatus "6001" (the user cancelled). */
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    /** Set by the host: the user refuses the authorization. */
    public static volatile boolean refuse;

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /** Asks Alipay to authorize the request; waits for its answer (call it off the main thread). */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        // This stub answers at once without showing anything and ignores isShowLoading, whereas
        // the Alipay SDK's authV2 hands off to Alipay's own authorization and uses isShowLoading
        // to show a loading view while it waits.
        Map<String, String> answer = new HashMap<>();
        if (refuse) {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "user cancelled");
            return answer;
        }
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String user = digest(activity.getPackageName() + "/" + deviceId);
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&result_code=200&auth_code=" + digest(authInfo + "/" + activity.getPackageName())
                + "&alipay_open_id=" + digest(user + "/open") + "&user_id=2088" + user.replaceAll("[^0-9]", "0").substring(0, 12));
        answer.put("memo", "");
        return answer;
    }

    private static String digest(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
