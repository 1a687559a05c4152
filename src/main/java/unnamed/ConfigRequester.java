/*
 * Builds JSON POST requests to the service host, puts them on the request queue inherited from
 * BaseRequestManager and returns an ApiCall handle for each. All three variants follow one
 * pattern: build the URL from the debug-dependent base URL and the tag, start the body from the
 * device header made from the context, add fields specific to the variant, wrap the body with
 * NetParamsBuilder.header and enqueue the request. The signed variant also pulls the account token
 * through ServiceRouter and two values from SettingsManager, so the account service must be
 * initialised before it is called. Responses and errors arrive only through the supplied Volley
 * listeners.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.ApiCall;
import com.syvetor.business.net.BaseRequestManager;
import com.syvetor.business.net.JsonServerRequest;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ConfigRequester extends BaseRequestManager {
    private static ConfigRequester instance;

    protected ConfigRequester() {
        super(AppSystemUtils.getApplication());
    }

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public synchronized static ConfigRequester getInstance() {

        if (instance == null) {
            instance = new ConfigRequester();
        }
        return instance;
    }

    /**
     * 获取请求路径
     *
     * @return 请求路径
     */
    @Override
    protected String getRequestPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 配置文件请求方法,此处返回ApiCall
     *
     * @param requestCallback 请求成功回调函数
     * @param errorListener   请求错误回调
     * @return 请求控制类
     * @throws Exception
     */
    public ApiCall requestSigned(Response.Listener<JSONObject> requestCallback, final Response.ErrorListener errorListener) throws Exception {
        // Built on each call from BuildFlags.isDebug(), so the debug or release host is chosen at
        // request time rather than once.
        String url = NetParamsBuilder.joinParamStringWithHost(
        		NetParamsBuilder.getBaseUrl(BuildFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
            getTag(),
            BuildFlags.isDebug()
        );
        JSONObject postData = NetParamsBuilder.createHeader(context);
        int cp = SettingsManager.getInstance().getIntValue();
        LogUtils.log(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +cp
        );
        // Only positive values are sent; zero or a negative value leaves the field out of the body
        // entirely.
        if(cp > 0){
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cp);
        }
        // The token can be an empty string, for example after logout, and is still put into the
        // body.
        String uid = ServiceRouter.getInstance().getAccountService().getToken();
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uid);
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SettingsManager.getInstance().isDisabledFlag());
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url,
        		NetParamsBuilder.header(postData, BuildFlags.isDebug()), requestCallback, errorListener);
        // Set the same way on every variant in this class.
        jsonServerRequest.setUseTestHost(true);
        // Enqueueing returns at once; the listeners run later when Volley delivers, and the
        // returned ApiCall wraps this same request object.
        requestQueue.add(jsonServerRequest);

        //返回请求控制类
        return ApiCall.of(jsonServerRequest);
    }

    /**
     * 配置文件请求方法,此处返回ApiCall
     *
     * @param requestCallback 请求成功回调函数
     * @param errorListener   请求错误回调
     * @return 请求控制类
     * @throws Exception
     */
    public ApiCall requestUnsigned(Response.Listener<JSONObject> requestCallback, final Response.ErrorListener errorListener) throws Exception {
        // Same URL building as requestSigned, but the body carries only the device header, with no
        // token and no settings values.
        String url = NetParamsBuilder.joinParamStringWithHost(
        		NetParamsBuilder.getBaseUrl(BuildFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getTag(),
                BuildFlags.isDebug()
        );
        JSONObject postData = NetParamsBuilder.createHeader(context);

        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetParamsBuilder.header(postData, BuildFlags.isDebug()), requestCallback, errorListener);
        jsonServerRequest.setUseTestHost(true);
        requestQueue.add(jsonServerRequest);

        //返回请求控制类
        return ApiCall.of(jsonServerRequest);
    }

    /**
     * Like requestUnsigned with one extra body field holding the given versionCode; a
     * JSONException from put surfaces through the throws clause.
     */
    public ApiCall requestWithCode(int versionCode, Response.Listener<JSONObject> requestCallback, final Response.ErrorListener errorListener) throws Exception {
        String url = NetParamsBuilder.joinParamStringWithHost(
        		NetParamsBuilder.getBaseUrl(BuildFlags.isDebug()),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
            getTag(),
            BuildFlags.isDebug()
        );
        JSONObject postData = NetParamsBuilder.createHeader(context);
        postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        JsonServerRequest jsonServerRequest = new JsonServerRequest(url, NetParamsBuilder.header(postData, BuildFlags.isDebug()), requestCallback, errorListener);
        jsonServerRequest.setUseTestHost(true);
        requestQueue.add(jsonServerRequest);
        return ApiCall.of(jsonServerRequest);
    }
}
