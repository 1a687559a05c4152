package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class AdType15Loader extends CsjBiddingLoader {

    /**
     * Ad from the most recent successful load; set in onNativeExpressAdLoad, read by doShow and
     * getMediaExtras, and set back to null by destroy, after which both of those skip their work.
     */
    private TTNativeExpressAd expressAd;
    /**
     * View handed over by onRenderSuccess; doShow attaches it only while it has no parent, so
     * calling show a second time does not add it again.
     */
    private View adView;
    /**
     * Rendered width and height in pixels, converted from the dp values the render callback
     * reports; both stay 0 until a render succeeds, and doShow then lets the view size itself.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * Kept in a field so doShow can register the same callbacks on the ad again just before
     * display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public AdType15Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String bidAdm) {
        // bidAdm is later read as this.bidAdm in createAdSlot3, where a non-empty value turns the
        // request into a bid request.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, bidAdm);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so width, image size and bidding parameters in the
        // token match the later load request.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot3();
        // The SDK answers asynchronously, so this method returns before onError or
        // onNativeExpressAdLoad runs, and nothing is reported to the listener from here.
        createTtAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String str) {
                long loadStart = System.currentTimeMillis();
                // The failure is recorded first and only then is control handed to loadNext;
                // onAdLoaded is never sent on this path.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                loadNext();
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1694422892282L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long loadStart = System.currentTimeMillis();
                // A null or empty result is treated as a failure, but unlike onError it only calls
                // loadNext and records no failure statistic.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long loadElapsed = System.currentTimeMillis() - loadStart;
                    if (loadElapsed > 1694422892282L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; the slot asks for a count of 1, so a longer list is
                // not expected.
                expressAd = list.get(0);
                // Request identifiers come from the SDK's media extra info at load time, before
                // any render, so they are available even when rendering later fails.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(AdType15Loader.this));
                // A new listener is created for every load, and it captures this loader, so
                // callbacks always reach the current adListener field.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long callbackStart = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1694422892281L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long callbackStart = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1694422892281L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String str, int i) {
                        long callbackStart = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                        // A render failure is handled like a load error, so an ad that loaded but
                        // cannot render still moves on through loadNext and never reports
                        // onAdLoaded.
                        loadNext();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1694422892281L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float f, float f2) {
                        long callbackStart = System.currentTimeMillis();
                        // The view and its size are stored before onAdLoaded fires, so anything
                        // the listener does in response, including calling show, finds a view
                        // ready to attach.
                        adView = view;
                        expressWidth = DensityConverter.dpToPx(f);
                        expressHeight = DensityConverter.dpToPx(f2);
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1694422892281L) {
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is registered before render() is called, so the render outcome,
                // success or failure, is delivered to it.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1694422892282L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot3() {
        int width;
        long startTime = System.currentTimeMillis();
        // Without params or a banner container the request falls back to a fixed width of 320.
        if (this.params == null || this.params.getBannerContainer() == null) {
            width = 320;
        } else {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            // Example: a container 1080 px wide with 24 px padding on each side gives 1080 - 24 -
            // 24 = 1032 px, which is then converted with pxToDp; a container that has not been
            // laid out yet reports width 0, so the result is not positive and 320 is used instead.
            int availableWidth = (bannerContainer.getWidth() - bannerContainer.getPaddingLeft()) - bannerContainer.getPaddingRight();
            if (availableWidth > 0) {
                width = DensityConverter.pxToDp(availableWidth);
            } else {
                width = 320;
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(this.positionId).setSupportDeepLink(true);
        // An ad count of 1 matches the load callback taking only the first ad; only the width
        // follows the container, while the height passed is 0 and the image size is a fixed 640 by
        // 320.
        builder.setAdCount(1).setExpressViewAcceptedSize(width, 0.0f).setImageAcceptedSize(640, 320);
        // With a won bid the slot carries the bid markup via withBid; a null or empty value sends
        // a plain request instead.
        if (!TextUtils.isEmpty(this.bidAdm)) {
            builder.withBid(this.bidAdm);
        }
        // Bidding parameters are applied last, after the bid markup, so they are added to the same
        // builder just before build().
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity is logged and show returns at once; nothing is displayed and the
        // listener gets no callback.
        if (activity == null) {
            AppLog.error(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422892282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        if (this.expressAd != null) {
            // A fresh download tracker and the stored listener are registered again right before
            // display, and the dislike callback is set here because it needs the activity that
            // only arrives at show time.
            this.expressAd.setDownloadListener(new AppDownloadTracker(this));
            this.expressAd.setExpressInteractionListener(this.interactionListener);
            this.expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1694422892282L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int i, String str, boolean z) {
                    long callbackStart = System.currentTimeMillis();
                    // Choosing a dislike reason removes the SDK's express view from its parent and
                    // reports the ad as closed to the listener.
                    if (AdType15Loader.this.expressAd != null) {
                        ViewVisibility.removeFromParent(AdType15Loader.this.expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1694422892282L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long callbackStart = System.currentTimeMillis();
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1694422892282L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The view is attached only when a render has produced it, it is not already in a
        // hierarchy, and a banner container exists; in any other case show adds nothing and
        // reports nothing.
        if (this.adView != null && this.adView.getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT and gravity 17 is Gravity.CENTER, so a
            // wrapper frame spans the container width and keeps the ad centred.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
            FrameLayout frameLayout = new FrameLayout(activity);
            layoutParams.gravity = 17;
            bannerContainer.addView(frameLayout, layoutParams);
            // With a known rendered size the ad is laid out at exactly that pixel size inside the
            // frame; if either value is still 0 it is added with default layout parameters.
            if (this.expressWidth > 0 && this.expressHeight > 0) {
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.expressWidth, this.expressHeight);
                layoutParams2.gravity = 17;
                frameLayout.addView(this.adView, layoutParams2);
            } else {
                frameLayout.addView(this.adView);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject getMediaExtras() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns null when no ad is loaded or after destroy, so getAdvertisersInformation also
        // returns null in that case.
        if (this.expressAd == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422892282L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Reads the ad's data from the SDK's implementation class by reflection
        Class<?>[] interfaces = this.expressAd.getClass().getSuperclass().getInterfaces();
        // The field is looked up on the runtime class when its superclass's first interface is
        // TTNativeExpressAd, and otherwise on the superclass itself; getDeclaredField searches
        // only that one class, so a missing field throws NoSuchFieldException.
        Field declaredField = (interfaces == null || interfaces.length <= 0 || interfaces[0] != TTNativeExpressAd.class ? this.expressAd.getClass().getSuperclass() : this.expressAd.getClass()).getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        // A null field value makes the following getClass call throw NullPointerException, which
        // reaches the caller like the reflection exceptions through the throws Throwable clause.
        Object obj = declaredField.get(this.expressAd);
        // The method is invoked with no arguments and its result is cast, so a return value that
        // is not a JSONObject throws ClassCastException.
        JSONObject result = (JSONObject) obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(obj, new Object[0]);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Exceptions from the reflective lookup are passed straight on to the caller and are not
        // caught here.
        JSONObject mediaExtras = getMediaExtras();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtras;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first; the ad is then destroyed and set to null, so later
        // calls to getMediaExtras and doShow find no ad.
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422892282L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
