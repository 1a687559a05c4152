/*
 * Loads one Kuaishou feed ad through the KsAdSDK load manager and puts its view into the banner
 * container from the worker parameters. loadAd builds a scene for a single ad, sized to the
 * container width when it is known, and hands the request to runWhenSdkReady. When the ad loads,
 * the callback keeps the first ad, attaches an interaction listener that forwards clicks, shows
 * and dislikes to the shared IAdListener, and then reports the load. An empty result or an SDK
 * error instead calls loadNext and records the failure. doShow and getAdvertisersInformation read
 * the feedAd and adInteractionListener that this callback sets, so they expect a successful load
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsFeedAdWorker extends KuaiShouLoader {

    /**
     * Passes every argument unchanged to the superclass constructor and adds no setup of its own.
     */
    public KsFeedAdWorker(Context ctx , AdSource sourceCfg , PositionConfigBean.PositionConfigItem posItem, IAdListener adListener , AdWorkerParams params , String showTag){
        super(ctx,sourceCfg,posItem,adListener,params,showTag);
    }
    /**
     * Holds the one ad from the latest successful load and stays null until onFeedAdLoad accepts
     * an ad.
     */
    private KsFeedAd feedAd;
    /**
     * Kept as a field so that doShow can attach the same listener again before it adds the view.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener;

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        KsScene.Builder sceneBuilder = createSceneBuilder();
        // Only one ad is requested, and the load callback only looks at the first element of the
        // list.
        sceneBuilder.adNum(1);

        // The width is set only when a container exists and has a non-zero measured width. For
        // example, a 1080 px container gives width(1080), while a container that has not been laid
        // out yet (width 0) leaves the builder's own width.
        if(null != this.params && null != this.params.getBannerContainer()){
            int w = params.getBannerContainer().getWidth();
            if(0 != w) {
                sceneBuilder.width(w);
            }
        }

        // The request goes through runWhenSdkReady, so loadAd can return before the request is
        // sent; the builder captured here is only built later, in requestFeedAd.
        runWhenSdkReady(()-> requestFeedAd(sceneBuilder));

        // elapsed-time check; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestFeedAd(KsScene.Builder sceneBuilder) {
        long startTime = System.currentTimeMillis();
        // The result arrives asynchronously through the listener below: onFeedAdLoad handles a
        // response with ads and onError handles a failure.
        KsAdSDK.getLoadManager().loadConfigFeedAd(
                sceneBuilder.build(),
                new KsLoadManager.FeedAdListener() {
                    @Override
                    public void onFeedAdLoad(List<KsFeedAd> adList) {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null list, an empty list and a null first entry are all treated as no
                        // fill and go to the else branch.
                        if (null != adList && adList.size() > 0 && null != adList.get(0)) {
                            feedAd = adList.get(0);
                            // Passes the ad's media extra info to applyPlacementRequestId before
                            // any listener is told about the load.
                            applyPlacementRequestId(feedAd.getMediaExtraInfo());
                            // Video sound is turned off for every ad this worker loads.
                            feedAd.setVideoSoundEnable(false);
                            // Only onAdClicked, onAdShow and onDislikeClicked reach adListener;
                            // the two download-dialog callbacks do nothing else.
                            adInteractionListener = new KsFeedAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // adListener can be null, so each forwarded event is guarded.
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1694422890516L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onAdShow() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (null != adListener) {
                                        adListener.onAdShowed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1694422890516L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onDislikeClicked() {
                                    long startTime = System.currentTimeMillis();
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        // A dislike tap is reported to adListener as a close.
                                        adListener.onAdClosed();
                                    }
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1694422890516L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onDownloadTipsDialogShow() {
                                    long startTime = System.currentTimeMillis();
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1694422890516L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {
                                    long startTime = System.currentTimeMillis();
                                    long elapsed = System.currentTimeMillis() - startTime;
                                    if (elapsed > 1694422890516L) {
                                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            };
                            // The listener is set here when the ad loads, and doShow sets it again
                            // before adding the view.
                            feedAd.setAdInteractionListener(adInteractionListener);

                            // onAdLoaded fires only after feedAd and its listener are both in
                            // place, so a doShow started from this callback finds them ready.
                            if (null != adListener) {
                                adListener.onAdLoaded();
                            }

                        } else {
                            // No fill moves on with loadNext first and then records the failure
                            // through loadFailStat.
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422890516L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // An SDK error takes the same path as no fill, and the error code and
                        // message are joined into the failure text.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1694422890516L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The view is added only if it has no parent yet, because Android refuses to add a view
        // that already has one. The check also needs a loaded ad, an activity and a banner
        // container, and if any of these is missing doShow does nothing.
        if(null != this.feedAd && null != activity && null == this.feedAd.getFeedView(activity).getParent() && null != this.params && null != this.params.getBannerContainer()){
            this.feedAd.setAdInteractionListener(this.adInteractionListener);
            this.params.getBannerContainer().addView(this.feedAd.getFeedView(activity));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reflection reads a field declared directly on the concrete class of feedAd;
        // getDeclaredField does not look in superclasses. A missing field throws
        // NoSuchFieldException and a different field type throws ClassCastException, and both
        // reach the caller through throws Throwable.
        Field field = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdInfo info = (AdInfo) field.get(this.feedAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890516L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }



}
