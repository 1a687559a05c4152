/*
 * Adapts the abstract AdLoader to the ad SDK reached through TTAdSdk, adding server-to-server
 * bidding on top of the base load flow. In bidding mode, loadAfterInit first asks BiddingRequester
 * for a bid using the subclass's bid token. A successful reply stores the bid's adm, price and
 * win/loss notice URL lists through setBiddingResult, and any failure goes through handleLoadFail
 * to the next source. Later, createAdSlot attaches the stored adm with withBid. The base class
 * calls reportBiddingWin, reportBiddingLoss or biddingS2sHadLoadGetNoAD, which parse the stored
 * URL lists back from JSON and fire one notice request per URL. setAdvertisersEvent copies
 * advertiser details from the ad into mStatisticsAdBean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclasses supply getBidToken and usually getAdObject. They rely on createAdSlot and
 * createTtAdNative to build SDK requests that carry the bid state held here.
 */
public abstract class CsjBiddingLoader extends AdLoader {
    /**
     * Ad markup from the bidding response. processResponse overwrites it on every reply, even a
     * failed one. startLoad may rewrite a token inside it, and createAdSlot passes it to withBid
     * only when it is non-empty.
     */
    protected String bidAdm;

    // 为 true 时请求开启渲染控制
    protected boolean supportRenderControl;
    protected CsjBiddingLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        long startMethodLoadMillis = System.currentTimeMillis();
        // Scales the inherited bidPrice down by 100000 as a double. For example, a bidPrice of
        // 250000 gives 250000 / 1000.0 / 100.0 = 2.5.
        double ratio = bidPrice / 1000.0 / 100.0;
        // When the bid-price switch in AdConfigManager is off, the ratio is written into the
        // markup in place of a fixed decoded token. String.replace swaps every occurrence. When
        // the switch is on, the markup is left unchanged and only a log line is written.
        if (!AdConfigManager.getInstance().isBidPriceEnabled()) {
            bidAdm = bidAdm.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ratio));
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ratio + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        else {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSceneAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Runs after any rewrite, so whatever the base load reads from bidAdm sees the substituted
        // ratio.
        super.startLoad();
        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the SDK request for one ad. It starts from full app-screen sizes, then applies
     * bidding params, render control and the bid markup. Splash ads may then have their sizes
     * replaced by the container's real size.
     */
    protected AdSlot createAdSlot() {
        long startMethodLoadMillis = System.currentTimeMillis();
        int windowWidth = ScreenUtils.getAppScreenWidth();
        int windowHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(windowWidth, windowHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(windowWidth), SizeUtils.px2dp(windowHeight))
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // Called before withBid so that overriding subclasses can add prime-rit settings without
        // touching the markup step.
        applyBiddingParams(builder);
        if (supportRenderControl) {
            builder.supportRenderControl();
        }

        // Non-bidding loads never set bidAdm, so they build a plain request with no bid attached.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Only splash ads with params are resized. If getBannerContainer returns null, the
        // full-screen sizes set above remain.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int winWidth = container.getWidth();
                int winHeight = container.getHeight();
                // A container that has not been laid out yet reports 0 width or height. In that
                // case the screen size is written again instead of a zero size. A laid-out 1080 x
                // 1920 px container gives 360 x 640 dp on a 3x screen.
                if(winWidth > 0 && winHeight > 0) {
                    builder.setImageAcceptedSize(winWidth, winHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(winWidth), SizeUtils.px2dp(winHeight));
                } else {
                    builder.setImageAcceptedSize(windowWidth, windowHeight);
                    builder.setExpressViewAcceptedSize(SizeUtils.px2dp(windowWidth), SizeUtils.px2dp(windowHeight));
                }
            }
        }
        AdSlot adSlot = builder.build();

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * When AdConfigManager enables prime rit, this sets the inherited targetCSJPrimeId and
     * randomCsjSeqId on the builder. Otherwise it only logs the position id. Subclasses may
     * override it, and createAdSlot calls it on each build.
     */
    protected void applyBiddingParams(AdSlot.Builder builder) {
        long startMethodLoadMillis = System.currentTimeMillis();
        if(AdConfigManager.getInstance().isPrimeRitEnabled()) {
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetCSJPrimeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + randomCsjSeqId);
            builder.setPrimeRit(targetCSJPrimeId)
                    .setAdloadSeq(randomCsjSeqId);
        }else {
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Asks the SDK's ad manager for a new TTAdNative bound to this loader's context on every call.
     * Callers should keep the instance they use for one load.
     */
    protected TTAdNative createTtAdNative() {
        long startMethodLoadMillis = System.currentTimeMillis();
        TTAdNative ttan =  TTAdSdk.getAdManager().createAdNative(context);

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ttan;
    }

    /**
     * Always reports that this source can calculate eCPM.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startMethodLoadMillis = System.currentTimeMillis();
        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Sends win notices only in bidding mode and only after setBiddingResult has stored
     * winNoticeUrl as a JSON array string. Each URL gets its own request. Responses and errors are
     * only logged, so a failed notice does not affect the ad.
     */
    @Override
    protected void reportBiddingWin() {
        long startMethodLoadMillis = System.currentTimeMillis();
        if (winNoticeUrl != null && isBiddingMode()) {
            // The null check covers a parse that yields no list; in that case no request is sent.
            List<String> bidList = JSON.parseArray(winNoticeUrl, String.class);
            if (bidList != null) {
                for (final String bidUrl : bidList) {
                    NetRequest net = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                            .url(bidUrl)
                            .success(new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    onBidRequestSuccess(response);
                                }
                            })
                            .fail(new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    onBidRequestError(error);
                                }
                            })
                            .build();
                    // Requests are started one after another without waiting. Their callbacks
                    // arrive later and in any order.
                    net.request();
                }
            }
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Success callback for a win notice. It only writes a debug log, and the response body is
     * ignored.
     */
    private void onBidRequestSuccess(String response) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Failure callback for a win notice. It only writes a debug log, and the VolleyError is not
     * inspected.
     */
    private void onBidRequestError(VolleyError error) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Sends loss notices in bidding mode. Each stored URL has three decoded tokens filled in: a
     * fixed value, the winning price and a label for the winner's source type. The label stays
     * empty when there is no winnerAdLoader or its type matches none of the six listed types.
     */
    @Override
    protected void reportBiddingLoss() {
        long startMethodLoadMillis = System.currentTimeMillis();
        if (lossNoticeUrl != null && isBiddingMode()) {
            String winnerInfo = "";
            // The first matching branch sets the label, so the order of comparisons only matters
            // if two decoded constants are equal.
            if (winnerAdLoader != null) {
                String sourceType = winnerAdLoader.getSource().getSourceType();
                if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    winnerInfo = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> bidList = JSON.parseArray(lossNoticeUrl, String.class);
            if (bidList != null) {
                for (String bidUrl : bidList) {
                    // Each replace swaps every occurrence of its token. A URL without a token
                    // passes through unchanged.
                    bidUrl = bidUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // String.valueOf formats winnerPrice using the default formatting for its
                    // type, so a double price appears with a decimal part.
                    bidUrl = bidUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winnerPrice));
                    bidUrl = bidUrl.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), winnerInfo);
                    AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(winnerPrice) + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerInfo);
                    ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(bidUrl).success(new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            onBidLoadSuccess(response);
                        }
                    }).fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            onBidLoadError(error);
                        }
                    }).build()).request();
                }
            }
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for a loss notice. It only logs.
     */
    private void onBidLoadSuccess(String response) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Failure callback for a loss notice. It only logs, and the notice is not retried.
     */
    private void onBidLoadError(VolleyError error) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the base handling for a bid that was won server-side but returned no ad. It then sends
     * each stored loss URL with one decoded token replaced. Unlike reportBiddingLoss, it does not
     * check isBiddingMode and fills in no winner price or label.
     */
    @Override
    protected void biddingS2sHadLoadGetNoAD() {
        long startMethodLoadMillis = System.currentTimeMillis();
        // The base handling runs first, before any loss request is sent.
        super.biddingS2sHadLoadGetNoAD();
        List<String> bidList = JSON.parseArray(lossNoticeUrl, String.class);
        if (bidList != null) {
            for (String url : bidList) {
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext()).url(url).success(new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onBiddingSuccess(response);
                    }
                }).fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onBiddingError(error);
                    }
                }).build()).request();
            }
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for the no-ad loss notice. It only logs.
     */
    private void onBiddingSuccess(String response) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Failure callback for the no-ad loss notice. It only logs.
     */
    private void onBiddingError(VolleyError error) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Chooses between a direct load and a server-to-server bid. In bidding mode an empty token
     * fails at once with code 504. Otherwise the bid request's result is handled on the main
     * thread. A non-bidding source calls loadAd immediately.
     */
    @Override
    protected void loadAfterInit() {
        long startMethodLoadMillis = System.currentTimeMillis();
        if (isBiddingMode()) {
            if (TextUtils.isEmpty(getBidToken())) {
                reportLoadFailAsync(String.valueOf(504), StringDecoder.decode(new byte[]{}, new byte[]{}));

                long endMethodLoadMillis = System.currentTimeMillis();
                long diff = endMethodLoadMillis-startMethodLoadMillis;
                if (diff > 1694422892279L) {
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Passes the token, scene id, position id and the inherited ip to the bidding service.
            // The NetCallback is answered later, so this method returns before any bid result
            // exists.
            BiddingRequester.getInstance().requestBidding(getBidToken(), sceneAdId, positionId, ip, new NetCallback() {
                @Override
                public void onSuccess(Object res) {
                    long startMethodLoadMillis = System.currentTimeMillis();
                    // The result is cast to CSJS2SBiddingBean.Resp without a check. A different
                    // type throws ClassCastException inside the callback.
                    handleResponse((CSJS2SBiddingBean.Resp)res);

                    long endMethodLoadMillis = System.currentTimeMillis();
                    long diff = endMethodLoadMillis-startMethodLoadMillis;
                    if (diff > 1694422892279L) {
                        System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                public void handleResponse(CSJS2SBiddingBean.Resp resp) {
                    long startMethodLoadMillis = System.currentTimeMillis();
                    // Posts the real work to the main thread, so onSuccess returns without
                    // touching loader state on the callback's thread.
                    AsyncRunner.postToMain(() -> processResponse(resp));

                    long endMethodLoadMillis = System.currentTimeMillis();
                    long diff = endMethodLoadMillis-startMethodLoadMillis;
                    if (diff > 1694422892279L) {
                        System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                // A reply counts as a bid only when its status equals the decoded success code and
                // its adm is non-empty. Every other reply is reported as a load failure, with the
                // reply's own status and description.
                private void processResponse(CSJS2SBiddingBean.Resp resp) {
                    long startMethodLoadMillis = System.currentTimeMillis();
                    String statusCode = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(statusCode)) {
                        statusCode = String.valueOf(512);
                    }

                    // 处理响应
                    bidAdm = resp.getAdm();
                    // bidAdm has already been replaced by the response's adm at this point, even
                    // when this check fails.
                    if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statusCode) || TextUtils.isEmpty(bidAdm)) {
                        String errorDesc = resp.getDesc();
                        // An empty server description is replaced with a fixed decoded message, so
                        // the failure stat always has some text.
                        reportLoadFailAsync(statusCode, TextUtils.isEmpty(errorDesc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorDesc);

                        long endMethodLoadMillis = System.currentTimeMillis();
                        long diff = endMethodLoadMillis-startMethodLoadMillis;
                        if (diff > 1694422892279L) {
                            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }

                    try {
                        // The price goes through its string form before parsing. A value that
                        // Double cannot parse throws, and the catch below turns it into code 512.
                        Double bidPrice = Double.parseDouble(String.valueOf(resp.getPrice()));
                        ProtocolStringList winNoticeUrls = resp.getWinNoticeUrlList();
                        ProtocolStringList lossNoticeUrls = resp.getLossNoticeUrlList();
                        // The notice URL lists are stored as JSON array strings. reportBiddingWin,
                        // reportBiddingLoss and biddingS2sHadLoadGetNoAD parse them back with
                        // JSON.parseArray.
                        setBiddingResult(bidAdm, bidPrice, JSON.toJSONString(winNoticeUrls), JSON.toJSONString(lossNoticeUrls));

                        long endMethodLoadMillis = System.currentTimeMillis();
                        long diff = endMethodLoadMillis-startMethodLoadMillis;
                        if (diff > 1694422892279L) {
                            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    } catch (Exception e) {
                        // Only reached on an exception. The code falls through to report the
                        // failure, keeping the reply's description but forcing status 512.
                        statusCode = String.valueOf(512);
                    }

                    // 如果 try 中任何代码抛出异常，将执行以下代码:
                    String errorDesc = resp.getDesc();
                    reportLoadFailAsync(statusCode, TextUtils.isEmpty(errorDesc) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : errorDesc);

                    long endMethodLoadMillis = System.currentTimeMillis();
                    long diff = endMethodLoadMillis-startMethodLoadMillis;
                    if (diff > 1694422892279L) {
                        System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


                @Override
                public void onFail(String error) {
                    long startMethodLoadMillis = System.currentTimeMillis();
                    String desc = TextUtils.isEmpty(error) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : error;
                    reportLoadFailAsync(String.valueOf(510), desc);

                    long endMethodLoadMillis = System.currentTimeMillis();
                    long diff = endMethodLoadMillis-startMethodLoadMillis;
                    if (diff > 1694422892279L) {
                        System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            loadAd();
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every failure path in this class goes through here, so handleLoadFail always runs on the
     * main thread, whichever thread found the error.
     */
    private void reportLoadFailAsync(String statusCode, String desc) {
        long startMethodLoadMillis = System.currentTimeMillis();
        AsyncRunner.postToMain(() -> {
            handleLoadFail(statusCode, desc);
        });

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once the base class has marked the load as timed out, a late failure is dropped. Otherwise
     * the chain moves to the next source, the failure is recorded as status plus description, and
     * then loss notices are sent.
     */
    private void handleLoadFail(String statusCode, String desc) {
        long startMethodLoadMillis = System.currentTimeMillis();
        if (isTimeOut) {

            long endMethodLoadMillis = System.currentTimeMillis();
            long diff = endMethodLoadMillis-startMethodLoadMillis;
            if (diff > 1694422892279L) {
                System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // loadNext is called before the stat and notice calls. The next source therefore starts
        // without waiting for any notice request.
        loadNext();
        loadFailStat(statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc);

        // reportBiddingLoss sends nothing unless loss URLs were stored and the loader is in
        // bidding mode. A bid that failed before setBiddingResult therefore sends no notice from
        // here.
        reportBiddingLoss();

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Token that loadAfterInit sends to the bidding service. Returning null or an empty string
     * makes every bidding load fail with code 504.
     */
    protected abstract String getBidToken();

    /**
     * Copies two request ids from the SDK's extras map into mStatisticsAdBean under fixed decoded
     * keys. A null map does nothing. A missing key or a non-String value leaves that id unset, and
     * both raw values are logged either way.
     */
    protected void applyRequestIds(Map<String, Object> adObjectExtras) {
        long startMethodLoadMillis = System.currentTimeMillis();
        if (adObjectExtras != null) {
            Object placementRequestIdObj = adObjectExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object csjRequestIdObj = adObjectExtras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.debug(AD_LOG_TAG+ StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementRequestIdObj);
            AppLog.debug(AD_LOG_TAG+StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + csjRequestIdObj);

            if (placementRequestIdObj instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String)placementRequestIdObj);
            }
            if (csjRequestIdObj instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String)csjRequestIdObj);
            }
        }

        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null here, so setAdvertisersEvent records no class name unless a subclass returns
     * its SDK ad object.
     */
    protected Object getAdObject() {
        long startMethodLoadMillis = System.currentTimeMillis();
        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Always reports client-to-server bidding support for this source.
     */
    @Override
    protected boolean isSupportC2s() {
        long startMethodLoadMillis = System.currentTimeMillis();
        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Reads advertiser details for statistics. It casts getAdvertisersInformation to JSONObject
     * and, when a decoded key is present, parses that key's string value as a nested JSON object.
     * Two more fields from the outer object are added to it. Any Throwable, such as a failed cast
     * or bad nested JSON, is logged and the ad object's class name is recorded. The finally block
     * copies five fields from whatever object was built.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startMethodLoadMillis = System.currentTimeMillis();

        JSONObject object = null;
        try {
            JSONObject adObject = (JSONObject) getAdvertisersInformation();
            if(adObject != null && adObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // optString falls back to a fixed decoded default when the key's value is missing.
                // new JSONObject throws JSONException for text that is not a JSON object, which
                // leaves object null.
                object = new JSONObject(adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                // If a put throws after object was created, object is still non-null. The finally
                // block then writes whichever fields it already holds.
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }catch (Throwable e) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getAdObject is called twice; the null check protects the getClass call.
            if(getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // 无论是否出错，都写入已解析出的广告主信息
            if(object != null) {
                // optString with a null fallback stores null for an absent field instead of an
                // empty string.
                mStatisticsAdBean.setAdAppName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppDeveloperName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdAppPackageName(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdDesc(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                mStatisticsAdBean.setAdTitle(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long endMethodLoadMillis = System.currentTimeMillis();
        long diff = endMethodLoadMillis-startMethodLoadMillis;
        if (diff > 1694422892279L) {
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
