/*
 * Connects the GDT unified interstitial ad to the ad core's loader life cycle. loadAd needs an
 * Activity, builds the SDK ad with or without a bid token, and starts loading. The anonymous
 * listener turns SDK callbacks into the base class's fallback and stats calls, its eCPM record and
 * IAdListener events. doShow, reportBidWin, onEcpmReady and destroy all act on the interstitialAd
 * field and do nothing while it is null, so they only take effect after loadAd has built it.
 * getAdvertisersInformation reads a JSON object out of the SDK ad's private fields through
 * reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialWorker extends GdtRewardVideoLoader {
    /**
     * This field stays null until loadAd passes the Activity check, and each later loadAd replaces
     * it with a new SDK ad.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long fake_5_ = System.currentTimeMillis();
        JSONObject s_advertisersInformation = getExtraInfo2( );
        long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }return s_advertisersInformation;
    }

    /**
     * All state is kept by the superclass. The SDK ad is not created here but in loadAd.
     */
    public GdtInterstitialWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams params, String adUnitId) {
        super(context, adSource, adConfig, listener, params, adUnitId);

    }

    @Override
    protected void onEcpmReady(String price, int level) {
        long fake_5_ = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + level);
            interstitialAd.sendLossNotification(level, 1, price);
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    /**
     * 加载广告实现
     */
    @Override
    protected void loadAd() {
        long fake_5_ = System.currentTimeMillis();
        // The SDK constructor below needs an Activity. Without one, the code moves on to the next
        // source, records the failure, shows a toast in debug mode, and returns before any
        // listener or ad is created.
        if (getActivity() == null) {
            String e = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, e);
            loadNext();
            loadFailStat(e);
            if (AdCoreConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + e, Toast.LENGTH_SHORT).show();
            }long fake_;
            fake_=System.currentTimeMillis() -fake_5_;
            if(fake_ >1694422892347l){
            	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }return;
        }
        // This listener holds the only path by which load results, exposure, clicks and closing
        // reach the base class and adListener.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError error) {
            	// A failed load sends a stat request, falls through to the next source, and
            	// records the error code joined to the message.
            	long fake_5_1 = System.currentTimeMillis();AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                sendStatRequest("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADReceive() {
            	long fake_5_1 = System.currentTimeMillis();AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price, level and request id are stored before onAdLoaded runs, so a listener
                // reacting to the load already finds them set.
                setEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onVideoCached() {
            	// Video caching, opening, leaving the app and the render results are received but
            	// cause no action.
            	long fake_5_1 = System.currentTimeMillis();long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADOpened() {
            	long fake_5_1 = System.currentTimeMillis();long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADExposure() {
            	long fake_5_1 = System.currentTimeMillis();AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADClicked() {
            	long fake_5_1 = System.currentTimeMillis();AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADLeftApplication() {
            	long fake_5_1 = System.currentTimeMillis();long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onADClosed() {
            	// Closing is logged with a null tag, unlike the other callbacks, and then
            	// forwarded as onAdClosed.
            	long fake_5_1 = System.currentTimeMillis();AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onRenderSuccess() {
            	long fake_5_1 = System.currentTimeMillis();long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}

            @Override
            public void onRenderFail() {
            	long fake_5_1 = System.currentTimeMillis();long fake_1;
            fake_1=System.currentTimeMillis() -fake_5_1;
            if(fake_1 >1694422892347l){
            	System.out.println(fake_1+StringDecoder.decode(new byte[]{}, new byte[]{})	);
            }}
        };
        Activity activity = getActivity();
        // With no bid token, the plain constructor is used. With a token, the bidding constructor
        // gets null for its fourth argument and the token.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener,null, bidToken);
        }
        // The video option is set before loadAD and set again in doShow, so the mute choice holds
        // at both load and display.
        applyVideoOption();
        interstitialAd.loadAD();long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    @Override
    public boolean isSupportCalculateECPM() {
        long fake_5_ = System.currentTimeMillis();long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }return true;
    }

    @Override
    protected void reportBidWin() {
        long fake_5_ = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    @Override
    protected void doShow(Activity activity) {
        long fake_5_ = System.currentTimeMillis();
        if (interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    // mutedConfig: 0 leaves the SDK default, 1 mutes, anything else plays with sound
    private void applyVideoOption() {
        long fake_5_ = System.currentTimeMillis();
        // With no ad yet, this does nothing. For example, when mutedConfig is 2, muted is false,
        // so both autoplay and the detail page play with sound.
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();

            interstitialAd.setVideoOption(option);
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    @Override
    public void destroy() {
        long fake_5_ = System.currentTimeMillis();
        // The base class is torn down first, and then the SDK ad is released, if one exists.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }}

    /**
     * Walks a chain of seven private field reads. The first reads a field declared two classes
     * above the SDK ad's runtime class. The next five each read a field on the previous object's
     * own runtime class. The last reads a field from the superclass of the final object and casts
     * it to JSONObject. The code calls methods on every intermediate object, so it needs a built
     * ad, and a null link stops the walk with an exception.
     */
    protected JSONObject getExtraInfo2() throws Throwable {
        long fake_5_ = System.currentTimeMillis();
        // The field is read from the grandparent class because reflective field lookup matches
        // only the class named and not the fields it inherits.
        Object panelObject = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adObject = ReflectionUtil.getFieldValue(panelObject, panelObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        adObject = ReflectionUtil.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        adObject = ReflectionUtil.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        adObject = ReflectionUtil.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        adObject = ReflectionUtil.getFieldValue(adObject, adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field is looked up on the superclass of the last object, and the result must
        // be a JSONObject or the cast throws.
        JSONObject ss = (JSONObject) ReflectionUtil.getFieldValue(adObject, adObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));long fake_;
        fake_=System.currentTimeMillis() -fake_5_;
        if(fake_ >1694422892347l){
        	System.out.println(fake_+StringDecoder.decode(new byte[]{}, new byte[]{})	);
        }return ss;

    }
}
