package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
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

public class AdType16Loader extends CsjBiddingLoader{

    /**
     * Set only in onFullScreenVideoAdLoad and never cleared by this class; it stays null until a
     * load succeeds.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Kept so doShow can register the same callbacks on the ad again just before playback.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Needs a loaded ad: while fullScreenAd is null, readMediaExtraInfo throws
        // NullPointerException, which is passed on to the caller.
        JSONObject jsonObject = readMediaExtraInfo();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public AdType16Loader(Context c, AdSource config,
                                  PositionConfigBean.PositionConfigItem position, IAdListener adListener,AdWorkerParams params,String sceneAdId) {
        super(c, config, position, adListener, params,sceneAdId);
    }


    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Built from the same buildAdSlot as loadAd, so the token reflects the same size,
        // orientation and bidding parameters as the later request.
        String buildRequest = TTAdSdk.getAdManager()
                .getBiddingToken(buildAdSlot(), true, 8);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildRequest;
    }


    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The SDK answers asynchronously, so loadAd returns before any of these callbacks run.
        ttAdNative.loadFullScreenVideoAd(adSlot,new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();

                // Inside the anonymous listener the unqualified toString() refers to the listener
                // object, not to the loader.
                AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // loadNext is called before the failure is recorded, and onAdLoaded is never sent
                // on this path.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1694422892287L) {
                    System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenAd = ad;
                // Request identifiers are taken from the SDK's media extra info as soon as the ad
                // arrives, before it is shown.
                applyRequestIds(fullScreenAd.getMediaExtraInfo());

                fullScreenAd.setDownloadListener(new AppDownloadTracker(AdType16Loader.this));
                // A new listener is created for each load and captures this loader, so callbacks
                // reach the current adListener.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tips controller is given an empty string when params is null.
                        VideoTipsController.getInstance(application)
                                .showTips(params != null?params.getVideoTips():"");
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1694422892287L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1694422892287L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed on every close,
                            // including a close that follows onSkippedVideo.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1694422892287L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Tips are hidden only when the video completes; the skip and close
                        // callbacks leave that to other code.
                        VideoTipsController.getInstance(application)
                                .hideTips();
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1694422892287L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long endTime = System.currentTimeMillis();
                        if ((endTime - startTime) > 1694422892287L) {
                            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);


                // Loaded is reported as soon as the ad object arrives, which can be before the
                // video is cached locally.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1694422892287L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();

                // Both cache callbacks only log or do nothing, so caching has no effect on the
                // loader's state.
                AppLog.info(AD_LOG_TAG, this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1694422892287L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                if ((endTime - startTime) > 1694422892287L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();

        // The express size is a fixed 500 by 500, with no dependence on any container.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1);
        // With a won bid the slot carries the bid markup via withBid; a null or empty value sends
        // a plain request.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        applyBiddingParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true for this loader, since the ad is always a video.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();

        // Both a loaded ad and a non-null activity are required; otherwise show does nothing and
        // reports nothing.
        if (fullScreenAd != null && null != activity) {
            // The download tracker and the stored listener are registered again right before
            // playback so callbacks during this show reach this loader.
            fullScreenAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // Plays under the GAME_GIFT_BONUS scene, with null passed for the scene name.
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Classified as FULL_VIDEO regardless of how the ad is used.
        return AdSourceType.FULL_VIDEO;
    }

    // Reads the media extra JSON through reflection on the SDK's internal ad object
    protected JSONObject readMediaExtraInfo() throws Throwable{
        long startTime = System.currentTimeMillis();

        // getDeclaredField looks only at the runtime class, not its superclasses, so a field
        // declared higher up throws NoSuchFieldException.
        Field m_classImpField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        m_classImpField.setAccessible(true);
        // A null value here makes the next getClass call throw NullPointerException.
        Object classImpObj = m_classImpField.get(fullScreenAd);

        Class clz = classImpObj.getClass();
        Method getMediaExtraMethod = clz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is invoked with no arguments and the result is cast, so any other return type
        // throws ClassCastException.
        JSONObject jsonObject = (JSONObject )getMediaExtraMethod.invoke(classImpObj);

        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) > 1694422892287L) {
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }


}
