/*
 * Loads one native express ad through the qq.e SDK inside the reward-video loader's flow, reports
 * its eCPM and bid result, and shows it in the banner container. loadAd builds the listener, sizes
 * the ad to the container's width in dp and asks for one ad. onADLoaded keeps the first view in
 * expressAdView, which reportBidWin, onEcpmReady, doShow, destroyAd and getAdInfo all read
 * afterwards. An empty answer or an SDK error moves the chain on through loadNext. Every later
 * call does nothing while expressAdView is still null, so doShow only has an effect after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtType8AdLoader extends GdtRewardVideoLoader {
    /**
     * Set only by onADLoaded and null until then; the bidding notices, showing, destroying and
     * getAdInfo all act on this one view.
     */
    private NativeExpressADView expressAdView;

    public GdtType8AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String strategy) {
        super(context, source, positionConfig, adListener, adWorkerParams, strategy);
    }

    /**
     * Advertiser information for the base class is the raw JSON that getAdInfo reads out of the
     * loaded view, so this throws if no ad has loaded.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfo();
    }

    @Override
    protected void loadAd() {

        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty answer counts as a failed load, so the next source is tried and
                // loadSucceed stays unset.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                // loadAD(1) asks for a single ad, so only the first view is kept.
                expressAdView = list.get(0);
                AdData adData = expressAdView.getBoundData();
                // The bound data can be absent; then no price is set here.
                if (adData != null) {
                    setEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                }
                // The extra-info map is handed to the base class, which takes the request id from
                // it.
                applyRequestIdFromMap(expressAdView.getExtraInfo());
                // The flag is set before onAdLoaded fires, so anything the listener triggers
                // already finds the loader marked as loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Exposure, not render success, is what is reported as the ad being shown.
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

            @Override
            public void onNoAD(AdError adError) {
                // On failure a stat request goes out with the fixed arguments shown, the chain
                // moves on, and then the SDK's error code and message are recorded joined
                // together.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                sendStatRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }
        };
        // The top activity is preferred as the SDK's context, and the application context is used
        // when there is none.
        ContextWrapper topActivity = getActivity();
        ContextWrapper context = topActivity != null ? topActivity : application;
        // Default width in dp, kept when there is no container or its inner width is not positive,
        // for example before layout, when getWidth() is 0.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            // Inner width in px, e.g. 1080 wide with 40 px padding on each side gives 1000 px,
            // which px2dp turns into about 333 dp at density 3; the height is left to the SDK
            // through AUTO_HEIGHT.
            int adWidth = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight();
            if (adWidth > 0) {
                width = SizeUtils.px2dp(adWidth);
            }
        }
        NativeExpressAD nativeExpressAD;
        // With a bid token the bidding constructor is used; without one the ad is requested
        // normally.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener);
        } else {
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, listener, bidToken);
        }
        // Video creatives play muted under the autoplay policy given here.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        // Exactly one ad is requested, and the result arrives on the listener above.
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void reportBidWin() {
        // The win notice carries bidPrice and is only sent when an ad has loaded.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(bidPrice);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // true because onADLoaded takes the eCPM from the ad's bound data.
        return true;
    }

    @Override
    protected void onEcpmReady(String strategy, int price) {
        // The loss notice passes the given price, reason 1 and the strategy to the SDK; the debug
        // line logs the source type, position, strategy and price first.
        if (expressAdView != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + strategy
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            expressAdView.sendLossNotification(price, 1, strategy);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // getParent() is non-null after the first doShow, so a second call adds nothing; params is
        // needed because the container comes from it.
        if (expressAdView != null && expressAdView.getParent() == null && params != null) {
            ViewGroup layoutView = params.getBannerContainer();
            if (layoutView != null) {
                // render is called before the view is attached; the render callbacks above only
                // log.
                expressAdView.render();

                // A full-width wrapper centred in the container holds the wrap-content ad, itself
                // centred, so an ad narrower than the container sits in the middle.
                FrameLayout parentLayout = new FrameLayout(activity);
                // From here the local params shadows the field, which was only needed to get the
                // container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                layoutView.addView(parentLayout, params);

                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                parentLayout.addView(expressAdView, params);


                // destroyAd is tied to the wrapper's lifecycle, so the SDK view is released along
                // with it.
                com.telmeno.core.adcore.ad.controller.AdViewLifecycle.bindDestroy(parentLayout, expressAdView, this::destroyAd);
            }
        }
    }

    private void destroyAd() {
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    // Reads the ad's raw JSON through a chain of private fields.
    protected JSONObject getAdInfo() throws Throwable {
        // Three named private fields are read in turn, each from the object found before it, and
        // the last one is declared on the superclass of the third object, hence getSuperclass(); a
        // null at any step throws and goes up to the caller.
        Object viewField = ReflectionUtil.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedField = ReflectionUtil.getFieldValue(viewField, viewField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataField = ReflectionUtil.getFieldValue(nestedField, nestedField.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtil.getFieldValue(dataField, dataField.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
