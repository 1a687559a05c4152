/*
 * Starts an Alipay account authorization and reports the outcome: login builds the auth string and
 * hands it to a background task, and that task passes the raw answer map to deliver on the main
 * thread, which parses it and picks one listener callback.
 */
package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay authorization through the Alipay SDK's AuthTask, asked off the main thread (it waits for
 * Alipay's answer). The listener hears on the main thread: a granted answer as an AlipayAuthBean,
 * a cancelled one (6001) as onCancel, any other with Alipay's memo as onError.
 */
public class AlipayLoginHelper {

    public static void login(Activity activity, AlipayAuthListener listener) {
        // target_id is the current time in milliseconds, so two calls within the same millisecond
        // send the same string.
        String authInfo = "auth_type=AUTHACCOUNT&target_id=" + System.currentTimeMillis();
        AsyncRunner.postToBackground(() -> {
            Map<String, String> answer = new AuthTask(activity).authV2(authInfo, true);
            AsyncRunner.postToMain(() -> deliver(answer, listener));
        });
    }

    private static void deliver(Map<String, String> answer, AlipayAuthListener listener) {
        String status = answer.get("resultStatus");
        Map<String, String> result = new HashMap<>();
        // A missing "result" becomes the text "null", which has no '=' and leaves the map empty.
        // Example: "result_code=200&user_id=7" gives result_code=200 and user_id=7. The split
        // happens at the first '=', pairs without '=' or starting with one are dropped, and a
        // repeated key keeps its last value.
        for (String pair : String.valueOf(answer.get("result")).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                result.put(pair.substring(0, at), pair.substring(at + 1));
            }
        }
        // Success needs both status 9000 and result_code 200; a 9000 answer with any other code
        // goes to onError.
        if ("9000".equals(status) && "200".equals(result.get("result_code"))) {
            AlipayAuthBean bean = new AlipayAuthBean();
            bean.aliOpenId = result.get("alipay_open_id");
            bean.aliUserId = result.get("user_id");
            listener.onSuccess(bean);
        } else if ("6001".equals(status)) {
            listener.onCancel();
        } else {
            // The memo is passed as-is and is null when the answer has none.
            listener.onError(answer.get("memo"));
        }
    }
}
