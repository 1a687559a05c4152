/*
 * Posts a JSON body to a URL and turns the JSON reply into an object of the subclass's type
 * argument. send wraps the body via buildRequestBody, encrypting it when the subclass gives an
 * encryptor, and registers listeners on a POST built by NetRequest. On success, handleSuccess runs
 * parseResponse, which calls decryptResponse and then maps the result with fastjson to the class
 * found by getResponseType. On failure, handleError forwards the error message. The runtime
 * class's direct superclass must carry a concrete type argument.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.ResponseDispatcher;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequestBase<T> {
    /**
     * 发送JSON请求
     *
     * @param context  上下文
     * @param url      请求URL
     * @param jsonBody 请求参数(JSON字符串形式)
     * @param callback 请求结果回调
     */
    void send(final Context context, String url, String jsonBody, final ResponseCallback<T> callback) {
        final long startTime = System.currentTimeMillis();
        //请求参数转JSON对象
        JSONObject paramJson = buildRequestBody(jsonBody);
        // The body text is appended to the log only when an encryptor is present; otherwise an
        // empty string is appended.
        DebugLog.info(
                StringDecoder.decode(new byte[]{}
                        , new byte[]{}), StringDecoder.decode(new byte[]{}
                        , new byte[]{}) + (getEncryptor() != null ? paramJson.toString() : ""));
        JsonRequestBase<T> self = this;

        NetRequest.requestBuilder(context)
                .url(url)
                .method(Request.Method.POST)
                .json(paramJson)
                .success((Response.Listener<JSONObject>) response -> {
                    // This runs when the POST succeeds; the reply is parsed before the callback is
                    // notified.
                    self.handleSuccess(callback, response);
                }).fail((Response.ErrorListener) e -> {
                    handleError(callback, e);
                }).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 请求成功处理
     *
     * @param callback 返回结果
     * @param response 请求结果
     */
    @SuppressWarnings("unchecked")
    private void handleSuccess(final ResponseCallback callback, JSONObject response) {
        final long startTime = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}
                , new byte[]{}), StringDecoder.decode(new byte[]{}
                , new byte[]{}) + response);
        // With no callback, the response is only logged, and it is neither parsed nor dispatched.
        if (callback != null) {
            // The result may be null if the transformed text is not valid JSON or no response
            // class is resolved. That null is still dispatched as a success.
            T responseObject = parseResponse(response);

            DebugLog.info(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + ((responseObject != null) ? responseObject : StringDecoder.decode(new byte[]{}
                    , new byte[]{})));
            ResponseDispatcher.success(callback, responseObject);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 请求失败处理
     *
     * @param callback 结果回调
     * @param e        Volley错误
     */
    private static void handleError(final ResponseCallback callback, VolleyError e) {
        final long startTime = System.currentTimeMillis();
        DebugLog.info(StringDecoder.decode(new byte[]{}
                , new byte[]{}), StringDecoder.decode(new byte[]{}
                , new byte[]{}) + e.getMessage());
        // Only the error's message is forwarded, and per Throwable.getMessage it can be null.
        if (callback != null) {
            ResponseDispatcher.failure(callback, e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 创建JSON请求体
     *
     * @param jsonBody 原始JSON字符串
     * @return 加密后的JSON对象
     */
    private JSONObject buildRequestBody(String jsonBody) {
        final long startTime = System.currentTimeMillis();
        // When the subclass returns no encryptor, the plain JSON string is used unchanged as the
        // field value.
        if (getEncryptor() != null) {
            jsonBody = getEncryptor().transform(jsonBody);
        }
        JSONObject paramJson = new JSONObject();
        try {
            // The whole body string becomes the value of a single field whose key is decoded at
            // run time, so the posted object holds one field rather than the request's own fields.
            // If put fails, the trace is printed and an empty object is returned.
            paramJson.put(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), jsonBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramJson;
    }

    /**
     * 解密响应内容
     *
     * @param response 响应数据
     * @return 解密后的JSON对象
     */
    private JSONObject decryptResponse(JSONObject response) {
        final long startTime = System.currentTimeMillis();
        // A null response short-circuits to null, which parseResponse treats as no result.
        if (response == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // The object is turned back into text so a string cipher can run over it; without a
        // decryptor the text is parsed back as it is.
        String responseStr = response.toString();

        if (getDecryptor() != null) {
            responseStr = getDecryptor().transform(responseStr);
        }

        JSONObject responseJson = null;
        try {
            // Text that is not valid JSON leaves responseJson null after the stack trace is
            // printed.
            responseJson = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseJson;
    }

    /**
     * 解析响应内容
     *
     * @param response 响应数据
     * @return 解析后的对象
     */
    private T parseResponse(JSONObject response) {
        final long startTime = System.currentTimeMillis();
        JSONObject responseJson = decryptResponse(response);
        Class<T> responseType = getResponseType();
        if (responseJson == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890682L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        T responseObject = null;
        // responseType is null when the type argument is not a plain class, and then the result is
        // null even for a valid reply.
        if (responseType != null) {
            // fastjson binds the JSON text to the resolved class, for example
            // GameAccountLoginResponse when called from GameAccountLoginApi.
            responseObject = JSON.parseObject(responseJson.toString(), getResponseType());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseObject;
    }

    /**
     * This returns the cipher for outgoing bodies, or null to send the JSON string unencrypted.
     */
    protected abstract JsonCipher getEncryptor();

    /**
     * This returns the cipher for response text, or null to parse responses as received.
     */
    protected abstract JsonCipher getDecryptor();

    /**
     * 通过反射获取返回参数类型
     *
     * @return 返回参数Class
     */
    @SuppressWarnings("unchecked")
    private Class<T> getResponseType() {
        final long startTime = System.currentTimeMillis();
        Class<T> tp = null;
        // For GameAccountLoginApi, the generic superclass is
        // DefaultJsonRequest<GameAccountLoginResponse>, so params[0] is GameAccountLoginResponse.
        // If the direct superclass has no type arguments, this cast throws ClassCastException
        // outside the try.
        ParameterizedType ptype = (ParameterizedType) getClass().getGenericSuperclass();
        if (ptype != null) {
            Type[] params = ptype.getActualTypeArguments();
            try {
                // If the argument is a type variable, as when DefaultJsonRequest itself is
                // instantiated, the cast fails, the trace is printed and tp stays null.
                tp = (Class<T>) params[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890682L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tp;
    }

}
