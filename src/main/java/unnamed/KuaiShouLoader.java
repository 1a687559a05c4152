/*
 * Loads ads through KsAdSDK and, in bidding mode, runs a server-side bid before any ad is loaded.
 * loadAfterInit gets a bid request token from the SDK and sends it through KsBiddingClient. On a
 * winning answer it rewrites the first bid's win notice URL with its ecpm, stores the rebuilt
 * response as JSON in bidToken and hands the price and notice URLs to setBiddingResult. Every bid
 * failure is posted to the main thread, which moves on to the next loader, records a failure stat
 * and sends a loss notice. Later, createSceneBuilder attaches bidToken to each scene;
 * reportBiddingWin and reportBiddingLoss fill placeholders in the stored notice URLs and fire
 * requests whose outcome is only logged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class KuaiShouLoader extends AdLoader {


    /**
     * These are the values written into the loss notice URL: 1 when the winning loader's source
     * type equals one decoded constant, and 2 for any other winner.
     */
    private static final int SOURCE_MATCHED = 1;
    private static final int SOURCE_UNMATCHED = 2;

    public KuaiShouLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener ad, AdWorkerParams params, String adContainerName) {
        super(context, adSource, positionConfigItem, ad, params, adContainerName);
    }

    @Override
    protected void loadAfterInit() {

        // Outside bidding mode the ad loads at once. In bidding mode this method returns without
        // calling loadAd.
        if(isBiddingMode()){
            String biddingToken = fetchBidRequestToken();
            // A null token, which is what fetchBidRequestToken returns when the SDK has no load
            // manager, also fails here with code 504, and no network request is made.
            if(TextUtils.isEmpty(biddingToken)){
                postBidFailure(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The callback arrives asynchronously, so every failure goes through postBidFailure
            // rather than calling loadNext directly.
            KsBiddingClient.getInstance().requestBid(biddingToken, positionId, ip, new NetCallback<KuaiShouS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(KuaiShouS2SBiddingBean.Resp resp) {
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();

                    String errorCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> data = ksOriginResponse.getAdBidsList();
                    // Only a result of 1 with at least one bid counts as a win, and only the first
                    // bid is used.
                    if(ksOriginResponse.getResult() == 1 && !data.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids dataItem = data.get(0);
                        if(!TextUtils.isEmpty(String.valueOf(dataItem.getBidEcpm()))){
                            //拿到真实的 bidecpm
                            String winNoticeUrl = dataItem.getWinNoticeUrl();
                            // The price comes from getEcpm, not getBidEcpm. The same value is
                            // written back as the bid ecpm and into the notice URL.
                            long bidEcpm = dataItem.getEcpm();
                            if(!TextUtils.isEmpty(winNoticeUrl)){
                                // This replaces a placeholder in the URL with the price, so an
                                // ecpm of 1500 puts "1500" into the win notice.
                                winNoticeUrl = winNoticeUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(bidEcpm));
                            }
                            try {
                                // Protobuf messages are immutable, so bid 0 is rebuilt through
                                // toBuilder with the new ecpm and URL. The printed JSON in
                                // bidToken is what createSceneBuilder later passes to
                                // setBidResponse.
                                ksOriginResponse = ksOriginResponse.toBuilder().setAdBids(0, ksOriginResponse.getAdBids(0).toBuilder().setBidEcpm(bidEcpm).setWinNoticeUrl(winNoticeUrl).build()).build();
                                bidToken = new JsonFormat().printToString(ksOriginResponse);

                                // 媒体竞胜上报
                                double price = dataItem.getEcpm()/100.0;
                                // The reported price is the ecpm divided by 100.0, so 1500 becomes
                                // 15.0.
                                setBiddingResult(bidToken, price, winNoticeUrl,dataItem.getLossNoticeUrl());
                            }catch (Exception e){
                                //转换 jsonstring 失败
                                errorCode = String.valueOf(512);
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                if(TextUtils.isEmpty(errorCode)){
                                    errorCode = String.valueOf(512);
                                }
                                if(TextUtils.isEmpty(errorMsg)){
                                    errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }

                                // A failure to rebuild or print the response ends the bid with
                                // code 512 and returns before any bidding result is set.
                                postBidFailure(errorCode, errorMsg);
                                return;
                            }
                        }else {
                            if(TextUtils.isEmpty(errorCode)){
                                errorCode = String.valueOf(512);
                            }
                            if(TextUtils.isEmpty(errorMsg)){
                                errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            // If no message is present, a default is used before the failure is
                            // reported.
                            postBidFailure(errorCode, errorMsg);
                        }

                    } else {
                        if(TextUtils.isEmpty(errorCode)){
                            errorCode = String.valueOf(512);
                        }
                        if(TextUtils.isEmpty(errorMsg)){
                            errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        // A non-1 result or an empty bid list reports the response's own result
                        // code and message, with defaults filling in an empty message.
                        postBidFailure(errorCode, errorMsg);
                    }

                }
                @Override
                public void onFail(String errorCode) {
                    // A transport failure uses code 510 and passes the callback's string along as
                    // the message.
                    postBidFailure(String.valueOf(510), errorCode);
                }
            });

            return;
        }

        loadAd();
    }


    /**
     * Subclasses wrap their SDK calls in this. Without a load manager the runnable never runs; the
     * dispatcher moves to the next loader and a failure stat is recorded instead.
     */
    protected void runWhenSdkReady(Runnable runnable){
        if(KsAdSDK.getLoadManager() == null){
            loadNext();
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }else {
            runnable.run();
        }
    }



    @Override
    protected void reportBiddingWin() {
        // The notice is sent only when the inherited winNoticeUrl is set.
        if (winNoticeUrl != null) {
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getEcpmByProperty());

            // Two placeholders are replaced, one with this loader's ecpm and one with the
            // inherited secondPrice.
            String winReportUrl = winNoticeUrl.replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(getEcpmByProperty())
            ).replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(secondPrice)
            );
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + winReportUrl);
            // This is a single request with no retry, and both outcomes are only logged.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(winReportUrl).success((Response.Listener<String>) response -> onWinNoticeSuccess(response)).fail((Response.ErrorListener) e -> onWinNoticeError(e)).build().request();
        }
    }

    private void onWinNoticeSuccess(String response) {
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onWinNoticeError(VolleyError e) {
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void reportBiddingLoss() {
        if (lossNoticeUrl != null) {
            // This reads the inherited winnerAdLoader's source type to describe who won.
            String source = winnerAdLoader.getSource().getSourceType();
            int s = source.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? SOURCE_MATCHED : SOURCE_UNMATCHED;
            // The default id stays in place when s is SOURCE_MATCHED.
            String secondAdnId = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (s == SOURCE_UNMATCHED) {
                // map the winning source type to the id expected by the loss report
                if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    secondAdnId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    secondAdnId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (source.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    secondAdnId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    secondAdnId = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            // Three placeholders are filled in turn, with the winner's price, the matched flag (1
            // or 2) and the mapped id.
            String loseReportUrl = lossNoticeUrl.replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(winnerPrice)
            ).replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    String.valueOf(s)
            ).replace(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    secondAdnId
            );
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
            AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loseReportUrl);
            // As with the win notice, the request is not retried and its result is only logged.
            NetRequest.requestBuilder(AdCoreConfig.getContext()).url(loseReportUrl).success((Response.Listener<String>) response -> onLossNoticeSuccess(response)).fail((Response.ErrorListener) e -> onLossNoticeError(e)).build().request();
        }
    }

    private void onLossNoticeSuccess(String response) {
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void onLossNoticeError(VolleyError e) {
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // ECPM calculation is offered only when the loader bids.
        return isBiddingMode();
    }

    // handle the bidding failure on the dispatcher's thread
    private void postBidFailure(String code, String msg){
        // postToMain makes sure loadNext and the loss report run on the main thread, whichever
        // thread the network callback used.
        AsyncRunner.postToMain(()->{
            handleBidFailure(code, msg);
        });
    }

    private void handleBidFailure(String code, String msg) {
        // Once the inherited isTimeOut flag is set, a late failure does nothing, so it triggers no
        // loadNext, no failure stat and no loss report.
        if (isTimeOut) {
            return;
        }
        loadNext();
        // The stat message joins the code and the message with a decoded separator.
        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        reportBiddingLoss();
    }

    protected KsScene.Builder createSceneBuilder() {
        // positionId must be numeric; otherwise Long.parseLong throws NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(positionId));
        Map<String, String> map = new HashMap<>();
        // Reward callbacks receive the user id and extra data through this map.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackUserid());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(map);
        // The bid response is attached only after a successful bid has filled bidToken. Scenes
        // built before that, or outside bidding mode, carry none.
        if(!TextUtils.isEmpty(bidToken)){
            builder.setBidResponse(bidToken);
        }
        return builder;
    }
    private String fetchBidRequestToken(){
        if(KsAdSDK.getLoadManager() == null){
            return null;
        }
        // The token request builds its own scene through createSceneBuilder, so it includes the
        // same reward data.
        return KsAdSDK.getLoadManager().getBidRequestToken(createSceneBuilder().build());
    }

    @Override
    protected void setAdvertisersEvent() {
        AdInfo adInfoList;
        // Any Throwable here, including a ClassCastException from the cast, is logged and leaves
        // the statistics untouched.
        try {
            adInfoList = (AdInfo) getAdvertisersInformation();
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (adInfoList != null && adInfoList.adBaseInfo != null) {
            // When an app name is present, the developer and package are recorded too. Otherwise
            // the product name stands in as the app name.
            if (!TextUtils.isEmpty(adInfoList.adBaseInfo.appName)) {
                mStatisticsAdBean.setAdAppName(adInfoList.adBaseInfo.appName);
                mStatisticsAdBean.setAdAppDeveloperName(adInfoList.adBaseInfo.corporationName);
                mStatisticsAdBean.setAdAppPackageName(adInfoList.adBaseInfo.appPackageName);
            } else {
                mStatisticsAdBean.setAdAppName(adInfoList.adBaseInfo.productName);
            }

            // The description is recorded whenever adBaseInfo exists, whichever name branch ran.
            mStatisticsAdBean.setAdDesc(adInfoList.adBaseInfo.adDescription);
        }
    }
    protected void applyPlacementRequestId(Map<String, Object> extMap) {
        // A null map, or a map without the key, leaves the placement request id unchanged. A value
        // that is present is stored through its toString.
        if (extMap != null) {
            Object pid = extMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (pid != null) {
                mStatisticsAdBean.setPlacementRequestId(pid.toString());
            }
        }
    }

    @Override
    protected boolean isSupportC2s() {
        // C2S is reported as supported in every mode, not only in bidding mode.
        return true;
    }
}
