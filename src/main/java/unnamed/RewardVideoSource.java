/*
 * Loads and shows a Sigmob rewarded video for one ad position and turns the SDK's callbacks into
 * events on the shared IAdListener. loadAd builds the SDK listener, then builds a request from
 * positionId, the reward callback user id and the extra data parsed as a JSON map. It loads with
 * the bid token or without it, depending on bidding state. doShow plays the ad only once it is
 * ready, and destroy releases it. A load error passes control to loadNext and records a failure
 * stat. A play error records a show failure and notifies the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 激励视频
 */
public class RewardVideoSource extends SigmobBiddingLoader {

    /**
     * Replaced by each loadAd call. It is null before the first load and after destroy, and doShow
     * does nothing while it is null.
     */
    private WindRewardVideoAd rewardVideoAd;

    /**
     * Kept as a field so that doShow can attach it again right before playing.
     */
    private WindRewardVideoAdListener rewardAdListener;

    public RewardVideoSource(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String adspotId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adspotId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAd() {

        // A new listener is built on every load. The preload callbacks below only log; only a full
        // load success reaches adListener.
        rewardAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPreLoadFail(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdPlayStart(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardAdPlayEnd(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onRewardAdClicked(final String s) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onRewardAdClosed(final String s) {
                // On close, onRewardFinish always fires before onAdClosed, whether or not
                // onRewardAdRewarded granted a reward.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onRewardAdRewarded(final WindRewardInfo windRewardInfo, final String s) {
                // A null info counts as not rewarded, so onStimulateSuccess is skipped. It fires
                // only when info is present and isReward returns true.
                boolean isRewarded = windRewardInfo != null && windRewardInfo.isReward();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewarded);
                if (adListener != null && isRewarded) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardAdLoadError(final WindAdError windAdError, final String s) {
                // Starts from a fixed default. When the SDK supplies an error, it becomes the
                // error code, a separator and the error's toString.
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // loadNext runs before the failure stat is recorded.
                loadNext();
                loadFailStat(error);
            }

            @Override
            public void onRewardAdPlayError(final WindAdError windAdError, final String s) {
                String error = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    error = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                // Unlike a load error, a play error does not call loadNext. It records the show
                // failure and then reports onAdShowFailed.
                showFailStat(error);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }
        };

        // The extra data string is parsed by fastjson into a HashMap of String to Object, so it
        // must be JSON object text.
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {}));
        rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        rewardVideoAd.setWindRewardVideoAdListener(rewardAdListener);

        // Both conditions are needed to use the bid token. For example, in bidding mode with an
        // empty token, the plain loadAd call is used.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();

        }
    }

    @Override
    protected void biddingECPMWin(AdLoader win) {
        super.biddingECPMWin(win);
    }

    @Override
    protected void biddingECPMLoss(AdLoader lossed) {
        super.biddingECPMLoss(lossed);
    }

    @Override
    protected boolean isVideo() {
        // Marks this source as video content.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // If the ad is missing or not ready, the method returns without a stat or a listener
            // call.
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardAdListener);
                // An empty options map is passed, so no show options are set.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            // An exception from show is only recorded through showFailStat with its message;
            // adListener is not told.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The base cleanup runs first. Then the SDK ad is destroyed and the field is cleared, so a
        // later doShow skips playback.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

}
