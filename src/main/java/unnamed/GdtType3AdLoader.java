/*
 * Loads and shows a reward video through the SDK's RewardVideoAD and relays its callbacks to the
 * ad core's IAdListener and statistics. loadAd creates the SDK object with a listener, and doShow
 * later displays it, starting a monitor that onADShow stops. The flag adLoaded splits SDK errors
 * into load failures, which fall through to the next source, and show failures. The bidding hooks
 * send win and loss notices through the same SDK object. getMediaInfo reads the ad's JSON out of
 * the SDK object's private fields by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class GdtType3AdLoader extends GdtRewardVideoLoader{
    /**
     * Set by the first onADLoad; it also decides whether a later SDK error counts as a load
     * failure or as a show failure.
     */
    private boolean adLoaded = false;
    /**
     * Set once doShow hands the ad to the SDK, so a second doShow call returns early.
     */
    private boolean showStarted = false;
    /**
     * Created in loadAd; null until then, which makes the bid hooks, doShow and isShow skip the
     * SDK.
     */
    private RewardVideoAD rewardVideo;
    private String monitorId;
    private ArrayList<String> monitorTags;

    public GdtType3AdLoader(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem posConfig, IAdListener listener, AdWorkerParams params,String pid) {
        super(ctx, adsource, posConfig, listener, params,pid);
        // Appending hashCode() makes the id differ between two loaders of the same position type,
        // so their start and stop monitor calls do not collide.
        monitorId = StringDecoder.decode(new byte[]{}, new byte[]{}) + posConfig.getAdPositionType() + hashCode();
        // Tags handed to startMonitor in doShow; the list is filled once here and never changed
        // afterwards.
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onEcpmReady(String winnerName, int price) {
        if (rewardVideo != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            rewardVideo.sendLossNotification(price, 1, winnerName);
        }
    }

    @Override
    protected void loadAd() {
        // The listener is built before the SDK object, and its callbacks read rewardVideo through
        // the outer field, which holds the loaded object by the time onADLoad fires.
        final RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onError(AdError adError) {
                // errId and errMsg are overwritten from adError whenever it is non-null. When
                // adError is null the callback only logs and sends no failure.
                int errId = 500;
                String errMsg = "";
                if (adError != null) {
                    errId = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null?adError.getErrorMsg():""));
                if (adError != null) {
                    // After a load, an error means the show failed: the show monitor is stopped
                    // and the show failure is reported instead of trying another source.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(errId, errMsg);
                    } else {
                        // Before a load, the failure is counted, recorded as a load failure, and
                        // control passes to the next source through loadNext.
                        sendStatRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }

            @Override
            public void onADExpose() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            }

            @Override
            public void onReward(Map<String, Object> rewardMap) {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward map is only read for logging. The success signal goes to
                // onStimulateSuccess without checking the map's contents.
                Object info = rewardMap.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + info);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Whether the click matches the previous one is stored in the statistics bean
                    // before the listener is told, so the click report carries it.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADShow() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // stopMonitor ends the monitor started in doShow, and its boolean result is kept
                // as the show-with-view flag.
                boolean isFast = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(isFast);
                // The statistics bean records whether the saved resource id matched the placement
                // request id.
                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onVideoComplete() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADLoad() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Guards against a repeated load callback, so onAdLoaded and the price setup run
                // only once per loader.
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                // Price and request id are taken from the SDK before the listener is told, so the
                // listener already sees them.
                setEcpmPrice(rewardVideo.getECPM(), rewardVideo.getECPMLevel());
                applyRequestIdFromMap(rewardVideo.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onADClose() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    // onRewardFinish goes out before onAdClosed, with the click-same flag
                    // refreshed in between.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoCached() {
                AppLog.debug(AD_LOG_TAG, GdtType3AdLoader.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // createRewardVideoAd comes from the parent and receives the bid token. loadAD only starts
        // the request, and the result arrives in onADLoad or onError.
        rewardVideo = createRewardVideoAd(application, positionId, listener, bidToken);
        rewardVideo.loadAD();

    }

    @Override
    protected void reportBidWin() {
        if (rewardVideo != null) {
            rewardVideo.sendWinNotification(bidPrice);
        }
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isShow() {
        return showStarted || (rewardVideo != null && rewardVideo.hasShown());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        if (showStarted) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (rewardVideo != null) {
            // showStarted is set only when the SDK has not shown the ad yet. An already-shown ad
            // just logs a warning, and a null ad does nothing.
            if (!rewardVideo.hasShown()) {
                showStarted = true;
                // The monitor starts before showAD so that onADShow's stopMonitor can measure
                // against it.
                AdActionControl.getInstance().startMonitor(monitorId, monitorTags);
                rewardVideo.showAD();
            } else {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads a JSONObject through a chain of private fields of the SDK's ad object via reflection
    protected JSONObject getMediaInfo() throws Throwable {
        // The field is looked up on the grandparent class of the SDK object, because reflection
        // needs the class that declares the field.
        Object baseFieldValue = ReflectionUtil.getFieldValue(rewardVideo, rewardVideo.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each hop reads one private field from the previous value. A missing field or a null step
        // throws, and the exception reaches the caller of getMediaInfo.
        Object middleValue = ReflectionUtil.getFieldValue(baseFieldValue,baseFieldValue.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerValue = ReflectionUtil.getFieldValue(middleValue, middleValue.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of the inner object and is cast to
        // JSONObject; any other type throws ClassCastException.
        JSONObject mediaInfo = (JSONObject) ReflectionUtil.getFieldValue(innerValue, innerValue.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mediaInfo;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        return getMediaInfo();
    }

}
