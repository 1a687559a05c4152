/*
 * Loads rewarded video ads through the ad SDK's RewardVideoAD as a bidding-capable loader that can
 * fetch a server-side bid before the normal load. When property is 5 and the configured bidding
 * mode is MODE_C2S, loadAfterInit gets a buyer id, asks BidClient for a bid, and on the main
 * thread either hands the price and the bid's nurl and lurl to setBiddingResult or moves on to the
 * next source. In every other case it clears bidToken and biddingPrice and calls startLoad
 * directly. Later, reportBiddingWin and sendStatRequest fill placeholders in winNoticeUrl and
 * lossNoticeUrl and fire them with Volley. biddingECPMWin and biddingECPMLoss pass outcomes to the
 * abstract reportBidWin and onEcpmReady, and subclasses build the ad with createRewardVideoAd,
 * which applies the mute setting and server-side verification options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdSourceTypeResolver;
import com.telmeno.core.adcore.ad.loader.BiddingAdLoader;
import com.telmeno.core.adcore.ad.loader.config.AdConfigManager;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.ExpressAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优量汇激励视频
 */
public abstract class GdtRewardVideoLoader extends BiddingAdLoader {
    /**
     * Placeholder tokens substituted in the notice URLs: this one takes a price, stringPlaceholder
     * takes a request id, and codePlaceholder takes a loss reason code.
     */
    private static final String intPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stringPlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String codePlaceholder = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Held weakly so the loader does not keep an Activity alive; getActivity re-resolves it once
     * the referent is cleared.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Read once from AdConfigManager in the constructor, so a mode change in config does not
     * affect a loader that already exists.
     */
    protected final int biddingModeCode;

    /**
     * Bidding mode codes compared against biddingModeCode; within this class only MODE_C2S (1) is
     * checked, and any other code takes the plain startLoad path.
     */
    public interface BiddingMode {

        int MODE_C2S = 1;
        int MODE_S2S = 2;
        int MODE_BIDDING = 3;
        int MODE_WATERFALL = 4;
        int MODE_BIDDING_EXT = 5;

        int MODE_UNKNOWN = -1;

    }

    public GdtRewardVideoLoader(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener listener,
            AdWorkerParams mAdWorkerParams,
            String posId
    ) {
        super(context, adSource, positionConfigItem, listener, mAdWorkerParams, posId);
        biddingModeCode = AdConfigManager.getInstance().getBiddingMode();

        // Resolves and caches the Activity while the constructor's context is at hand, so
        // isSupportCache can answer without another lookup.
        getActivity();
    }

    protected Activity getActivity() {
        long l0 = System.currentTimeMillis();

        // Fast path: reuse the cached Activity only while the weak referent is still alive; a null
        // field or a cleared referent falls through to a fresh lookup.
        if (activityRef != null && activityRef.get() != null) {
            Activity activityT = activityRef.get();
            long l1 = System.currentTimeMillis() - l0;
            if(l1 > 1694422892338L){
                System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return activityT;
        }
        // Prefers the Activity behind the loader's context and falls back to the top Activity.
        // Both may be null, in which case a reference to null is cached and the next call looks up
        // again.
        Activity activityByContext = ActivityUtils.getActivityByContext(context);
        Activity activity = activityByContext == null ? ActivityUtils.getTopActivity() : activityByContext;
        activityRef = new WeakReference<>(activity);
        Activity activityT = activityRef.get();
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activityT;
    }

    @Override
    protected boolean isBiddingModeS2s() {
        long l0 = System.currentTimeMillis();
        // True only when biddingModeCode is 1 (MODE_C2S), the same code that gates the bid request
        // in loadAfterInit. biddingECPMWin and biddingECPMLoss skip their reporting when this
        // returns true.
        boolean isS2s = biddingModeCode == BiddingMode.MODE_C2S;
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isS2s;
    }

    @Override
    protected boolean isSupportC2s() {
        long l0 = System.currentTimeMillis();
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports C2S support, whatever biddingModeCode holds.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        long l0 = System.currentTimeMillis();

        // The bid request is only attempted when property is 5 and the mode is MODE_C2S. Both else
        // branches clear bidToken and biddingPrice before startLoad so values from an earlier bid
        // do not carry into a plain load.
        if (property == 5) {
            if (biddingModeCode == BiddingMode.MODE_C2S) {
                Map<String, String> appContext = new HashMap<>();
                // The buyer id comes from the SDK's manager with an empty context map. An empty id
                // means no bid request can be built, so the source is counted as failed and
                // loadNext moves on without any network call.
                String token = GDTAdSdk.getGDTAdManger().getBuyerId(appContext);
                if (TextUtils.isEmpty(token)) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Asynchronous bid request keyed by app id, position id, buyer id and ip. Both
                    // callbacks move their handling to the main thread through
                    // AsyncRunner.postToMain before touching loader state.
                    BidClient.getInstance().fetchBid(
                            getAppId2(), positionId,
                            token, ip,
                            new NetCallback<GDTS2SBiddingBean.Resp>() {
                                @Override
                                public void onSuccess(GDTS2SBiddingBean.Resp response) {
                                    long l0 = System.currentTimeMillis();
                                    // Handling is posted rather than run inline because the
                                    // network callback thread may not be the main thread.
                                    AsyncRunner.postToMain(() -> {
                                        handleBidResponse(response);
                                    });
                                    long l1 = System.currentTimeMillis() - l0;
                                    if(l1 > 1694422892338L){
                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                private void handleBidResponse(GDTS2SBiddingBean.Resp response) {
                                    long l0 = System.currentTimeMillis();
                                    // Only the first seat and its first bid are considered. An
                                    // empty seat or bid list, or an exception from
                                    // setBiddingResult, falls through to the no-bid path below.
                                    String token = response.getToken();
                                    List<GDTS2SBiddingBean.SeatBid> seatBidList = response.getSeatbidList();
                                    if (!seatBidList.isEmpty()) {
                                        List<GDTS2SBiddingBean.Bid> bidList = seatBidList.get(0).getBidList();
                                        if (!bidList.isEmpty()) {
                                            GDTS2SBiddingBean.Bid bid = bidList.get(0);
                                            if (String.valueOf(bid.getPrice()) != null) {
                                                //返回结果成功
                                                try {
                                                    // Bid prices arrive in hundredths, so a bid price of
                                                    // 1234 gives a realPrice of 12.34 for
                                                    // setBiddingResult.
                                                    double realPrice = bid.getPrice() / 100d;
                                                    setBiddingResult(token, realPrice, bid.getNurl(), bid.getLurl());
                                                    long l1 = System.currentTimeMillis() - l0;
                                                    if(l1 > 1694422892338L){
                                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    }
                                                    // Returns early so a successful bid never reaches
                                                    // the failure reporting below.
                                                    return;
                                                } catch (Exception e) {
                                                    // 出价处理失败时按无广告处理
                                                }
                                            }
                                        }
                                    }
                                    //走到这里说明没有可用的出价
                                    String info = String.valueOf(512);
                                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (!TextUtils.isEmpty(response.getNbr())) {
                                        info = response.getNbr();
                                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(info)) {
                                            msg += StringDecoder.decode(new byte[]{}, new byte[]{});
                                        }
                                    }
                                    // Failure handling is posted to the main thread, as for a
                                    // success; this runs on the main thread already, so it is
                                    // queued once more rather than run inline.
                                    postBidFailure(info, msg);
                                    long l1 = System.currentTimeMillis() - l0;
                                    if(l1 > 1694422892338L){
                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }


                                @Override
                                public void onFail(String errorInfo) {

                                    long l0 = System.currentTimeMillis();
                                    // A transport failure is reported with code 510 and the
                                    // callback's error text, separate from 512 for a response
                                    // without a usable bid.
                                    postBidFailure(String.valueOf(510), errorInfo);
                                    long l1 = System.currentTimeMillis() - l0;
                                    if(l1 > 1694422892338L){
                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                private void postBidFailure(String info, String msg) {
                                    long l0 = System.currentTimeMillis();
                                    AsyncRunner.postToMain(()->{
                                        handleBidFailure(info, msg);
                                    });
                                    long l1 = System.currentTimeMillis() - l0;
                                    if(l1 > 1694422892338L){
                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                private void handleBidFailure(String info, String msg) {
                                    long l0 = System.currentTimeMillis();
                                    // Moves to the next source before recording the failure. The
                                    // loss notice that follows carries an empty request id, price
                                    // 0 (sent as an empty string) and reason 4.
                                    loadNext();
                                    loadFailStat(info + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                                    sendStatRequest("", 0, 4);
                                    long l1 = System.currentTimeMillis() - l0;
                                    if(l1 > 1694422892338L){
                                        System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                    );
                }
            } else {
                bidToken = null;
                biddingPrice = null;
                startLoad();
            }
        } else {
            bidToken = null;
            biddingPrice = null;
            startLoad();
        }

        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the eCPM source by mode. With property 5 and MODE_C2S it uses the price stored from
     * the bid, and skips the update if no bid price was set. With property 5 in another mode it
     * uses the price argument in hundredths, so 850 gives 8.5, and -1 means no price. Otherwise it
     * parses ecpmPrice, and a value that cannot be parsed leaves the price unchanged.
     */
    protected void setEcpmPrice(final int price, final String ecpmPrice) {
        long l0 = System.currentTimeMillis();
        if (property == 5) {
            if (biddingModeCode == BiddingMode.MODE_C2S) {
                if (biddingPrice != null) {
                    setCurADSourceEcpmPrice(biddingPrice);
                }
            } else if (price != -1) {
                setCurADSourceEcpmPrice(((double) price) / 100);
            }
        } else {
            try {
                setCurADSourceEcpmPrice(Double.valueOf(ecpmPrice));
            } catch (Exception ignore) {
            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l0 = System.currentTimeMillis();
        // The source type is decided by AdSourceTypeResolver from this loader instead of being
        // fixed here.
        AdSourceType adSourceType = AdSourceTypeResolver.resolve(this);
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * 获取appid
     */
    public String getAppId2() {
        long l0 = System.currentTimeMillis();
        // Casts the source to GDTSource, so this loader must be built with a GDTSource or the call
        // throws ClassCastException; the bid request in loadAfterInit depends on it.
        String value = ((GDTSource) getSource()).getAppId();
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public boolean isSupportCache() {
        long l0 = System.currentTimeMillis();
        // Caching is offered only when an Activity can be resolved now, because the cached ad is
        // tied to one.
        boolean supported = getActivity() != null;
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supported;
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender nativeAdContainerRender) {
        long l0 = System.currentTimeMillis();
        // Native and express renders are wrapped before use; the two overloads pick the wrapper by
        // the render's type.
        NativeAdRender wrapper = new NativeAdContainerWrapper(nativeAdContainerRender);
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;
    }

    @Override
    protected ExpressAdRender wrapperRender(ExpressAdRender expressContainerRender) {
        long l0 = System.currentTimeMillis();
        ExpressAdRender wrapper = new DelegatingViewStyle(expressContainerRender);
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892338L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return wrapper;

    }


    protected RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener adListener, String extraData) {
        long l0 = System.currentTimeMillis();
        // mutedConfig maps to the SDK's volume flag: 0 leaves it unset (null), 1 gives volume off
        // (false), and any other value gives volume on (true).
        Boolean volumeOn = null;
        if(mutedConfig != 0){
            if (mutedConfig == 1) {
                volumeOn = false;
            } else {
                volumeOn = true;
            }
        }

        RewardVideoAD insideRewardVideoAD = null;
        // Picks a RewardVideoAD constructor. Without extraData the volume argument is passed only
        // when one was chosen. With extraData, the volume must be given explicitly, so true is
        // used when mutedConfig is 0.
        if (TextUtils.isEmpty(extraData)) {
            if (volumeOn == null) {
                insideRewardVideoAD = new RewardVideoAD(context, posId, adListener);
            } else {
                insideRewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn);
            }
        } else {

            if (volumeOn == null) {
                insideRewardVideoAD = new RewardVideoAD(context, posId, adListener, true, extraData);
            } else {
                insideRewardVideoAD = new RewardVideoAD(context, posId, adListener, volumeOn, extraData);
            }
        }
        // Server-side verification options are attached in every case, with the user id and custom
        // data built by the base loader's reward callback helpers.
        String processedUserId = makeRewardCallbackUserid();
        String processedExtraData = makeRewardCallbackExtraData();
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(processedUserId)
                .setCustomData(processedExtraData)
                .build();
        insideRewardVideoAD.setServerSideVerificationOptions(options);
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return insideRewardVideoAD;
    }

    /**
     * Copies a placement request id into the statistics bean. A null map, a missing key or a
     * non-String value leaves the bean unchanged.
     */
    protected void applyRequestIdFromMap(Map<String, Object> map) {
        long l0 = System.currentTimeMillis();
        if (map != null) {
            Object ttRequestId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (ttRequestId instanceof String) {
                mStatisticsAdBean.setPlacementRequestId((String) ttRequestId);
            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void setAdvertisersEvent() {
        long l0 = System.currentTimeMillis();
        // ext stays null until the advertiser object is known to exist, so the finally block
        // reports only when there was something to read.
        JSONObject ext = null;
        try {
            Object object = getAdvertisersInformation();
            if (null != object) {
                // The advertiser information must be a JSONObject; any other type throws here and
                // is caught below as a Throwable, leaving ext null.
                JSONObject advertisersJson = (JSONObject) object;
                ext = new JSONObject();
                // optString with a null fallback returns null for a missing field. org.json drops
                // a key put with a null value, so a missing field stays missing in ext.
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) advertisersJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) advertisersJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) advertisersJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                // The last two fields come from a JSON string nested inside the advertiser object.
                // If it is missing or not valid JSON, parsing throws, but the three fields already
                // in ext are still reported in finally.
                JSONObject innerJson = new JSONObject(advertisersJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) innerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                ext.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (String) innerJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 即使解析中途出错，也上报已取到的信息
            if (null != ext) {
                // Each statistics field is set from ext, and any key that never got in ends up as
                // null.
                this.mStatisticsAdBean.setAdAppName(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppDeveloperName(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdAppPackageName(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdDesc(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                this.mStatisticsAdBean.setAdTitle(ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long l0 = System.currentTimeMillis();
        // The superclass win handling runs first. Subclass reportBidWin runs only in bidding mode
        // and only when isBiddingModeS2s is false.
        super.biddingECPMWin(adLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            //当前是竞价模式
            //当前竞价成功
            reportBidWin();
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long l0 = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        AdLoader winnerLoader = adLoader;
        if (isBiddingMode() && !isBiddingModeS2s()) {
            //当前是竞价模式
            int winnerEcpm = winnerPrice;
            // The winner's platform label is chosen by comparing the winning loader's source type
            // to one fixed type; every other type gets the second label.
            String winnerPlatform = winnerLoader.getSource().getSourceType().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});

            // Hands the winner's label and winnerPrice to the subclass only under the same mode
            // conditions as a win.
            onEcpmReady(winnerPlatform, winnerEcpm);
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected abstract void reportBidWin();

    protected abstract void onEcpmReady(String winnerPlatform, int winnerEcpm);


    @Override
    protected void reportBiddingWin() {
        long l0 = System.currentTimeMillis();
        // Win notices are only sent for loaders that ran the bid request in loadAfterInit, that is
        // property 5 with MODE_C2S, and only if a winNoticeUrl is present.
        if (property == 5
                && biddingModeCode == BiddingMode.MODE_C2S) {
            if (winNoticeUrl != null) {
                // The price placeholder gets secondPrice, or an empty string when secondPrice is
                // 0; for example, 950 gives "950". The field keeps the substituted URL.
                winNoticeUrl = winNoticeUrl.replace(intPlaceholder, secondPrice == 0 ? "" : String.valueOf(secondPrice));
                ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                        .url(winNoticeUrl)
                        .success((Response.Listener<String>) (String response) -> {
                            // The request is fire-and-forget: success and failure are only logged
                            // and do not change loader state.
                            logBidResponse(response);
                        })
                        .fail((Response.ErrorListener) (VolleyError error) -> {
                            logBidError(error);
                        })
                        .build()
                )
                        .request();
            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidResponse(String response) {
        long l0 = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logBidError(VolleyError error) {
        long l0 = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss() {
        long l0 = System.currentTimeMillis();
        // Reports a loss with the winner's source type mapped by SourceTypeMapper, the winning
        // price and reason 1. winnerAdLoader must be set before this runs, since its source is
        // read without a null check.
        sendStatRequest(SourceTypeMapper.map(winnerAdLoader.getSource().getSourceType()), winnerPrice, 1);
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    //替换竞价失败通知地址中的占位符并上报
    protected void sendStatRequest(String lurlReqIdValue, int lurlPriceValue, int lossReason) {
        long l0 = System.currentTimeMillis();
        // Loss notices are sent only with property 5 and MODE_C2S and an existing lossNoticeUrl;
        // in any other case this method does nothing.
        if (property == 5
                && biddingModeCode == BiddingMode.MODE_C2S) {
            if (lossNoticeUrl != null) {
                // Fills all three placeholders in order: price (empty when 0), request id, then
                // reason. Calling it from handleBidFailure with ("", 0, 4) leaves both the price
                // and the request id empty. lossNoticeUrl is overwritten with the result.
                lossNoticeUrl = lossNoticeUrl.replace(intPlaceholder, lurlPriceValue == 0 ? "" : String.valueOf(lurlPriceValue))
                        .replace(stringPlaceholder, lurlReqIdValue)
                        .replace(codePlaceholder, String.valueOf(lossReason));
                // Logs the final loss URL before sending, so the substituted values can be checked
                // in debug logs.
                AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + lossNoticeUrl);
                ((NetRequest) NetRequest.requestBuilder(AdCoreConfig.getContext())
                        .url(lossNoticeUrl)
                        .success((Response.Listener<String>) (String response) -> {
                            logStatResponse(response);
                        })
                        .fail((Response.ErrorListener) (VolleyError error) -> {
                            logStatError(error);
                        })
                        .build()
                )
                        .request();
            }
        }

        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logStatResponse(String response) {
        long l0 = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void logStatError(VolleyError error) {
        long l0 = System.currentTimeMillis();
        AppLog.debug(AD_LOG_TAG + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show failure to the listener. An IAdListener2 receives an ErrorInfo built from the
     * code and message, a plain IAdListener receives the no-argument callback, and a null listener
     * is skipped.
     */
    protected void notifyShowFailed(int errorCode, String errorMessage) {
        long l0 = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();

            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if(l1 > 1694422892339L){
            System.out.println(l1+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
