/*
 * Loads one native ad of the SDK's banner type from the ad SDK in the CsjBiddingLoader bidding
 * chain. It wraps the ad as nativeAdData and shows it through renderNativeView. getBidToken and
 * loadAd use the same buildAdSlot, so the token and the request share type, size and bidAdm. The
 * load callback keeps the first ad in nativeAd and reports onAdLoaded as soon as the wrapper
 * exists. getExtraInfoJson reads internal JSON from that ad, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

// Toutiao native ad loaded through bidding
public class AdType25Loader extends CsjBiddingLoader {

    /**
     * First ad of the latest successful load. getExtraInfoJson reads it and destroy destroys it,
     * but destroy does not set it back to null.
     */
    private TTNativeAd nativeAd;

    public AdType25Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sspId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sspId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long m = System.currentTimeMillis();
        JSONObject csjExt = getExtraInfoJson();
        long e = System.currentTimeMillis();
        if (e - m > 1694422892286L) {
            System.out.println(e - m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return csjExt;
    }

    @Override
    protected String getBidToken() {
        long m = System.currentTimeMillis();
        // The same AdSlot.TYPE_BANNER constant is used here and in buildAdSlot, so the token's ad
        // type matches the slot's native type.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, AdSlot.TYPE_BANNER);
        long e = System.currentTimeMillis();
        if (e - m > 1694422892286L) {
            System.out.println(e - m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }

    @Override
    protected void loadAd() {
        long m = System.currentTimeMillis();
        // The slot is built when the request starts, so it carries the bidAdm present at that
        // moment.
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // On error the chain moves to the next source first, and then the code and message
                // are recorded as the failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long end = System.currentTimeMillis();
                if (end - start > 1694422892286L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list is handled as a failure: the chain moves to loadNext and a
                // stat with a fixed message is recorded.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long end = System.currentTimeMillis();
                    if (end - start > 1694422892286L) {
                        System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept; the slot asks for one.
                nativeAd = ads.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());

                // The wrapper receives adListener and this loader. onAdLoaded follows immediately
                // because no render step is needed before show.
                nativeAdData = new ToutiaoNativeAd(nativeAd, adListener, AdType25Loader.this);
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long end = System.currentTimeMillis();
                if (end - start > 1694422892286L) {
                    System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long b = System.currentTimeMillis();
        if (b - m > 1694422892286L) {
            System.out.println(b - m + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long start = System.currentTimeMillis();
        // The image size is fixed at 600x257 with the banner native type and one ad. The container
        // size does not affect this slot.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(1);

        // null and empty bidAdm are treated the same and skip withBid. applyBiddingParams always
        // runs on the same builder before build.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        applyBiddingParams(builder);

        AdSlot slot = builder.build();

        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }


    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();

        // The activity argument is not used here; showing goes entirely through renderNativeView.
        renderNativeView();

        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra info JSON through reflection on the SDK's internal holder
    protected JSONObject getExtraInfoJson() throws Throwable {
        long start = System.currentTimeMillis();
        // The field is looked up one superclass level above the ad's runtime class and made
        // readable. A no-argument declared method on its value is then called and the result cast
        // to JSONObject. Missing members, a null ad or holder, or a result of another type throw
        // to the caller.
        Field mediaExtraInfo = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mediaExtraInfo.setAccessible(true);
        Object extraInfoHolder = mediaExtraInfo.get(nativeAd);
        Method method = extraInfoHolder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object = method.invoke(extraInfoHolder);
        JSONObject jsonObject = (JSONObject) object;
        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // The ad is destroyed before super.destroy runs, and the field still holds the destroyed
        // ad afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.destroy();
        long end = System.currentTimeMillis();
        if (end - start > 1694422892286L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
