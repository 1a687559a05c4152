/*
 * Builds POST requests to a path from StringDecoder and sends them through the one shared instance
 * that getInstance returns. Each public method builds the request URL and takes a header JSON from
 * NetParamsBuilder.createHeader. It stores the encoded business payload in that JSON under one
 * key, wraps it with NetParamsBuilder.header and adds a JsonServerRequest to the inherited
 * requestQueue. buildPayload adds the app directory name, device id and current time to the
 * caller's JSON, compresses it with ByteUtils and Base64-encodes it. postSigned also adds an
 * integer from SettingsManager, while postSignedWithRetry sets a 5 second timeout with no retries.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.ByteUtils;
import com.syvetor.business.net.ApiCall;
import com.syvetor.business.net.BaseRequestManager;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * VIP 接口请求管理类
 * 对请求参数进行额外的编码处理
 */
public class SignedRequestClient extends BaseRequestManager {

    /**
     * Private so that getInstance is the only way to create one; the base class receives the
     * application from AppSystemUtils.
     */
    private SignedRequestClient() {
        super(AppSystemUtils.getApplication());
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile SignedRequestClient instance;

    /**
     * Checks once without the lock for the fast path and again inside it, so two threads racing on
     * first use create only one instance.
     */
    public static SignedRequestClient getInstance() {
        if (instance == null) {
            synchronized (SignedRequestClient.class) {
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{});
    }

    /**
     * 将业务数据封装为 JSON，并进行特定的混淆编码与 Base64 打包
     */
    private String buildPayload(JSONObject businessParams) {
        // These puts change the caller's JSONObject in place, so the added fields remain in it
        // after the call.
        try {
            businessParams.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), ConfigValues.appSubDirName);
            // 设备标识
            businessParams.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), NetParamsBuilder.getDeviceId(context));

            businessParams.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}), System.currentTimeMillis());

            // getBytes with no argument uses the platform default charset, and 0x3 is passed to
            // ByteUtils.compress as given.
            byte[] encodedBytes = ByteUtils.compress(businessParams.toString().getBytes(), 0x3);
            // NO_WRAP keeps the Base64 text on a single line with no newline characters.
            return new String(Base64.encode(encodedBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any step throws, the stack trace is printed and the plain, unencoded JSON text is
        // returned instead, including any fields that were added before the failure.
        return businessParams.toString();
    }

    /**
     * 发起编码后的 POST 请求
     */
    public ApiCall postSigned(JSONObject businessParams,
                              Response.Listener<JSONObject> successListener,
                              Response.ErrorListener errorListener) throws Exception {
        // 构造请求地址
        String requestUrl = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                getTag(),
                BuildFlags.isDebug()
        );

        JSONObject wrapperJson = NetParamsBuilder.createHeader(context);

        // This value is written into businessParams before buildPayload runs, so it ends up inside
        // the encoded payload and not in the outer header.
        int currentHour = SettingsManager.getInstance().getIntValue();
        businessParams.put(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                currentHour
        );

        wrapperJson.put(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                buildPayload(businessParams)
        );

        JsonServerRequest request = new JsonServerRequest(
                requestUrl,
                NetParamsBuilder.header(wrapperJson, BuildFlags.isDebug()),
                successListener,
                errorListener
        );

        request.setUseTestHost(true);
        requestQueue.add(request);
        // JSONException from any put is passed to the caller through the declared throws
        // Exception; on success the queued request is returned wrapped in an ApiCall.
        return ApiCall.of(request);
    }

    /**
     * 编码 POST + 自定义超时
     */
    public ApiCall postSignedWithRetry(JSONObject businessParams,
                                       Response.Listener<JSONObject> successListener,
                                       Response.ErrorListener errorListener) throws Exception {
        String requestUrl = NetParamsBuilder.buildParamsWithBase(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                getTag(),
                BuildFlags.isDebug()
        );

        // Unlike postSigned, this method adds no SettingsManager value, so the payload carries
        // only the caller's fields plus those added by buildPayload.
        JSONObject wrapperJson = NetParamsBuilder.createHeader(context);

        wrapperJson.put(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                buildPayload(businessParams)
        );

        JsonServerRequest request = new JsonServerRequest(
                requestUrl,
                NetParamsBuilder.header(wrapperJson, BuildFlags.isDebug()),
                successListener,
                errorListener
        );

        request.setUseTestHost(true);
        // 5 秒超时，不重试
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 0.0F));

        requestQueue.add(request);
        return ApiCall.of(request);
    }
}
