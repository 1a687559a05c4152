/*
 * Adapts a KsAdSDK reward video ad to the loader framework. loadAd defers a reward video request
 * until the SDK is ready. When the request succeeds, the first ad is kept and onAdLoaded is
 * reported; otherwise loadNext is called and a failure stat is recorded. doShow needs a successful
 * load first: it attaches a listener that forwards the SDK's playback events to adListener and the
 * statistics bean, starts an AdActionControl monitor under monitorKey, and then plays the ad. The
 * monitor is stopped when playback starts or fails. getAdvertisersInformation reads an AdInfo
 * field from the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on inherited members such as adListener, mStatisticsAdBean, mutedConfig, AD_LOG_TAG,
 * runWhenSdkReady, createSceneBuilder, loadNext and loadFailStat.
 */
public class KsRewardVideoAdapter extends KuaiShouLoader {

    /**
     * Set only when a load returns a non-null first ad, and replaced by each later successful
     * load. doShow and getAdvertisersInformation both read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key under which AdActionControl monitors this adapter's show. It joins a decoded prefix, the
     * position's ad type and this object's hash code, so it varies per adapter object rather than
     * only per position type.
     */
    private String monitorKey;
    /**
     * Tags passed with monitorKey to startMonitor. It holds the single decoded entry added in the
     * constructor.
     */
    private ArrayList<String> monitorTags;

    public KsRewardVideoAdapter(Context context, AdSource bean, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String versionName) {
        super(context, bean, positionConfigItem, adListener, adWorkerParams, versionName);
        // Computed once here, so the startMonitor call in doShow and the stopMonitor calls in the
        // play callbacks all use the same key for this instance.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void loadAd() {
        long tag_method_start_time = System.currentTimeMillis();
        // Hands the request to runWhenSdkReady. The outcome arrives later through the listener in
        // fetchBidRequestToken, not as a result of loadAd.
        runWhenSdkReady(this::fetchBidRequestToken);
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchBidRequestToken() {
        long tag_method_start_time = System.currentTimeMillis();

        // The scene comes from createSceneBuilder. Which listener callback the SDK invokes decides
        // between reporting onAdLoaded and moving on through loadNext.
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long tag_method_start_time = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error, loadNext runs before the failure stat. The stat message joins
                // code and msg around a decoded separator, so code 5 with msg m gives 5, then the
                // separator, then m.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                if (tag_method_total_time > 1694422890511L) {
                    System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
                long tag_method_start_time = System.currentTimeMillis();
                long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                if (tag_method_total_time > 1694422890511L) {
                    System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                long tag_method_start_time = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first entry all count as failure and go to
                // the next source. When the list is usable, any ads after index 0 are ignored.
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    rewardVideoAd = adList.get(0);
                    // The placement request id is applied from the ad's media extra info before
                    // onAdLoaded is reported. onVideoPlayStart later reads getPlacementRequestId
                    // from the statistics bean.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                if (tag_method_total_time > 1694422890511L) {
                    System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long tag_method_start_time = System.currentTimeMillis();
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long tag_method_start_time = System.currentTimeMillis();
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long tag_method_start_time = System.currentTimeMillis();
        // Showing needs three things: a loaded ad, an ad the SDK still reports as enabled, and a
        // non-null activity. If any is missing, the else branch reports a show failure with code
        // -100 and nothing is played.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is set before showRewardVideoAd is called, so it is in
            // place for every playback event of this show.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Records whether AdActionControl judges this click to repeat an earlier
                        // one, then forwards the click. Both steps happen only when a listener
                        // exists.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // Dismissing the page sends onRewardFinish and then onAdClosed, in that
                        // order. This does not depend on whether the video ended or the reward was
                        // verified.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(final int code, final int extra) {
                    long tag_method_start_time = System.currentTimeMillis();
                    // Stops the monitor after a failed play. Its return value is discarded here,
                    // unlike in onVideoPlayStart.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // Passes the numeric code together with a message carrying extra, so an
                    // IAdListener2 receives both inside its ErrorInfo.
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // stopMonitor's result is stored as whether the show happened with a view.
                    // This depends on doShow having called startMonitor with the same monitorKey
                    // just before playing.
                    boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isShowWithView);
                    // Saves the placement request id under a decoded key, and the result marks the
                    // statistics bean as showing the same resource or not. Both flags are set
                    // before onAdShowed, so listeners see the updated bean.
                    boolean sameResuourceId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(sameResuourceId);
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // The SDK's reward verification maps to onStimulateSuccess, which is
                        // separate from the onRewardFinish sent when the page is dismissed.
                        adListener.onStimulateSuccess();
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {
                    long tag_method_start_time = System.currentTimeMillis();
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(int i) {
                    long tag_method_start_time = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only a value of 1 grants the extra reward. It is sent as a newly constructed
                    // ExtraReward, and only to listeners that implement IAdListener2; a plain
                    // IAdListener gets nothing. Any other value, such as 0, is only logged as a
                    // warning.
                    if (i == 1) {
                        // 发送奖励回调
                        if (adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdExtraReward(new ExtraReward());
                        }
                    } else {
                        AppLog.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
                    if (tag_method_total_time > 1694422890511L) {
                        System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }


            });

            // Plays in portrait. Sound is changed only when mutedConfig is nonzero: 1 turns sound
            // off, any other nonzero value such as 2 turns it on, and 0 leaves the SDK's default.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false).build();
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            // Started before showRewardVideoAd, so the stopMonitor calls in onVideoPlayStart and
            // onVideoPlayError find a monitor open for monitorKey.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show failure in the form the listener supports. An IAdListener2 gets the code and
     * message wrapped in an ErrorInfo, a plain IAdListener gets the bare callback, and with no
     * listener nothing happens.
     */
    protected void notifyShowFailed(int code, String msg) {
        long tag_method_start_time = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tag_method_start_time = System.currentTimeMillis();
        // getDeclaredField searches only the ad's runtime class, not its superclasses.
        // rewardVideoAd is dereferenced here, so a successful load must come first. A missing
        // field or a failed cast propagates to the caller through the declared Throwable.
        Class clsAdBaseWrapper = rewardVideoAd.getClass();
        Field adInfoFiled = clsAdBaseWrapper.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adInfoFiled.setAccessible(true);
        AdInfo advertisersInformation = (AdInfo) adInfoFiled.get(rewardVideoAd);
        long tag_method_total_time = System.currentTimeMillis() - tag_method_start_time;
        if (tag_method_total_time > 1694422890512L) {
            System.out.println(tag_method_total_time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

}
