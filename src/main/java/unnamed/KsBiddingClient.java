/*
 * Sends a server-to-server bid request for one ad position and hands the outcome to a NetCallback
 * as a KuaiShouS2SBiddingBean.Resp. requestBid picks one of two transports based on
 * AdConfigManager: a protobuf request built with ProtoRequest, or a JSON POST queued on the shared
 * Volley RequestQueue whose reply is copied field by field into the same protobuf response type.
 * Both paths finish asynchronously, reporting success through onSuccess and transport or parse
 * errors through onFail with a message string. One process-wide instance is reached through
 * getInstance.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBiddingClient extends com.telmeno.core.base.net.BaseNetController{

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this nested class, and
     * JVM class initialization guarantees that creation happens once even under concurrent first
     * calls.
     */
    private static class InstanceHolder{
        private final static KsBiddingClient INSTANCE = new KsBiddingClient();
    }
    public static KsBiddingClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The context given to the base controller is whatever AdCoreConfig returns at the moment the
     * singleton is first created.
     */
    protected KsBiddingClient() {
        super(AdCoreConfig.getContext());
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    protected String getUserAgent() {
        return com.telmeno.core.base.net.NetHost.getBaseUrl();
    }

    /**
     * sdkAdSource is only sent on the JSON path and is ignored by the protobuf path; the JSON path
     * also takes its request id from AdConfigManager rather than from the caller.
     */
    public  final void requestBid(final String token, final String positionId, final String sdkAdSource, final com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> param) {

        // JSON bidding endpoint when enabled in the config, protobuf request otherwise
        if(AdConfigManager.getInstance().useJsonBidding()){
            postBidJson(token,positionId,AdConfigManager.getInstance().getRequestId(),sdkAdSource,param);
        }else{
            sendBidRequest(token,positionId,param);
        }

    }

    private void sendBidRequest(String sdkToken, String positionId, com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> async) {
        // The request carries exactly one AdImpInfo; Long.parseLong throws NumberFormatException
        // for a non-numeric id such as "abc", which escapes requestBid before anything is sent, so
        // the callback is never called in that case.
        final KuaiShouS2SBiddingBean.Req msg = KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(com.telmeno.core.base.utils.StringUtils.nonNull(sdkToken)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(positionId)).build()).build();
        String bidUrl = com.telmeno.core.base.net.NetUrlHelper.buildUrl(com.telmeno.core.base.net.NetHost.getBaseUrl(), StringDecoder.decode(new byte[]{},
                new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The default instance is handed to ProtoRequest.builder along with the context, giving
        // the builder the Resp type that the success listener receives.
        KuaiShouS2SBiddingBean.Resp defInstance = KuaiShouS2SBiddingBean.Resp.getDefaultInstance();

        ProtoRequest.ProtoRequestBuilder<KuaiShouS2SBiddingBean.Resp> protoRequestBuilder = ProtoRequest.builder(context, defInstance);
        // method(1) selects Volley's POST code.
        protoRequestBuilder.setRequestMessage(msg).url(bidUrl).method(1);
        ProtoRequest request = (ProtoRequest) protoRequestBuilder.success(new Response.Listener<KuaiShouS2SBiddingBean.Resp>() {
            @Override
            public void onResponse(KuaiShouS2SBiddingBean.Resp response) {
                onBidSuccess(async, response);
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onBidError(async, error);
            }
        }).build();
        // Nothing reaches the callback until Volley invokes one of the two listeners set above.
        request.request();

    }

    /**
     * The response is rendered to JSON text only when debug logging is on, so JsonFormat does not
     * walk the message in normal runs.
     */
    private static void onBidSuccess(com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> finalParam, KuaiShouS2SBiddingBean.Resp response) {
        if (AppLog.isDebugEnabled()) {
            AppLog.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + new JsonFormat().printToString(response));
        }
        finalParam.onSuccess(response);
    }

    /**
     * Only the error's message is forwarded, and it may be null; the VolleyError itself is not
     * passed on.
     */
    private static void onBidError(com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> async, VolleyError volleyError) {
        async.onFail(volleyError.getMessage());
    }


    private final void postBidJson(final String sdkToken, final String positionId, String requestId,final String sdkAdSource, final com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> async) {


        String url = StringDecoder.decode(new byte[]{},
                new byte[]{});

        // Any exception while building the body or queueing the request, such as a JSONException
        // from put, becomes onFail, so this path reports setup errors through the callback instead
        // of throwing.
        try {
            JSONObject postData = new JSONObject();

            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), requestId);
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sdkAdSource);
            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), sdkToken);

            // The impression list holds a single entry at index 0 with the position id, kept as a
            // string here unlike the numeric id on the protobuf path, and the integer 1.
            JSONArray mAdInfoList = new JSONArray();
            JSONObject impItem = new JSONObject();
            impItem.put(StringDecoder.decode(new byte[]{}, new byte[]{}),positionId);
            impItem.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),1);

            mAdInfoList.put(0,impItem);

            postData.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}),mAdInfoList);

            AppLog.verbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}),StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            AppLog.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),StringDecoder.decode(new byte[]{},
                    new byte[]{}) + url);
            AppLog.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),StringDecoder.decode(new byte[]{},
                    new byte[]{}) + postData.toString());
            AppLog.verbose(StringDecoder.decode(new byte[]{},
                    new byte[]{}),StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Method 1 is Volley's POST; url is passed to the handlers only so they can log it.
            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(1,
                    url,
                    postData,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            onJsonResponse(url, async, jsonObject);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            onJsonError(url,async,volleyError);
                        }
                    });

            // add returns at once; one of the two listeners runs later when the request completes.
            com.telmeno.core.base.net.RequestQueueProvider.getRequestQueue(AdCoreConfig.getContext()).add(jsonArrayRequest);
        } catch (Exception e) {
            async.onFail(e.getMessage());
        }
    }

    /**
     * Absent numbers default to -1 and absent strings to empty, so even an empty JSON reply yields
     * a Resp through onSuccess rather than a failure.
     */
    private static void onJsonResponse(String url, com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> finalParam, JSONObject jsonObject) {
        AppLog.verbose(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}) + url);
        AppLog.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}) + jsonObject.toString());
        AppLog.verbose(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}));

        try {
            long result = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), -1);
            String errMsg = jsonObject.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            long requestId = jsonObject.optLong(StringDecoder.decode(new byte[]{},
                    new byte[]{}), -1);
            // The numeric value read into requestId fills llsid here and, as text, Resp.requestId
            // below.
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder resBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                    .setResult(result)
                    .setErrorMsg(errMsg)
                    .setLlsid(requestId)
                    .setEgid(jsonObject.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}),""))
                    .setCookie(jsonObject.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}),""))
                    .setImpAdInfo(jsonObject.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}),""))
                    .setExtra(jsonObject.optString(StringDecoder.decode(new byte[]{},
                            new byte[]{}),""));

            JSONArray adBidList = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Entries that are not JSON objects are skipped; a bid missing its creative id gets -1
            // and missing prices get 0, so an ecpm of 0 cannot be told apart from an absent one.
            if(adBidList != null && adBidList.length() > 0){
                for(int i = 0 ; i < adBidList.length();i++){
                    JSONObject adBidItem = adBidList.optJSONObject(i);
                    if(adBidItem != null){
                        final KuaiShouS2SBiddingBean.AdBids bid = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                .setCreativeId(adBidItem.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), -1))
                                .setEcpm(adBidItem.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 0))
                                .setBidEcpm(adBidItem.optLong(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 0))
                                .setWinNoticeUrl(adBidItem.optString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),""))
                                .setLossNoticeUrl(adBidItem.optString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),"")).build();


                        resBuilder.addAdBids(bid);
                    }
                }
            }

            // requestId + "" turns the long into text: a reply without that field gives "-1",
            // while a value of 42 gives "42".
            KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                    .setRequestId(requestId + "")
                    .setKsOriginResponse(resBuilder.build()).build();

            finalParam.onSuccess(resp);
        } catch (Exception e) {
            // Any exception ends here, including one thrown by the callback's own onSuccess, in
            // which case onFail follows onSuccess for the same request.
            finalParam.onFail(e.getMessage());
        }
    }

    /**
     * The decoded fallback message is used only when volleyError is null; otherwise its getMessage
     * result, which may itself be null, is logged and passed to onFail.
     */
    private static void onJsonError(String url, com.telmeno.core.base.net.NetCallback<KuaiShouS2SBiddingBean.Resp> finalParam, VolleyError volleyError) {

        String msg = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if(volleyError != null){
            msg = volleyError.getMessage();
        }
        AppLog.verbose(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}));
        AppLog.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}) + url);
        AppLog.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}) + msg);
        AppLog.verbose(StringDecoder.decode(new byte[]{},
                new byte[]{}),StringDecoder.decode(new byte[]{},
                new byte[]{}));

        finalParam.onFail(msg);
    }
}
