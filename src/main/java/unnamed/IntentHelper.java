/*
 * Routes a JSON payload in stages. First it applies optional settings from a nested object in the
 * payload. Then it tries two static methods looked up by reflection at class load. Only if neither
 * reports success does it pass the payload to ActionDispatcher's chain. The other helpers copy
 * values into Intent extras and build a payload string from a name and a JSON text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.statistics.StatisticsHelper;

public class IntentHelper {
    // 反射Method缓存
    private static Method primaryHandler;
    /**
     * Either Method stays null if its class or method cannot be found, and dispatchPayload then
     * skips that stage.
     */
    private static Method fallbackHandler;

    static {
        // Each lookup has its own try, so a failed first lookup does not stop the second. They are
        // invoked with a null receiver, so only a static method succeeds; otherwise the error is
        // swallowed.
        try { primaryHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class); } catch (Exception ignored) {}
        try { fallbackHandler = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class); } catch (Exception ignored) {}
    }

    public static void dispatchPayload(Context context, String payload) {
        long startMs = System.currentTimeMillis();
        // 预处理 payload 中的嵌套对象，异常时忽略
        try {
            // A malformed payload, or any exception in this block, is swallowed. Routing below
            // still runs with the original string.
            JSONObject payloadJson = new JSONObject(payload);
            JSONObject ext = payloadJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ext != null) {
                String value = ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(value)) {
                    // optString returns an empty string for a missing key. An empty value leaves
                    // the config untouched, while statValue is passed on even when empty.
                    AdCoreConfig.setConfigValue(value);
                }
                String statValue = ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StatisticsHelper.setExtraParams(statValue);
                boolean enabled = ext.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // Starts the activity only when the flag is true and a target class is configured.
                // FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an Activity.
                if (enabled && AdCoreConfig.getParams() != null && AdCoreConfig.getParams().getTargetActivityClass() != null) {
                    Intent it = new Intent(context, AdCoreConfig.getParams().getTargetActivityClass());
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }
        } catch (Exception ignored) {}
        // A null or non-Boolean return makes the cast or unboxing throw inside the try. handled
        // then stays false and the next stage runs.
        boolean handled = false;
        // 1) 主：反射调用首选处理方法
        try { if (primaryHandler != null) { Object r = primaryHandler.invoke(null, context, payload); handled = (Boolean) r; } } catch (Exception ignored) {}
        
        // 2) 回退：反射调用备用处理方法
        if (!handled) { try { if (fallbackHandler != null) { Object r2 = fallbackHandler.invoke(null, context, payload); handled = (Boolean) r2; } } catch (Exception ignored) {} }
        
        // 3) 仍未处理时交给责任链
        if (!handled) {
            // The dispatcher's result is discarded, so callers cannot tell whether any stage
            // handled the payload.
            ActionDispatcher.tryHandle(context, payload);
        }
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890178L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void putExtrasFrom(Intent intent, JSONObject info) {
        long startMs = System.currentTimeMillis();
        // A null intent or info makes this a no-op. A key missing from info is stored as an empty
        // string.
        if (intent != null && info != null) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), info.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890178L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void putExtras(Intent intent, String name, String codeId) {
        long startMs = System.currentTimeMillis();
        // The code id is added only after a non-empty name has been added.
        if (intent != null && !TextUtils.isEmpty(name)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            if (!TextUtils.isEmpty(codeId)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), codeId);
            }
        }
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890178L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildPayload(String name, String extraTaskJson) {
        long startMs = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            // If extraTaskJson is not valid JSON, the exception is printed and the returned string
            // keeps whatever was put before the failure.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(extraTaskJson));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String __ret = json.toString();
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890178L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return __ret;
    }
}
