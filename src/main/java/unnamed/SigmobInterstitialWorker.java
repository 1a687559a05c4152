/*
 * Adapts the Sigmob interstitial SDK to the ad worker base class. loadAd builds a request and an
 * SDK listener, then starts a load, using the bid token in bidding mode. The listener relays SDK
 * events to adListener and to the load and show failure statistics. doShow later shows the loaded
 * ad only when the SDK reports it ready, and destroy releases the SDK ad and drops the listener.
 * loadAd must run before doShow, since doShow does nothing while interstitialAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobInterstitialWorker extends SigmobBiddingLoader {

    /**
     * Created anew on each loadAd call; it stays null until the first load and is read by doShow
     * and destroy.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept so that doShow can reattach the same listener before showing; destroy clears it.
     */
    private WindInterstitialAdListener interstitialListener;

    public SigmobInterstitialWorker(Context ctx, AdSource adp, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String entryType) {
        super(ctx, adp, positionConfigItem, listener, params, entryType);
    }

    /**
     * The value returned is fixed at AdSourceType.FULL_VIDEO; the timing lines around it do not
     * change it.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891419l){
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );}
        return sourceType;
    }

    /**
     * Each call replaces interstitialAd and interstitialListener, so an earlier SDK ad object is
     * no longer referenced here and is not destroyed by this method.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Passes the position id and the reward callback user id; the third argument is left null.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(this.positionId, this.makeRewardCallbackUserid(), null);
        this.interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

            }

            // This is the only path that reports onAdLoaded to adListener.
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // adListener may be null, so every relay is guarded; without a listener the event is
            // logged and otherwise dropped.
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdShowed();
            }
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                    }

            }

            // Play end reports onVideoFinish only; the reward finish is reported separately, on
            // close.
            @Override
            public void onInterstitialAdPlayEnd(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onVideoFinish();
            }
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

            }

            @Override
            public void onInterstitialAdClicked(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adListener != null) {
                adListener.onAdClicked();
            }
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                    }

            }

            @Override
            public void onInterstitialAdClosed(String s) {
                long startTime = System.currentTimeMillis();
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Every close reports onRewardFinish before onAdClosed, whether or not play ended, so
            // code counting rewards sees a finish even on an early close.
            if (adListener != null) {
                adListener.onRewardFinish();
                adListener.onAdClosed();
            }
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                    }

            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
            // loadNext runs first, before the error text is built or the failure stat is recorded,
            // so it is reached even if those later steps throw.
            loadNext();
            String errorStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            // With a null error the default decoded text is kept; otherwise the message is the
            // error code, then a decoded string, then the error's toString.
            if (windAdError != null) {
                errorStr = windAdError.getErrorCode() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + windAdError.toString();
            }
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
            loadFailStat(errorStr);
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                    }

            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
            String errorStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (windAdError != null) {
                errorStr = windAdError.getErrorCode() + (StringDecoder.decode(new byte[]{}, new byte[]{})) + windAdError.toString();
            }
            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorStr);
            // Play errors are recorded as show failures and, unlike load errors, do not call
            // loadNext.
            showFailStat(errorStr);
            long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed>1694422891419l){
                        System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                    }

            }
        };
        // The listener is attached before loadAd is called, so no load callback can arrive without
        // it.
        this.interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        this.interstitialAd.setWindInterstitialAdListener(this.interstitialListener);
        // In bidding mode the bid response is passed to the load call
        if (this.isBiddingMode() && !TextUtils.isEmpty(this.bidToken)) {
            // The token is used only when bidding mode is on and the token is non-empty; a bidding
            // worker with a null or empty token takes the plain load below.
            this.interstitialAd.loadAd(this.bidToken);
        } else {
            this.interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891419l){
                    System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                }

    }

    /**
     * Always returns true for this worker.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        boolean video = true;
        long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891419l){
                    System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{})) );
                }

        return video;
    }

    /**
     * Shows only when the SDK reports isReady; if the ad is not ready or was never loaded, nothing
     * is shown and no stat or callback is sent.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (this.interstitialAd != null && this.interstitialAd.isReady()) {
                // Reattaches the stored listener so that show-time callbacks reach adListener; the
                // map of extra show options passed to show is empty.
                this.interstitialAd.setWindInterstitialAdListener(this.interstitialListener);
                this.interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // An exception from isReady, the listener call or show is recorded as a show failure
            // using its message, which may be null.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1694422891419l){
                    System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{}) ));
                }

    }

    /**
     * The base class is torn down first, then the SDK ad; a worker that never loaded skips the SDK
     * step because interstitialAd is still null.
     */
    @Override
    public void destroy(){
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        // Drops this worker's reference to the listener; a later doShow would pass null to
        // setWindInterstitialAdListener.
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1694422891419l){
            System.out.println(elapsed + (StringDecoder.decode(new byte[]{}, new byte[]{}) ));
        }

    }
}
