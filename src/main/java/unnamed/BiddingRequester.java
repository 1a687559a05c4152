/*
 * Sends a server-to-server bid request for one ad slot and reports the result through a
 * NetCallback, always typed as CSJS2SBiddingBean.Resp. One lazily created instance, built on the
 * app-wide context, serves all callers. On each call, requestBidding reads AdConfigManager's
 * bidding flag and picks one of two request formats. Both formats send to NetHost's base URL with
 * method code 1, which is POST in Volley's numbering. The custom path converts its own BidResponse
 * into Resp, so callers handle a single type whichever path ran.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetHost;
import com.telmeno.core.base.net.RequestHeaders;
import com.telmeno.core.base.utils.DeviceInfoUtil;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingCustomBean;

public final class BiddingRequester extends BaseNetController {

    /**
     * The JVM initialises this holder class on first access, so the instance is created once,
     * lazily, and without explicit locking.
     */
    private static class SingletonHolder {
        private static final BiddingRequester instance = new BiddingRequester();
    }

    public static BiddingRequester getInstance() {
        long startTime = System.currentTimeMillis();
        ;BiddingRequester ret = SingletonHolder.instance;;
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The context is read from AdCoreConfig only once, when the singleton is first created; later
     * changes to AdCoreConfig's context are not seen here.
     */
    private BiddingRequester() {
        super(AdCoreConfig.getContext());
    }

    /**
     * The flag is read on every call, so a config change affects the next request. ip is used only
     * by the custom path and is dropped on the CSJ path. The callback gets either onSuccess or
     * onFail through the request's listeners.
     */
    public void requestBidding(
        String sdkToken,
        String adxId,
        String adSpotId,
        String ip,
        NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();if (AdConfigManager.getInstance().isBiddingEnabled()) {
            requestCustomBidding(sdkToken, adxId, adSpotId, ip, callback);
        } else {
            requestCsjBidding(sdkToken, adxId, adSpotId, callback);
        }long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The slot id is built from fixed string pieces joined with the app id, adxId and adSpotId, in
     * that order. The custom path builds the same id, so both formats address the slot the same
     * way. One extra header pair is added to the base headers, and the reply is parsed against
     * Resp's default instance.
     */
    private void requestCsjBidding(
        String sdkToken,
        String adxId,
        String adSpotId,
        NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest request = (ProtoRequest)
            ProtoRequest.builder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                    .setToken(StringUtils.nonNull(sdkToken))
                    .addAdsLots(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getAppId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adxId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId)
                    .build())
                .url(NetHost.getBaseUrl())
                .headers(
                    RequestHeaders.add(RequestHeaders.base(),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(1)
                .success((Response.Listener<CSJS2SBiddingBean.Resp>) resp -> onCsjResponse(callback, resp))
                .fail(e -> onCsjError(callback, e))
                .build();
        request.request();
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole message is serialised to JSON only when debug logging is on, which avoids that
     * cost otherwise. The response is then passed through unchanged.
     */
    private static void onCsjResponse(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(resp));
        }
        callback.onSuccess(resp);
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error message reaches the caller, and Throwable.getMessage may be null.
     */
    private static void onCsjError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError e) {
        long startTime = System.currentTimeMillis();
        callback.onFail(e.getMessage());
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests here set their address directly with url(...) and do not use a service name.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Unlike the CSJ path, this sets raw mode and an explicit content type instead of an extra
     * header. The request carries the session id as request id, the caller's ip, the SDK token and
     * exactly one ad slot. The reply is parsed as a BidResponse, not a Resp.
     */
    private void requestCustomBidding(
        String sdkToken,
        String adxId,
        String adSpotId,
        String ip,
        NetCallback<CSJS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest request = (ProtoRequest)
            ProtoRequest.builder(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRaw()
                .setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                    .setRequestId(StringUtils.nonNull(DeviceInfoUtil.getSessionId()))
                    .setAdxName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setIp(StringUtils.nonNull(ip))
                    .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                        .setId(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + AdCoreConfig.getAppId() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adxId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adSpotId)
                        .build())
                    .setSdkToken(StringUtils.nonNull(sdkToken))
                    .build())
                .url(NetHost.getBaseUrl())
                .contentType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .method(1)
                .success((Response.Listener<CSJS2SBiddingCustomBean.BidResponse>) response -> onCustomResponse(callback, response))
                .fail(e -> onCustomError(callback, e))
                .build();
        request.request();
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike onCsjResponse, this logs the full response whatever the debug setting. Status code,
     * reason and description are copied on every reply. Only the first ad is read, and any others
     * are ignored.
     */
    private static void onCustomResponse(NetCallback<CSJS2SBiddingBean.Resp> callback, CSJS2SBiddingCustomBean.BidResponse response) {
        long startTime = System.currentTimeMillis();
        AppLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
        CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
            .setStatusCode(response.getStatusCode())
            .setReason(response.getReason())
            .setDesc(response.getDesc());

        if (response.getAdsCount() > 0) {
            // Divides by 100.0, so a bid price of 1250 becomes 12.5 in Resp. With zero ads, price
            // is left unset and only status, reason and description are filled.
            builder.setPrice(response.getAds(0).getPrice() / 100.0);
            CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = response.getAds(0).getCreative();
            // The markup and notice URLs are copied only when the creative has at least one win or
            // loss notice URL. Otherwise the Resp carries a price but no adm.
            if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                builder.setAdm(creative.getAdm());
                for (String winNoticeUrl : creative.getWinNoticeUrlList()) {
                    builder.addWinNoticeUrl(winNoticeUrl);
                }
                for (String lossNoticeUrl : creative.getLossNoticeUrlList()) {
                    builder.addLossNoticeUrl(lossNoticeUrl);
                }
            }
        }
        // onSuccess is called for every parsed reply whatever its status code, so callers must
        // check the status code themselves.
        callback.onSuccess(builder.build());
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This mirrors onCsjError: only the message string is forwarded.
     */
    private static void onCustomError(NetCallback<CSJS2SBiddingBean.Resp> callback, VolleyError e) {
        long startTime = System.currentTimeMillis();
        callback.onFail(e.getMessage());
        long time = System.currentTimeMillis() - startTime;
        if(time > 1694422892295L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
