/*
 * Loads and shows one interstitial ad from the KsAdSDK ad SDK for the host ad framework. A call to
 * loadAd waits for the SDK to be ready, then asks the SDK's load manager for interstitial ads. On
 * success it keeps the first ad, attaches a listener that relays SDK events to the framework's
 * IAdListener, and reports the load. On error or an empty result it moves on to the next source
 * and records the failure. doShow later plays the stored ad in an Activity, and
 * getAdvertisersInformation reads advertiser data out of that same ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Implements the interstitial case of KuaiShouLoader. State flows one way: the load callback fills
 * both fields, and doShow and getAdvertisersInformation read them afterwards.
 */
public class KsInterstitialAdWorker extends KuaiShouLoader {

    /**
     * Holds the first ad from the latest successful load. It stays null until onInterstitialAdLoad
     * succeeds, which is why doShow checks it before showing.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built anew on each successful load and kept here so that doShow can attach it again right
     * before showing.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams,String adSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,adSourceId);
    }

    /**
     * Starts an asynchronous interstitial request for the scene that createSceneBuilder builds.
     * The call returns at once and the outcome arrives later in one of the listener's callbacks.
     * The elapsed time measured at the end covers only issuing the request, not the load.
     */
    private void fetchBidRequestToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(),new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the framework moves on to the next source
                // first. The failure is then recorded as the SDK code joined with its message.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422890519L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRequestResult(int adNumber) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1694422890519L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                // A null or empty list counts as a failed load and goes to the else branch, not to
                // onAdLoaded.
                if (null != list && list.size() != 0) {
                    // Only the first ad is used and any further ads in the list are ignored.
                    interstitialAd = list.get(0);
                    // Passes the ad's media extra info to applyPlacementRequestId so that this
                    // placement is tied to the request that produced the ad.
                    applyPlacementRequestId(interstitialAd.getMediaExtraInfo());
                    // Maps SDK events to the framework: onAdClicked goes to onAdClicked, onAdShow
                    // to onAdShowed, onPageDismiss to onAdClosed and onSkippedAd to
                    // onSkippedVideo. The remaining callbacks only log. Each forward checks
                    // adListener for null first.
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError(int i, int i1) {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+i1);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener!=null){
                                adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1694422890519L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };

                    // The listener is attached at load time and again in doShow, so it is in place
                    // no matter which path reaches the show.
                    interstitialAd.setAdInteractionListener(interactionListener);

                    // Fires only after both fields are set, so a show started by this callback
                    // finds a usable ad.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890519L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // Takes the same fallback path as onError, but records a failure with no SDK
                    // code.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1694422890519L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runWhenSdkReady(this::fetchBidRequestToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    public boolean isSupportCalculateECPM(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the SDK keeps its ad template in a private field, read it by reflection
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so it must be made accessible before it can be read.
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)field.get(interstitialAd);
        AdInfo adInfo = null;
        if(adTemplate!=null) {
            // An empty adInfoList leaves adInfo null rather than failing on get(0).
            if (adTemplate.adInfoList.size() > 0) {
                adInfo = adTemplate.adInfoList.get(0);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(interstitialAd == null || activity == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890520L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        KsVideoPlayConfig kwaiVideoPlayConfig = new KsVideoPlayConfig.Builder()
                .build();
        // Attaches the listener again just before showing, so events from this show reach
        // adListener.
        interstitialAd.setAdInteractionListener(interactionListener);
        // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 mutes the video,
        // and any other nonzero value turns sound on. For example, mutedConfig 2 gives muted
        // false, so the call is setVideoSoundEnable(true).
        if(mutedConfig!=0){
            boolean muted = (mutedConfig==1);
            kwaiVideoPlayConfig.setVideoSoundEnable(!muted);
        }
        // Hands off to the SDK. Show, click, skip and dismiss events come back later through
        // interactionListener.
        interstitialAd.showInterstitialAd(activity, kwaiVideoPlayConfig);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890520L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




}
