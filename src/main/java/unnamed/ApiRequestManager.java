/*
 * Builds network requests for a shared Volley queue and hands each one back wrapped in an ApiCall;
 * the responses arrive later through the caller's listener or error listener. A single lazily
 * created instance is shared, and it uses the inherited context and requestQueue. Most methods
 * follow the same order. They build the URL from a decoded base plus either getRequestPath() or
 * getTag() and the debug flag. Then they fill a header JSON, add fields, wrap it with
 * NetParamsBuilder.header, create the request, set the test-host flag and enqueue it.
 * requestWithDeviceId puts the device id in the URL and sends no body.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.net.ApiCall;
import com.syvetor.business.net.BaseRequestManager;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiRequestManager extends BaseRequestManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to an object whose construction has not finished.
     */
    private static volatile ApiRequestManager instance;
    /**
     * Private, so getInstance is the only way to get an instance; the application object goes to
     * the base constructor, which ties the manager to the application rather than to an activity.
     */
    private ApiRequestManager() {
        super(AppSystemUtils.getApplication());
    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, keeps two racing threads from each creating an instance.
     */
    public static ApiRequestManager getInstance() {
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                if (instance == null) {
                    instance = new ApiRequestManager();
                }
            }
        }

        return instance;
    }

    /**
     * Supplies the path for requestWithParams, requestBasic and requestAlipayAuth; the other
     * request methods pass getTag() instead.
     */
    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }



    /**
     * Sends the seven AuthUser fields, each under its own decoded key, in a fixed order.
     * JSONObject.put throws a checked JSONException, which escapes through the throws clause
     * before anything is enqueued. A null field value makes put remove that key, so the key is
     * left out rather than sent as null.
     */
    public ApiCall requestWithParams(AuthUser params,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getRequestPath(), BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.authCode);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.authToken);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.userName);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.userId);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.unionId);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.avatar);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.gender);

        // The returned object, not jsonObject itself, becomes the request body, so fields added
        // after this line would not be sent.
        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData,
                listener, errorListener);
        // Each method in this class sets this flag to true before enqueueing.
        request.setUseTestHost(true);
        // Enqueueing starts the request asynchronously. ApiCall.of receives this same request
        // object, so the caller keeps a handle to the request that is in flight.
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * Sends only the fields that createHeader puts in, to the same base and path as
     * requestWithParams.
     */
    public ApiCall requestBasic(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getRequestPath(), BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context);

        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData,
                listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * Sends the Alipay open id and user id under two decoded keys. As with the other put calls, a
     * null value leaves its key out of the body.
     */
    public ApiCall requestAlipayAuth(AlipayAuthBean params,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getRequestPath(), BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.aliOpenId);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.aliUserId);

        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData,
                listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * Unlike requestWithParams, this builds the URL from getTag() and sends only userId from the
     * AuthUser.
     */
    public ApiCall requestByParam(AuthUser params,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getTag(), BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                params.userId);

        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData,
                listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * The device id is spliced between two decoded URL pieces before the base is built, so it
     * travels in the URL. The body passed to JsonServerRequest is null, and no header JSON is
     * created.
     */
    public ApiCall requestWithDeviceId(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + NetParamsBuilder.getDeviceId(AppSystemUtils.getApplication()) +
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}),
                getTag(), BuildFlags.isDebug()
        );

        JsonServerRequest request = new JsonServerRequest(urlString, null, listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    public ApiCall requestWithUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getTag(), BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context);
        // A failure in any step below is caught and only printed, and the request is still sent.
        // For example, if getToken throws, the IMEI field stays in the body but the token and the
        // settings flag are missing.
        try {
            String imei = DeviceInfo.getImei(context);
            // isEmpty covers both null and "", so a device without a readable IMEI sends no IMEI
            // key at all.
            if (!TextUtils.isEmpty(imei)) {
                // the IMEI is sent encoded, then Base64 without line wraps
                byte[]encodedBytes = ByteUtils.compress(imei.getBytes(), 3);
                // The compressed bytes are Base64 encoded without line breaks, and the text is
                // built with a charset whose name is also decoded.
                jsonObject.put(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                        new String(Base64.encode(encodedBytes, Base64.NO_WRAP),
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{})));
            }

            // The token comes from the account service through ServiceRouter. A null token makes
            // put drop the key.
            String account = ServiceRouter.getInstance().getAccountService().getToken();
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), account);

            // Sends the boolean from SettingsManager as a JSON boolean.
            jsonObject.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), SettingsManager.getInstance().isDisabledFlag());
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData,
                listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * Uses the two-argument createHeader with false, unlike the one-argument form used by most
     * methods here. finalString holds a JSONObject despite its name.
     */
    public ApiCall requestWithDefaults(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}),
                getTag(),
                BuildFlags.isDebug()
        );

        JSONObject jsonObject = NetParamsBuilder.createHeader(context, false);

        JSONObject finalString = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());
        JsonServerRequest request = new JsonServerRequest(urlString, finalString, listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    /**
     * Sends one caller-supplied string under one decoded key. A null value leaves that key out of
     * the body.
     */
    public ApiCall requestWithValue(String value,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        String urlString = NetParamsBuilder.buildParamsWithBase(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getTag(), BuildFlags.isDebug());
        JSONObject jsonObject = NetParamsBuilder.createHeader(context);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), value);
        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());
        JsonServerRequest request = new JsonServerRequest(urlString, postData, listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }

    public ApiCall requestWithIntParam(int status,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
            throws Exception {
        // The id is fetched before the URL is built. Since this runs outside any try block, an
        // exception here stops the method before anything is enqueued.
        final String uid = AppSystemUtils.getOrCreateUniqueId();
        String urlString = NetParamsBuilder.buildParamsWithBase(StringDecoder.decode(
                new byte[]{},
                new byte[]{}),
                getTag(), BuildFlags.isDebug());
        JSONObject jsonObject = NetParamsBuilder.createHeader(context, false);
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), uid);
        // status is put as an int, so it is sent as a JSON number rather than a string.
        jsonObject.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}), status);
        JSONObject postData = NetParamsBuilder.header(jsonObject, BuildFlags.isDebug());

        JsonServerRequest request = new JsonServerRequest(urlString, postData, listener, errorListener);
        request.setUseTestHost(true);
        requestQueue.add(request);
        return ApiCall.of(request);
    }
}
