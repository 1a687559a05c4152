/*
 * Deprecated loader for draw feed ads that shows the ad as a native ad. getBidToken and loadAd
 * both use createAdSlot, and a successful load keeps the first TTDrawFeedAd, allows its video to
 * be interrupted, wraps it in nativeAdData and tells the listener. wrapperRender swaps the base
 * render for a DrawAdRender placed in the banner container, with button colours from the params.
 * doShow binds the activity for app downloads and renders the native view. getExtraJson reads the
 * ad's JSON through reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.DrawAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class AdType8Loader extends CsjBiddingLoader {
    /**
     * Set only in onDrawFeedAdLoad; doShow and getExtraJson dereference it without a null check,
     * so both need a successful load first.
     */
    private TTDrawFeedAd drawFeedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraJson = getExtraJson();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    public AdType8Loader(Context c, AdSource adTypeResp, PositionConfigBean.PositionConfigItem position,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String layer) {
        super(c, adTypeResp, position, adListener, adWorkerParams, layer);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Passes the slot from createAdSlot with the arguments false and 9 to getBiddingToken.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The next source starts first, then the failure is recorded and logged.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1694422892294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                // Unlike the other loaders, an empty or null list here also records a fail stat,
                // with a message from StringDecoder.decode.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1694422892294L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                drawFeedAd = ads.get(0);
                applyRequestIds(drawFeedAd.getMediaExtraInfo());
                // Set before the ad is wrapped, so the wrapper receives an ad that already allows
                // its video to be interrupted.
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is filled before onAdLoaded, so a listener that shows the ad at
                // once finds the wrapper in place.
                nativeAdData = new ToutiaoNativeAd(drawFeedAd, adListener, AdType8Loader.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1694422892294L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender view) {
        long startTime = System.currentTimeMillis();
        view = super.wrapperRender(view);
        if (view instanceof DrawAdRender) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694422892294L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1694422892294L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        DrawAdRender drawAdRender = new DrawAdRender(application, container);
        // A null colour set keeps the DrawAdRender defaults.
        if (params.getDrawVideoBtnColors() != null) {
            drawAdRender.setButtonColors(params.getDrawVideoBtnColors());
        }
        // A text colour of 0 counts as unset, so the colour whose int value is 0 can never be
        // applied through this path.
        if (params.getDrawVideoBtnTextColor() != 0) {
            drawAdRender.setButtonTextColor(params.getDrawVideoBtnTextColor());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawAdRender;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity skips the download binding, but the ad is still rendered.
        if (activity != null) {
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field declared two levels up the SDK ad's class hierarchy and invokes a method on it to get the JSON
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The value read must declare a no-argument method with the name from StringDecoder.decode
        // that returns a JSONObject; otherwise NoSuchMethodException or ClassCastException is
        // thrown.
        Object bridge = field.get(drawFeedAd);
        Method method = bridge.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraJson = (JSONObject) method.invoke(bridge);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The ad is destroyed before the base cleanup, and the field is not cleared, so it still
        // refers to the destroyed ad afterwards.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1694422892294L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
