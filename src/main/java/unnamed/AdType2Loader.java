/*
 * Loads and shows a rewarded video ad through the CSJ TTAdSdk, as one source that falls through to
 * the next on error. getBidToken supplies a bidding token, and loadAd requests the video. On
 * success the callback stores the ad and builds an interaction listener that forwards playback
 * events to adListener, the statistics bean and the video tips overlay. doShow reattaches that
 * listener, starts an AdActionControl monitor under monitorKey and plays the ad; onAdShow or
 * onVideoError stops that monitor. Advertiser details are read by reflection from the loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class AdType2Loader extends CsjBiddingLoader {

    /**
     * Null until onRewardVideoAdLoad runs, and each successful load replaces it. doShow skips
     * showing while it is null, and readRewardExtras dereferences it directly, so it needs a
     * completed load.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per successful load and kept so doShow can attach the same instance again before
     * each play.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    /**
     * Key for AdActionControl's monitor: doShow starts it, and onAdShow or onVideoError stops it.
     */
    private String monitorKey;
    /**
     * Passed to startMonitor with monitorKey; the constructor adds exactly one entry and nothing
     * else changes the list.
     */
    private ArrayList<String> monitorIds;

    public AdType2Loader(Context ctx, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adPlan, positionConfigItem, adListener, params, requestId);
        // The left operand is a String, so the position type and hashCode are appended as text
        // rather than summed. For example, type 2 and hash 12345 give the prefix followed by
        // "212345". The hash part keeps loaders of the same position type on separate keys unless
        // their hashes coincide.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfigItem.getAdPositionType()+hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Passes the slot from createAdSlot, true, and this loader's type code 7 to the SDK, and
        // returns the token as received.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,7);
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed milliseconds plus a decoded text only when they exceed this fixed
        // threshold. The same check closes every method and callback in this class and never
        // changes a result.
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The outcome arrives through the anonymous listener rather than a return value, so the
        // timing around this call covers only issuing the request.
        createTtAdNative().loadRewardVideoAd(createAdSlot(), new TTAdNative.RewardVideoAdListener() {
            // A load error logs the scene ad id, position id, SDK code and message, then moves to
            // the next source.
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, AdType2Loader.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+code+ StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                loadNext();
                // The failure text is the code, a decoded separator and the message, and it is
                // recorded after loadNext has already been called.
                loadFailStat(code+ StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892284L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Neither caching callback does more than the timing check. The ad is stored and
            // onAdLoaded is sent from onRewardVideoAdLoad, not when caching finishes.
            @Override
            public void onRewardVideoCached() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892284L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422892284L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                long loadStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, AdType2Loader.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // Kept on the loader so doShow, the expiry check in onVideoError and
                // readRewardExtras can reach it.
                AdType2Loader.this.rewardVideoAd = rewardVideoAd;

                // The ad's media extra info goes to the inherited applyRequestIds before any
                // listener hears of the load.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                rewardVideoAd.setDownloadListener(new AppDownloadTracker(AdType2Loader.this));

                // A fresh listener is built per load. Its callbacks read adListener, params and
                // mStatisticsAdBean from the loader when each event fires, not when the listener
                // is built.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    // A verified reward calls onStimulateSuccess. A failed one reaches only
                    // IAdListener2 implementations, as onStimulateFail carrying the SDK's code and
                    // message, so a plain IAdListener hears nothing. Reward results are forwarded
                    // only here, because onRewardArrived does nothing.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            if(rewardVerify) {
                                adListener.onStimulateSuccess();
                            }else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892284L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Only runs the timing check; the reward outcome is taken from onRewardVerify
                    // instead.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Skipping is forwarded as is; the tips stay up until onVideoComplete or
                    // onVideoError hides them.
                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892284L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // stopMonitor ends the monitor doShow started, and its boolean result is
                        // stored through setIsShowWithView.
                        boolean show = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(show);
                        // saveResuourceId receives a decoded key and the CSJ request id, and its
                        // result becomes the same-resource flag. Both flags are set before
                        // onAdShowed is forwarded.
                        boolean isSameRes = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameRes);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Falls back to an empty string when params is null, so showTips never
                        // gets null from here.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showTips(params != null ? params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is read and stored only when a listener is
                            // present, just before onAdClicked.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892283L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, AdType2Loader.this.toString()+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (null != adListener) {
                            // Close sends onRewardFinish first, then refreshes the click-same
                            // flag, then sends onAdClosed, so listeners see reward completion
                            // before the close.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892284L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion forwards onVideoFinish and then hides the tips that onAdShow
                    // displayed.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, AdType2Loader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892284L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long startTime = System.currentTimeMillis();
                        // Stops the same monitor onAdShow would stop; the result is discarded
                        // here, unlike in onAdShow.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        AppLog.info(AD_LOG_TAG, AdType2Loader.this.toString() +  StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId +  StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideTips();

                        // isAdCache is true only when an ad is held and the current time is past
                        // its expiration timestamp. With expiry 1000 and now 1500 it is true; with
                        // now 900 it is false; with no ad it is false. When true, a decoded suffix
                        // is added to the show-failure statistic.
                        boolean isAdCache =  AdType2Loader.this.rewardVideoAd==null?false: System.currentTimeMillis() > AdType2Loader.this.rewardVideoAd.getExpirationTimestamp();
                        showFailStat( StringDecoder.decode(new byte[]{}, new byte[]{}) +(isAdCache? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // After the statistic, listeners are told the show failed with code -500.
                        reportShowFailure(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422892284L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (null != adListener) {
                    // Sent last, after the ad is stored and wired, so a listener that calls doShow
                    // from onAdLoaded finds rewardVideoAd set.
                    adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1694422892284L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * IAdListener2 implementations receive an ErrorInfo with the given code and message, and other
     * listeners get the no-argument onAdShowFailed. Nothing happens when there is no listener.
     */
    private void reportShowFailure(int errCode, String msg) {
        long startTime = System.currentTimeMillis();
        if (null != adListener) {
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(errCode, msg));
            }else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports this loader as video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Does nothing, and sends no callback, if no ad is loaded or activity is null. Otherwise the
     * listener is reattached and the monitor started before showRewardVideoAd, so onAdShow and
     * onVideoError find it running when they stop it.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey,monitorIds);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to readRewardExtras; any reflection failure there propagates to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject info = readRewardExtras();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    // Reads the SDK's internal ad data object by reflection and asks it for its JSON form.
    protected JSONObject readRewardExtras() throws Throwable{
        long startTime = System.currentTimeMillis();
        // getDeclaredField sees only fields declared on the ad's own runtime class, not inherited
        // ones, and throws NoSuchFieldException if the name is absent. setAccessible lets a
        // non-public field be read.
        Field innerField = rewardVideoAd.getClass().getDeclaredField( StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerData = innerField.get(rewardVideoAd);
        // Without parameter types, getDeclaredMethod finds a no-argument method. The cast throws
        // ClassCastException if that method returns anything but a JSONObject.
        Method infoMethod = innerData.getClass().getDeclaredMethod( StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject info = (JSONObject) infoMethod.invoke(innerData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892284L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
