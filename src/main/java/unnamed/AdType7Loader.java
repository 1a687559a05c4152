/*
 * Deprecated loader for interaction express ads, with the slot size chosen by the ad style from
 * the position config. createAdSlot2 builds the slot for both the bidding token and the load.
 * loadAd keeps the first ad, installs a download tracker and an AdInteractionListener, and renders
 * it; the listener receives onAdLoaded only after rendering succeeds. doShow re-registers the same
 * listener and shows the ad over the given activity. Closing is reported through onAdDismiss, and
 * destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class AdType7Loader extends CsjBiddingLoader {
    private TTNativeExpressAd expressAd;
    /**
     * Read once in the constructor; only the values 52, 53 and 54 give getExpressWidth a nonzero
     * result.
     */
    private int adStyle;
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    public AdType7Loader(Context mContext, AdSource adParameter, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String oaid) {
        super(mContext, adParameter, positionConfigItem, adListener, adWorkerParams, oaid);
        // positionConfigItem must be non-null, or this line throws NullPointerException.
        this.adStyle = positionConfigItem.getAdStyle();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject object = getExtraInfo();
        return object;
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot builder as loadAd, with the arguments true and 2.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot2(), true, 2);
        return token;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = createAdSlot2();
        createTtAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String s) {
                // Logs the error, records it as a fail stat, then moves on to the next source.
                AppLog.error(AD_LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list goes to loadNext without recording a fail stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    return;
                }
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(AdType7Loader.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    //广告关闭
                    @Override
                    public void onAdDismiss() {
                        // For this format the dismiss callback is the only path that reports
                        // onAdClosed.
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    //广告点击
                    @Override
                    public void onAdClicked(View view, int i) {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    //广告展现
                    @Override
                    public void onAdShow(View view, int i) {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure logs the SDK message and moves to the next source; no
                        // fail stat is recorded and onAdLoaded never fires.
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    private AdSlot createAdSlot2() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, getExpressWidth(350))
                .setImageAcceptedSize(640, 320);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBiddingParams(builder);
        return builder.build();
    }

    /**
     * Integer division runs first. For 350: style 52 gives 350; style 53 gives 350/2 = 175, times
     * 3 = 525; style 54 gives 350/3 = 116, times 2 = 232 (not 233).
     */
    private int getExpressWidth(int adWidth) {
        if (adStyle == 52) {
            return adWidth;
        } else if (adStyle == 53) {
            return (adWidth / 2) * 3;

        } else if (adStyle == 54) {
            int h = adWidth / 3;
            return h * 2;
        }
        // Any other style yields 0, which goes into the slot unchanged.
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or with a null activity, doShow does nothing and reports nothing.
        if (expressAd != null) {
            if (activity != null) {
                expressAd.setDownloadListener(new AppDownloadTracker(this));
                expressAd.setExpressInteractionListener(interactionListener);
                // Shown only after the tracker and the listener from load time have been attached
                // again.
                expressAd.showInteractionExpressAd(activity);
            }

        }
    }

    protected JSONObject getExtraInfo() throws Throwable {
        // The field is taken from the ad's own class and read by reflection; a no-argument method
        // named through StringDecoder.decode is then invoked on its value, and the result must be
        // a JSONObject.
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object innerObject = field.get(expressAd);
        Method method = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject) method.invoke(innerObject);
        return extraInfo;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first; the ad is then destroyed and cleared, so getExtraInfo
        // afterwards throws NullPointerException.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();

            expressAd = null;
        }
    }
}
