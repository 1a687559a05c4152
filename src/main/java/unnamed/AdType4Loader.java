/*
 * Loads and shows a full-screen video ad through the CSJ TTAdSdk, as one source that falls through
 * to the next on error. getBidToken supplies a bidding token, and loadAd hands the request to
 * FullScreenVideoLoadListener. Its success callback stores the ad, applies request ids and
 * attaches a download tracker. It also builds an interaction listener that forwards show, click,
 * skip, completion and close to adListener and drives the video tips overlay. doShow reattaches
 * that listener and plays the ad, and advertiser details are read from the loaded ad by
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.VideoTipsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class AdType4Loader extends CsjBiddingLoader {
    /**
     * Null until onFullScreenVideoAdLoad runs, and each load replaces it. doShow skips while it is
     * null, and getAdExtraInfo dereferences it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built per successful load and reused by doShow, which sets it on the ad again before every
     * show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoInteractionListener;

    public AdType4Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes the slot from createAdSlot, true, and this loader's type code 8, and returns the
        // token as received.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints elapsed milliseconds plus a decoded text only above this fixed threshold. Every
        // method and callback here ends with the same check, which never changes a result.
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Each request gets a new FullScreenVideoLoadListener. The result comes back through its
        // callbacks, so the timing here covers only issuing the request.
        createTtAdNative().loadFullScreenVideoAd(createAdSlot(), new FullScreenVideoLoadListener());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A non-static inner class, so its callbacks read and write the enclosing loader's fields such
     * as fullScreenVideoAd and adListener.
     */
    class FullScreenVideoLoadListener implements TTAdNative.FullScreenVideoAdListener {
        FullScreenVideoLoadListener() {
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            // On error the code and message are logged and loadNext moves to the next source. Only
            // then is the failure statistic recorded, as code, decoded separator and message.
            AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            AdType4Loader.this.loadNext();
            AdType4Loader.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694422892291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
            long loadStartMillis = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            // Stored on the loader so doShow and getAdExtraInfo can reach it later.
            AdType4Loader.this.fullScreenVideoAd = ad;
            // The ad's media extra info goes to the inherited applyRequestIds before any listener
            // hears of the load.
            AdType4Loader.this.applyRequestIds(ad.getMediaExtraInfo());
            ad.setDownloadListener(new AppDownloadTracker(AdType4Loader.this));
            // A fresh listener per load that forwards events to adListener as they happen. Unlike
            // the rewarded loader, it keeps no AdActionControl monitor and sets no statistics
            // flags.
            AdType4Loader.this.fullScreenVideoInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onAdShow() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                    // Forwards onAdShowed, then shows tips with the text from params, or an empty
                    // string when params is null.
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694422892291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onAdVideoBarClick() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Clicks are forwarded only when a listener is set, and no click statistics
                    // are kept.
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694422892291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onAdClose() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Close sends onRewardFinish before onAdClosed, the same order the rewarded
                    // loader uses.
                    if (adListener != null) {
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694422892291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onVideoComplete() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Forwards onVideoFinish, then hides the tips that onAdShow displayed.
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    VideoTipsController.getInstance(application).hideTips();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694422892291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
                public void onSkippedVideo() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Skipping is forwarded unchanged, and the tips are left as they are.
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1694422892291L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Attached straight after load; doShow attaches it again before showing.
            ad.setFullScreenVideoAdInteractionListener(AdType4Loader.this.fullScreenVideoInteractionListener);
            if (adListener != null) {
                // Sent last, after the ad is stored and wired, so a listener that calls doShow
                // from onAdLoaded finds fullScreenVideoAd set.
                adListener.onAdLoaded();
            }
            long loadElapsed = System.currentTimeMillis() - loadStartMillis;
            if (loadElapsed > 1694422892291L) {
                System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only logs; readiness was already signalled by onAdLoaded in onFullScreenVideoAdLoad.
         */
        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onFullScreenVideoCached() {
            long currentTimeMillis = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694422892291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Does nothing beyond the timing check.
         */
        @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1694422892291L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads the ad's extra info through reflection on the SDK's internal ad object
    protected JSONObject getAdExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField sees only fields declared on the ad's runtime class itself and throws
        // NoSuchFieldException otherwise. setAccessible allows reading the field if it is not
        // public. A null fullScreenVideoAd throws NullPointerException here.
        Field declaredField = this.fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(this.fullScreenVideoAd);
        // The empty Class and Object arrays select and invoke a no-argument method. The cast
        // throws ClassCastException if that method returns anything other than a JSONObject.
        JSONObject extraInfo = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]).invoke(obj, new Object[0]);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    /**
     * Always true: this loader counts as video.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Shows nothing and sends no callback when no ad is loaded or activity is null. Otherwise it
     * reattaches the interaction listener and calls showFullScreenVideoAd.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.fullScreenVideoAd != null && activity != null) {
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this.fullScreenVideoInteractionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the reflected extra info, and any Throwable from getAdExtraInfo propagates to the
     * caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject extraInfo = getAdExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1694422892291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
