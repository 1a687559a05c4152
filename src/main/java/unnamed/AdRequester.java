/*
 * Singleton network controller that turns an app id, slot id and SDK token into a BidRequest
 * holding app, device and network data. It serializes the request to JSON with fastjson and sends
 * it through NetRequest. The Volley success and error listeners hand the outcome to the caller's
 * NetCallback. The instance is built lazily with the context taken from AdCoreConfig, so that
 * context must be set before the first getInstance call.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetHost;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告请求单例
 */
public final class AdRequester extends BaseNetController {


    /**
     * Reading SingletonHolder.INSTANCE triggers the holder's class initialization on first use,
     * and the JVM runs that initialization once even under concurrent calls.
     */
    public static AdRequester getInstance() {
        long rrvvnw_ = System.currentTimeMillis();
        AdRequester result = SingletonHolder.INSTANCE;
        long qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891422L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected String getServiceName() {
        long rrvvnw_ = System.currentTimeMillis();
        
        long qwgupbp_ = 0;
        
        qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891422L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    //静态内部类实现----单例
    private static class SingletonHolder {
        /**
         * Created only when SingletonHolder is first touched, not when AdRequester itself loads.
         */
        private static final AdRequester INSTANCE = new AdRequester();
    }

    private AdRequester() {
        // The context is read once here and kept by the base controller, so a context set in
        // AdCoreConfig later is not picked up.
        super(AdCoreConfig.getContext());
    }

    /**
     * Converts the Volley JSONObject back to a string and lets fastjson bind it to AdResponse
     * before passing it to onSuccess. An exception from that binding is not caught here.
     */
    private static void parseResponse(NetCallback callback, JSONObject response) {

        long rrvvnw_ = System.currentTimeMillis();

        // 直接创建AdResponse对象
        callback.onSuccess(com.alibaba.fastjson.JSON.parseObject(response.toString(), AdResponse.class));

        long qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891422L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * The callback receives whatever message the VolleyError carries, which can be null when the
     * error has no detail.
     */
    private static void handleError(NetCallback callback, VolleyError error) {

        long rrvvnw_ = System.currentTimeMillis();

        // 使用默认的错误信息
        callback.onFail(error.getMessage());

        long qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891422L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * @param appId    应用ID
     * @param slotId   广告代码位
     * @param sdkToken SDK令牌
     */
    public final void requestAd(String appId, String slotId, String sdkToken, NetCallback<AdResponse> callback) {
        long rrvvnw_ = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        
        // 创建impression
        List<BidRequest.Impression> impressions = new ArrayList<>();
        // Exactly one impression is sent, keyed by the slot id. Its impId is left unset.
        BidRequest.Impression impression = new BidRequest.Impression();
        impression.placementId = slotId;
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        impressions.add(impression);
        request.impressions = impressions;

        // 创建app信息
        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation is always sent as 1, whatever the real screen orientation is.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        request.app = app;

        // 创建device信息
        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceUtil.getWebUserAgent();
        // deviceType is always 1. Width comes from the app screen width while height comes from
        // the full screen height.
        device.deviceType = 1;
        device.brand = android.os.Build.BRAND;
        device.make = android.os.Build.MANUFACTURER;
        device.model = android.os.Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = android.os.Build.VERSION.RELEASE;
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        //区分运营商
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        
        // 设置网络类型
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101, Wi-Fi to 100, and 2G/3G/4G to 2/3/4. Any other type, including
        // none or unknown, maps to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            // 默认设置为未知网络
            device.connectionType = 0;
        }

        // 设置其他设备信息
        device.imei = DeviceUtil.getImei(AdCoreConfig.getContext());
        // Each identifier (IMEI, OAID, dpid) is sent both raw and hashed with
        // FileHashUtil.hashString, so the two values always come from the same input.
        device.imeiMd5 = FileHashUtil.hashString(device.imei);
        device.oaid = AdCoreConfig.getDeviceIds().getOaid();
        device.oaidMd5 = FileHashUtil.hashString(device.oaid);
        device.dpid = DeviceUtil.getUniqueDeviceId(AdCoreConfig.getContext());
        device.dpidMd5 = FileHashUtil.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        
        // requestId, test and auctionType are never set here. The null id is omitted from the
        // JSON, while test and at go out as 0 because they are primitives.
        request.sdkToken = sdkToken;

        // 构建请求URL
        String url = NetUrlHelper.buildUrl(NetHost.getBaseUrl(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 将请求参数转换为JSON
        try {
            // fastjson produces the string using the @JSONField names, then org.json parses it
            // because NetRequest.json takes a JSONObject. If that parse throws, nothing is sent
            // and the callback is never invoked.
            JSONObject jsonBody = new JSONObject(com.alibaba.fastjson.JSON.toJSONString(request));

            // 发送请求
            ((NetRequest) NetRequest.requestBuilder(context).url(url)
                    .json(jsonBody)
                    .method(1)
                    .success(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            parseResponse(callback, response);
                        }
                    })
                    .fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            handleError(callback, error);
                        }
                    })
                    .build())
                    .request();
        } catch (JSONException e) {
            // JSON转换失败时不发送请求
        }

        long qwgupbp_ = System.currentTimeMillis();
        if (qwgupbp_ - rrvvnw_ > 1694422891422L) {
            System.out.println(qwgupbp_ - rrvvnw_ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
