package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class AdType17Loader extends CsjBiddingLoader {

    /**
     * Assigned only by a successful load and never cleared here; null until then.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Stored so doShow can register the same callbacks again before playback.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long j = System.currentTimeMillis();
        // Requires a loaded ad; while fullScreenVideoAd is null, getMediaExtraInfo2 throws
        // NullPointerException, which reaches the caller.
        Object object = getMediaExtraInfo2();
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892290L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return object;
    }

    public AdType17Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        // The last argument is passed to the parent unchanged.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected String getBidToken() {
        long j = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdManager adManager = TTAdSdk.getAdManager();
        // Uses the same slot as loadAd, so the token matches the request that will follow.
        String bid = adManager.getBiddingToken(adSlot, true, 8);
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892289L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bid;
    }

    @Override
    protected void loadAd() {
        long j = System.currentTimeMillis();
        //创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = createTtAdNative();
        // The SDK answers asynchronously, so this method returns before any callback runs and
        // never reports a result itself.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                long j = System.currentTimeMillis();
                // The unqualified toString() here belongs to the anonymous listener, not to the
                // loader.
                AppLog.info(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},new byte[]{}));
                long k = System.currentTimeMillis();
                long kk = k - j;
                if (kk > 1694422892289L) {
                    System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long j = System.currentTimeMillis();
                long k = System.currentTimeMillis();
                long kk = k - j;
                if (kk > 1694422892289L) {
                    System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onError(int code, String message) {
                long j = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+
                        StringDecoder.decode(new byte[]{},new byte[]{})+code+StringDecoder.decode(new byte[]{},new byte[]{})+message);
                // loadNext is called before the failure statistic is written, and onAdLoaded is
                // never sent after an error.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{},new byte[]{})+message);
                long k = System.currentTimeMillis();
                long kk = k - j;
                if (kk > 1694422892289L) {
                    System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long j = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                fullScreenVideoAd = ad;
                // Request identifiers are read from the SDK's media extra info as soon as the ad
                // arrives.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(AdType17Loader.this));
                //设置广告互动监听回调
                fullScreenVideoListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long j = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+StringDecoder.decode(new byte[]{},new byte[]{})+positionId);
                        if (adListener != null){
                            adListener.onAdShowed();
                        }

                        // An empty string is passed to the tips controller when params is null.
                        VideoTipsController.getInstance(application).showTips(params!=null?params.getVideoTips():"");
                        long k = System.currentTimeMillis();
                        long kk = k - j;
                        if (kk > 1694422892289L) {
                            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long j = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long k = System.currentTimeMillis();
                        long kk = k - j;
                        if (kk > 1694422892289L) {
                            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long j = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            // onRewardFinish is always sent right before onAdClosed, whether the
                            // video was completed or skipped.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long k = System.currentTimeMillis();
                        long kk = k - j;
                        if (kk > 1694422892289L) {
                            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long j = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden only on completion; skipping or closing does not hide
                        // them here.
                        VideoTipsController.getInstance(application).hideTips();
                        long k = System.currentTimeMillis();
                        long kk = k - j;
                        if (kk > 1694422892289L) {
                            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    @Override
                    public void onSkippedVideo() {
                        long j = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null){
                            adListener.onSkippedVideo();
                        }
                        long k = System.currentTimeMillis();
                        long kk = k - j;
                        if (kk > 1694422892289L) {
                            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };

                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
                // Loaded is reported without waiting for the cache callbacks, so show may start
                // before the video is stored locally.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long k = System.currentTimeMillis();
                long kk = k - j;
                if (kk > 1694422892289L) {
                    System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892289L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot buildAdSlot(){
        long j = System.currentTimeMillis();
        // A fixed 500 by 500 express size is requested, independent of any view.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId) //穿山甲平台广告位ID
                .setExpressViewAcceptedSize(500, 500)//期望模板广告view的size
                .setSupportDeepLink(true)
                .setOrientation(1);
        // A non-empty bidAdm turns this into a bid request via withBid; null or empty sends a
        // plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // Bidding parameters are applied to the builder after the bid markup and before build().
        applyBiddingParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892290L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long j = System.currentTimeMillis();
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892290L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Always true, since this loader only serves video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long j = System.currentTimeMillis();
        // Without both a loaded ad and an activity, show silently does nothing.
        if (fullScreenVideoAd != null && activity != null) {
            // The download tracker and the stored listener are registered again just before
            // playback so callbacks during this show reach this loader.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(AdType17Loader.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoListener);
            // Plays under the GAME_GIFT_BONUS scene with a null scene name, the same call as the
            // full-video loader even though this one reports REWARD_VIDEO.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long k = System.currentTimeMillis();
        long kk = k - j;
        if (kk > 1694422892290L) {
            System.out.println(kk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long j = System.currentTimeMillis();
        // Reported as REWARD_VIDEO although loading and playback use the full-screen video API.
        AdSourceType k = AdSourceType.REWARD_VIDEO;
        long kk = System.currentTimeMillis();
        long kkk = kk - j;
        if (kkk > 1694422892290L) {
            System.out.println(kkk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return k;
    }

    protected JSONObject getMediaExtraInfo2() throws Throwable {
        long j = System.currentTimeMillis();
        // The field is looked up only on the runtime class, since getDeclaredField does not search
        // superclasses; if it is absent, NoSuchFieldException is thrown.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        // A null value makes the following getClass call throw NullPointerException, which
        // propagates to the caller.
        Object mAdBid = field.get(fullScreenVideoAd);
        Method method = mAdBid.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The method is invoked with no arguments and the result is cast, so a non-JSONObject
        // result throws ClassCastException.
        JSONObject k =  (JSONObject)method.invoke(mAdBid);
        long kk = System.currentTimeMillis();
        long kkk = kk - j;
        if (kkk > 1694422892290L) {
            System.out.println(kkk+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return k;
    }
}
