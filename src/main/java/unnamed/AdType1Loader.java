/*
 * Loads, shows and tracks one splash ad from TTAdSdk as a bidding source under CsjBiddingLoader. A
 * load first builds an AdSlot, which is the same slot bid-token requests use, and the SDK then
 * answers through a load listener. Only a successful render stores the ad in splashAd and reports
 * it as loaded; any load or render failure hands over to loadNext and records a failure stat.
 * doShow later places the splash view in the container from params. When the position is
 * configured with useIcon, it also wires click-eye mode through the ClickEyeManager singleton,
 * whose showing flag decides whether splash data is cleared when the ad closes. readAdInfoJson
 * reads a JSON object out of the rendered ad by reflection, so it needs a render success first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Its fields fill in step by step: splashAd on render success, and clickEyeListener and
 * clickEyeManager only in doShow when useIcon is set, so those two stay null otherwise.
 */
public class AdType1Loader extends CsjBiddingLoader {
    private ClickEyeManager clickEyeManager;
    private CSJSplashAd splashAd;
    private ClickEyeListener clickEyeListener;
    /**
     * Read once from the position config in the constructor; it decides both the AdSlot shape in
     * buildAdSlot and whether click-eye mode runs after show.
     */
    private final boolean useIcon;

    /**
     * Passes readAdInfoJson's result through unchanged, so a reflection failure or a null splashAd
     * reaches the caller as a thrown Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jlongccc4 = System.currentTimeMillis();
        JSONObject object = null;
        try {
            object = readAdInfoJson();
        }finally {
            long dxxx = System.currentTimeMillis() - jlongccc4;
            if(dxxx > 1694422892293L){
               System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return object;
    }

    /**
     * positionConfigItem must be non-null, because its useIcon flag is read right after the base
     * class is set up.
     */
    public AdType1Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, listener, params, positionId);
        useIcon = positionConfigItem.isUseIcon();
    }


    /**
     * Asks the SDK ad manager for a splash bidding token using the same slot as a real load, so
     * with useIcon the token's slot already carries the container-based image size and any bidAdm
     * set so far.
     */
    @Override
    protected String getBidToken() {
        long jlongCsjBid = System.currentTimeMillis();
        String tokenCsjBid = null;
        try{
            tokenCsjBid = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, AdSlot.TYPE_SPLASH);
        }finally {
            long dxxx = System.currentTimeMillis() - jlongCsjBid;
            if(dxxx > 1694422892293L){
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return tokenCsjBid;
    }

    /**
     * Starts the asynchronous splash request and returns at once; every outcome arrives later on
     * the listener below.
     */
    @Override
    protected void loadAd() {
        long jlongBiddingLoad = System.currentTimeMillis();
        try{
            AdSlot adSlot = buildAdSlot();
            // The trailing 5000 is the timeout value handed to the SDK for this load.
            createTtAdNative().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                // Nothing happens on plain load success; the ad only counts as loaded once it has
                // rendered, so adListener.onAdLoaded is never called from here.
                @Override
                public void onSplashLoadSuccess() {
                    long jlongLoadSuccess = System.currentTimeMillis();
                    long dxxx = System.currentTimeMillis() - jlongLoadSuccess;
                    if (dxxx > 1694422892293L) {
                        System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves to the next source before recording the stat, so the chain keeps going
                // even if building the stat text throws; the stat text is the error code, a
                // decoded separator and the SDK message.
                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    long jlongboolean = System.currentTimeMillis();
                    try {
                        loadNext();
                        loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long dxxx = System.currentTimeMillis() - jlongboolean;
                        if (dxxx > 1694422892293L) {
                            System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Keeps the rendered ad for doShow, getAdObject and readAdInfoJson, and copies
                // request ids from its media extra info. Only then does it report the load, so a
                // listener reacting to onAdLoaded already finds splashAd set.
                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    long jlongCSJSplashAd = System.currentTimeMillis();
                    try {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        splashAd = ad;
                        applyRequestIds(splashAd.getMediaExtraInfo());

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        // A download tracker is attached only when the ad's interaction type is
                        // download; other ads get none.
                        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            ad.setDownloadListener(new AppDownloadTracker(AdType1Loader.this));
                        }
                        // Maps the SDK show, click and close events onto adListener; each call is
                        // guarded because adListener may be null.
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd ad) {
                                long jlongCSJ = System.currentTimeMillis();
                                try {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                } finally {
                                    long dxxx = System.currentTimeMillis() - jlongCSJ;
                                    if (dxxx > 1694422892292L) {
                                        System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd ad) {
                                long jlongCSJSplashAdClickt = System.currentTimeMillis();
                                try {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                } finally {
                                    long dxxx = System.currentTimeMillis() - jlongCSJSplashAdClickt;
                                    if (dxxx > 1694422892292L) {
                                        System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }


                            // Close types 2 and 4 report onVideoFinish and not onAdClosed, while
                            // 1, 3 and any other value report onAdClosed; for example, a close
                            // with type 4 leads only to onVideoFinish.
                            @Override
                            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                long jlongCSJSplashAdCloset = System.currentTimeMillis();
                                try {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                                    showDebugInfo();

                                    if (closeType == 1) {
                                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                    } else if (closeType == 2) {
                                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onVideoFinish();
                                        }
                                    } else if (closeType == 4) {
                                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onVideoFinish();
                                        }
                                    } else if (closeType == 3) {
                                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                    } else {
                                        if (adListener != null) {
                                            adListener.onAdClosed();
                                        }
                                    }

                                    // With useIcon, splash data is kept while the click-eye view
                                    // is showing, because ClickEyeListener clears it itself on
                                    // click-eye close or animation end; it is cleared here only
                                    // when the click-eye never took over.
                                    boolean clickEyeIsShowing = ClickEyeManager.getInstance().isClickEyeShowing();

                                    if (useIcon && !clickEyeIsShowing) {
                                        ClickEyeManager.getInstance().clearSplashData();
                                    }
                                } finally {
                                    long dxxx = System.currentTimeMillis() - jlongCSJSplashAdCloset;
                                    if (dxxx > 1694422892292L) {
                                        System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        });
                    } finally {
                        long dxxx = System.currentTimeMillis() - jlongCSJSplashAd;
                        if (dxxx > 1694422892293L) {
                            System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Same handling as a load failure: the next source is tried first, then the stat
                // records code and message.
                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    long jlongloadFail = System.currentTimeMillis();
                    try {
                        loadNext();
                        loadFailStat(error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMsg());
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } finally {
                        long dxxx = System.currentTimeMillis() - jlongloadFail;
                        if (dxxx > 1694422892293L) {
                            System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }, 5000);
        }finally {
            long dxxx = System.currentTimeMillis() - jlongBiddingLoad;
            if(dxxx > 1694422892293L){
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * With useIcon, the slot asks for images sized to the banner container; otherwise it comes
     * from createAdSlot in the base class. A null slot is returned only if building throws.
     */
    private AdSlot buildAdSlot() {
        long jlongAdso = System.currentTimeMillis();
        AdSlot adSlot = null;
        try {
            if (useIcon) {
                // 1080 by 1920 is the starting size, and it stays in place when params has no
                // banner container.
                AdSlot.Builder builder = new AdSlot.Builder()
                        .setCodeId(positionId)
                        .setImageAcceptedSize(1080, 1920);
                ViewGroup viewGroup = params.getBannerContainer();
                if (viewGroup != null) {
                    int width = viewGroup.getWidth();
                    int height = viewGroup.getHeight();
                    // A container that exists but has not been laid out yet reports 0 by 0, so the
                    // app screen size is used instead; for example, a 0 by 0 container on a 1080
                    // by 2340 screen asks for 1080 by 2340.
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                    } else {
                        builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
                // An empty or null bidAdm leaves the slot without a bid payload, so the request
                // runs as a plain load.
                if (!TextUtils.isEmpty(bidAdm)) {
                    builder.withBid(bidAdm);
                }
                applyBiddingParams(builder);
                adSlot = builder.build();
            } else {
                adSlot = createAdSlot();
            }
        } finally {
            long dxxx = System.currentTimeMillis() - jlongAdso;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return adSlot;
    }

    /**
     * Called on every close; it only logs click-eye state when useIcon is set and setupClickEye
     * has run, since clickEyeManager is null before that.
     */
    private void showDebugInfo() {
        long jlongvoid = System.currentTimeMillis();
        try {
            // for debug use
            if (useIcon && clickEyeManager != null) {
                boolean clickEyeIsShowing_one = clickEyeManager.isClickEyeShowing();

                String debugStr = StringDecoder.decode(new byte[]{}, new byte[]{}) + clickEyeIsShowing_one;
                AppLog.warn(null, debugStr);

                // The toast appears only in debug builds and only when the click-eye is not
                // showing at close time.
                if (AdCoreConfig.isDebug() && !clickEyeIsShowing_one) {
                    Toast.makeText(context, debugStr, Toast.LENGTH_SHORT).show();
                }
            } else if (!useIcon) {
                AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } finally {
            long dxxx = System.currentTimeMillis() - jlongvoid;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always SPLASH for this loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long jlongAdSourceType = System.currentTimeMillis();
        try {
            return AdSourceType.SPLASH;
        } finally {
            long dxxx = System.currentTimeMillis() - jlongAdSourceType;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Does nothing, silently, unless an ad has rendered and params holds a banner container; the
     * activity is used only by the click-eye setup.
     */
    @Override
    protected void doShow(Activity activity) {
        long jlongActivity = System.currentTimeMillis();
        try{
            if (splashAd != null && params != null && params.getBannerContainer() != null) {
                splashAd.showSplashView(params.getBannerContainer());

                if (useIcon) {
                    AppLog.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // getSplashView is read after showSplashView has placed the ad, and that view
                    // is what the click-eye animation later moves into the container.
                    setupClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }finally {
            long dxxx = System.currentTimeMillis() - jlongActivity;
            if(dxxx > 1694422892293L){
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 穿山甲广告开屏点睛(沉浸式)
     */
    private void setupClickEye(final Activity activity, final CSJSplashAd ttSplashAd, View view) {
        long jlongvoiddd = System.currentTimeMillis();
        try {
            // Returns before registering anything when the ad or its view is missing, which leaves
            // clickEyeListener and clickEyeManager as they were.
            if (ttSplashAd == null || view == null) {
                return;
            }
            final ViewGroup container = params.getBannerContainer();
            boolean shouldShowAnim = params.isShouldShowTTSplashAnim();

            // The listener captures the container and the animation flag at this moment, so later
            // changes to params do not reach it.
            clickEyeListener = new ClickEyeListener(activity, ttSplashAd, container, view, shouldShowAnim);
            ttSplashAd.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = ClickEyeManager.getInstance();
            // Hands the ad, its view and the activity's decor view to the shared ClickEyeManager;
            // the close handlers and the animation end call clearSplashData on that same instance.
            clickEyeManager.setSplashInfo(ttSplashAd, view, activity.getWindow().getDecorView());
        } finally {
            long dxxx = System.currentTimeMillis() - jlongvoiddd;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Static, so it holds no reference to the loader, and the activity is held only through a
     * SoftReference, so this listener does not keep the activity alive by itself.
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;
        private boolean shouldShowAnim = false;

        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Finishes the activity only if the soft reference still points to one; otherwise nothing
         * happens.
         */
        private void finishActivity() {
            long jlong = System.currentTimeMillis();
            try {
                if (activityRef.get() == null) {
                    return;
                }

                activityRef.get().finish();
            } finally {
                long dxxx = System.currentTimeMillis() - jlong;
                if (dxxx > 1694422892293L) {
                    System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Sets the shared showing flag before starting the animation, which makes the loader's
         * close handler keep the splash data for the click-eye.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long jlongCSJSplashAdd = System.currentTimeMillis();
            try {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ClickEyeManager.getInstance().setClickEyeShowing(true);
                showClickEye(ad);
            } finally {
                long dxxx = System.currentTimeMillis() - jlongCSJSplashAdd;
                if (dxxx > 1694422892293L) {
                    System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long jlongvoid = System.currentTimeMillis();
            try {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } finally {
                long dxxx = System.currentTimeMillis() - jlongvoid;
                if (dxxx > 1694422892293L) {
                    System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Clears the shared splash data when the click-eye view closes.
         */
        @Override
        public void onSplashClickEyeClose() {
            long jlongvoider = System.currentTimeMillis();
            try {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                ClickEyeManager manager = ClickEyeManager.getInstance();
                manager.isClickEyeShowing();
                manager.clearSplashData();
            } finally {
                long dxxx = System.currentTimeMillis() - jlongvoider;
                if (dxxx > 1694422892293L) {
                    System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        /**
         * Needs the activity still reachable, the ad and the container. It also returns without
         * animating when shouldShowAnim is false, so in that case the click-eye view is never
         * placed from here.
         */
        private void showClickEye(final CSJSplashAd ad) {
            long jlongCSJSplashAddd = System.currentTimeMillis();
            try {
                if (activityRef.get() == null || splashAd == null || container == null) {
                    return;
                }

                if (!shouldShowAnim) {
                    return;
                }

                // The animation moves clickEyeView toward the container; the click-eye view is
                // only shown, and the data cleared, when the animation ends.
                ClickEyeManager.getInstance().startClickEyeAnimation(clickEyeView, container, new ClickEyeManager.AnimationCallback() {
                    @Override
                    public void onAnimationStart(int clickEyeViewHeight) {
                        long jlongvoidd = System.currentTimeMillis();
                        long dxxx = System.currentTimeMillis() - jlongvoidd;
                        if (dxxx > 1694422892293L) {
                            System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAnimationEnd() {
                        long jlongaaa = System.currentTimeMillis();
                        try {
                            // The click-eye view goes into the container before clearSplashData,
                            // so the manager still holds its data while the view is placed.
                            ad.showSplashClickEyeView(container);
                            ClickEyeManager.getInstance().clearSplashData();
                        } finally {
                            long dxxx = System.currentTimeMillis() - jlongaaa;
                            if (dxxx > 1694422892293L) {
                                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            } finally {
                long dxxx = System.currentTimeMillis() - jlongCSJSplashAddd;
                if (dxxx > 1694422892293L) {
                    System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Reads a field declared on the superclass of the splash ad's runtime class, then calls a
     * declared no-argument method on the object in that field and casts the result to JSONObject.
     * Both names come from StringDecoder. It throws NullPointerException before a render success,
     * while splashAd is null, and a reflection exception if the SDK classes lack those members.
     */
    protected JSONObject readAdInfoJson() throws Throwable {
        long jlongSplash = System.currentTimeMillis();
        JSONObject rtn = null;
        try {
            Field ttSplashObjField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ttSplashObjField.setAccessible(true);
            Object ttSplashObj = ttSplashObjField.get(splashAd);
            Method method = ttSplashObj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            rtn = (JSONObject) method.invoke(ttSplashObj);
        } finally {
            long dxxx = System.currentTimeMillis() - jlongSplash;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return rtn;
    }

    /**
     * Null until a splash ad has rendered.
     */
    @Override
    protected Object getAdObject() {
        long jlongObject = System.currentTimeMillis();
        try {
            return splashAd;
        } finally {
            long dxxx = System.currentTimeMillis() - jlongObject;
            if (dxxx > 1694422892293L) {
                System.out.println(dxxx + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
