/*
 * Base class for one placement in a waterfall. load() reports the request, initializes the ad
 * source and hands off to the subclass's loadAfterInit(). The subclass then calls loadAd()
 * directly, or goes through setBiddingResult() → startLoad() → loadAd() when a server bid comes
 * first. Success goes out through adListener. Failure is recorded with loadFailStat() and followed
 * by loadNext(), which tells the parent group to move on. The group later calls show() on the
 * winner, or biddingECPMWin/biddingECPMLoss after it compares getEcpm() values, and destroy() runs
 * onDestroy() at most once.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.BannerContainerRender;
import com.telmeno.core.adcore.ad.view.style.ExpressAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdSourceManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdStatisticsReporter;
import unnamed.BaseAdView;

/**
 * 一个广告源代码位的加载器。AdLoaderStratifyGroup 按顺序调用 load()：
 * 广告源初始化成功后进入子类的 loadAfterInit()，子类加载成功时回调 adListener.onAdLoaded()，
 * 失败时调用 loadFailStat(..) 和 loadNext()，由分组继续加载下一个代码位。
 * 加载和展示的各个阶段以本代码位的统计信息（mStatisticsAdBean）上报 AdStatisticsReporter。
 */
public abstract class AdLoader {

    /** 加载、竞价统一使用的价格类型：实时竞价 */
    private static final int PROPERTY_BIDDING = 5;

    /**
     * Built in the constructor from the class's simple name, an underscore and the scene ad ID, so
     * logs from different scenes using the same loader class can be told apart.
     */
    protected String AD_LOG_TAG;
    protected Context context;
    /**
     * Null when no context is given or when its application context is not an Application
     * instance.
     */
    protected Application application;
    protected IAdListener adListener;
    protected AdWorkerParams params;
    /** 广告源的代码位 */
    protected String positionId;
    /** 宿主的广告位 ID */
    protected String sceneAdId;
    protected int positionType;
    protected int property;
    protected int adStyle;
    /** 0 使用平台默认，1 静音，其他有声 */
    protected int mutedConfig;
    /**
     * Set by the group when its wait for this loader expires; after that, load()'s initialization
     * callback and a late success are both dropped.
     */
    protected boolean isTimeOut;
    /**
     * Set by the group only when this loader becomes the group's result.
     */
    protected boolean loadSucceed;
    /** 分组等待本代码位的时长（毫秒） */
    protected long bestWaiting;
    /** 本机 IP，竞价请求使用 */
    protected String ip;
    /** 本代码位的统计信息，各平台加载器填入请求 ID、广告主等 */
    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    /* 服务端竞价（S2S）：setBiddingResult 保存的结果 */
    /** 竞价返回的 token（或 adm、竞价响应），加载时交给平台 SDK；没有竞价时为 null */
    protected String bidToken;
    /** 竞价返回的价格（元/千次展示），没有竞价时为 null */
    protected Double biddingPrice;
    /** 本代码位的出价（分/千次展示），竞胜通知里带给平台 */
    protected int bidPrice;
    /** 竞胜通知地址（平台给出的模板或 JSON 数组） */
    protected String winNoticeUrl;
    /** 竞败通知地址（平台给出的模板或 JSON 数组） */
    protected String lossNoticeUrl;

    /* 客户端比价的结果：biddingECPMWin / biddingECPMLoss 记下 */
    /** 竞胜时的次高价（分/千次展示） */
    protected int secondPrice;
    /** 竞败时胜出者的价格（分/千次展示） */
    protected int winnerPrice;
    /** 竞败时胜出的加载器 */
    protected AdLoader winnerAdLoader;

    /** 自渲染广告的内容（各平台的 BaseAdView），renderNativeView() 把它放进模板 */
    protected BaseAdView<?> nativeAdData;

    /** 穿山甲主代码位与请求序号（按代码位配置） */
    protected String targetCSJPrimeId;
    /**
     * Drawn once in the constructor from [0, Integer.MAX_VALUE), so it is never negative and stays
     * fixed for the life of this loader.
     */
    protected int randomCsjSeqId;

    private final AdSource source;
    private final PositionConfigBean.PositionConfigItem positionConfigItem;
    private AdLoaderStratifyGroup parentGroup;
    /**
     * Null until the platform or a bid supplies a price; while it is null, getEcpm() falls back to
     * the configured price.
     */
    private Double curADSourceEcpmPrice;
    private String loadFailMessage;
    private String showFailMessage;
    /**
     * Set by show() before doShow() runs, so a loader whose show threw still counts as shown.
     */
    private boolean shown;
    /**
     * Guards destroy() and makes load()'s initialization callback drop out after destruction.
     */
    private boolean destroyed;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        Context appContext = context != null ? context.getApplicationContext() : null;
        this.application = appContext instanceof Application ? (Application) appContext : null;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // Without a config item the placement ID, type, property and style keep their defaults
        // (null and 0), so isBiddingMode() is false.
        if (positionConfigItem != null) {
            this.positionId = positionConfigItem.getAdId();
            this.positionType = positionConfigItem.getAdPositionType();
            this.property = positionConfigItem.getProperty();
            this.adStyle = positionConfigItem.getAdStyle();
            this.targetCSJPrimeId = positionConfigItem.getPrimeRit();
        }
        this.randomCsjSeqId = new Random().nextInt(Integer.MAX_VALUE);
        // Filled here so the request report made in load() already carries the scene, placement,
        // source and position type.
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setSourceId(source != null ? source.getSourceType() : null);
        mStatisticsAdBean.setAdPositionType(positionType);
        this.AD_LOG_TAG = getClass().getSimpleName() + "_" + sceneAdId;
    }

    /**
     * 开始加载：先确保广告源已初始化，再进入 loadAfterInit()
     */
    final void load() {
        // Refreshed on every load so a bid request sees the current address; the true argument
        // asks for the IPv4 form.
        ip = NetworkUtils.getIPAddress(true);
        // Reported before the source check, so a loader with no source still counts as one request
        // followed by a failure.
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean);
        if (source == null) {
            loadFailStat("ad source missing");
            loadNext();
            return;
        }
        source.initIfNeeded(context, AdSourceManager.getInstance().getSdkConfig(), success -> {
            // Once the group has timed this loader out or destroyed it, a late initialization
            // result must not start a load that nobody waits for.
            if (destroyed || isTimeOut) {
                return;
            }
            if (!success) {
                loadFailStat("ad source " + source.getSourceType() + " init failed");
                loadNext();
                return;
            }
            // Any throw from the subclass becomes an ordinary failure, so the group gets a
            // loadNext() and moves on instead of waiting for the timeout.
            try {
                loadAfterInit();
            } catch (Throwable e) {
                // 平台 SDK 缺失或加载时抛错：视为本代码位失败
                Log.w(AD_LOG_TAG, "load failed", e);
                loadFailStat(String.valueOf(e));
                loadNext();
            }
        });
    }

    /**
     * 广告源初始化成功后加载广告
     */
    protected abstract void loadAfterInit();

    /**
     * 向平台请求广告（各加载器实现）。平台基类在 loadAfterInit() 中不竞价时直接调用，
     * 竞价时经 setBiddingResult → startLoad 调用。没有实现时本代码位失败。
     */
    protected void loadAd() {
        // Failing here keeps a loader that reaches loadAd() without overriding it from stalling
        // the waterfall until the timeout.
        loadFailStat(getClass().getSimpleName() + " has no load step");
        loadNext();
    }

    /**
     * 竞价步骤之后继续加载（平台基类可覆盖以带上竞价结果，最后调用 super.startLoad()）
     */
    protected void startLoad() {
        loadAd();
    }

    /**
     * 服务端竞价有结果：保存 token、价格和竞胜/竞败通知地址，然后继续加载
     *
     * @param token   竞价 token、adm 或平台的竞价响应
     * @param price   价格（元/千次展示）
     * @param winUrl  竞胜通知地址
     * @param lossUrl 竞败通知地址
     */
    protected void setBiddingResult(String token, double price, String winUrl, String lossUrl) {
        bidToken = token;
        // The price is kept both in yuan (biddingPrice) and in cents (bidPrice); for example 3.2
        // becomes 320.
        biddingPrice = price;
        bidPrice = toCent(price);
        winNoticeUrl = winUrl;
        lossNoticeUrl = lossUrl;
        // Recording the bid price makes getEcpm() return it, and in bidding mode
        // getEcpmByProperty() too, instead of the configured price.
        setCurADSourceEcpmPrice(price);
        // Loading continues only after the bid is stored, so startLoad() and loadAd() can pass
        // bidToken to the platform.
        startLoad();
    }

    /**
     * 向平台发送服务端竞价的竞胜通知（各平台基类实现）
     */
    protected void reportBiddingWin() {
    }

    /**
     * 向平台发送服务端竞价的竞败通知（各平台基类实现）
     */
    protected void reportBiddingLoss() {
    }

    /**
     * 激励回传的用户 ID：已登录用户的 ID，否则为空串
     */
    protected String makeRewardCallbackUserid() {
        String userId = AdCoreConfig.getUserConfig().getUserId();
        // A missing user ID becomes an empty string, so callers never hand null to a platform.
        return userId != null ? userId : "";
    }

    /**
     * 激励回传的额外参数（JSON）：宿主广告位、代码位和广告源
     */
    protected String makeRewardCallbackExtraData() {
        JSONObject extra = new JSONObject();
        try {
            extra.put("sceneAdId", sceneAdId);
            extra.put("positionId", positionId);
            // With org.json, putting a null value removes the key, so sourceType is absent from
            // the JSON when there is no source.
            extra.put("sourceType", source != null ? source.getSourceType() : null);
        } catch (JSONException e) {
            Log.w(AD_LOG_TAG, "reward extra data not built", e);
        }
        // After a JSON error the fields already put are kept, and the partial object is still
        // returned.
        return extra.toString();
    }

    /**
     * 激励回传的额外参数，urlEncode 为 true 时做 URL 编码（放进回传地址的平台使用）
     */
    protected String makeRewardCallbackExtraData(boolean urlEncode) {
        String extra = makeRewardCallbackExtraData();
        if (!urlEncode) {
            return extra;
        }
        try {
            // Every Java platform must support UTF-8; the fallback simply returns the raw JSON
            // unchanged.
            return URLEncoder.encode(extra, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return extra;
        }
    }

    private static int toCent(double price) {
        // Converts yuan per thousand to cents per thousand by rounding, not truncating: 0.125 →
        // 12.5 → 13.
        return (int) Math.round(price * 100);
    }

    /**
     * 展示已加载的广告
     */
    protected abstract void doShow(Activity activity);

    /**
     * 自渲染广告的模板，平台加载器可换成自己的模板或在外面包一层
     */
    protected NativeAdRender wrapperRender(NativeAdRender render) {
        // The default keeps the given template; an override may return another render, which
        // bindNativeAd then fills while still checking the original template's root.
        return render;
    }

    /**
     * 带标题样式的模板，平台加载器可换成自己的模板或在外面包一层
     */
    protected ExpressAdRender wrapperRender(ExpressAdRender render) {
        return render;
    }

    /**
     * 把自渲染广告（nativeAdData）填进模板，放进宿主的容器（加载参数的 bannerContainer）
     */
    protected void renderNativeView() {
        // Without load parameters or a banner container there is nowhere to place the ad, so this
        // is reported as a show failure instead of being thrown.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData == null || container == null) {
            notifyRenderFailed(nativeAdData == null ? "native ad missing" : "no container for the native ad");
            return;
        }
        // The template goes to bindNativeAd separately from the possibly wrapped render, because
        // bindNativeAd checks whether the template's own root is still attached.
        BannerContainerRender template = new BannerContainerRender(container.getContext(), container);
        bindNativeAd(wrapperRender(template), template, container);
    }

    /**
     * 把自渲染广告填进模板，以插屏（对话框）的形式盖在页面上；关闭对话框即关闭广告
     */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData == null || activity == null || activity.isFinishing()) {
            notifyRenderFailed(nativeAdData == null ? "native ad missing" : "no activity for the native ad");
            return;
        }
        // Captured in a local so the dismiss listener always closes this ad, even if nativeAdData
        // is replaced later.
        final BaseAdView<?> adView = nativeAdData;
        FrameLayout frame = new FrameLayout(activity);
        final Dialog dialog = new Dialog(activity);
        BannerContainerRender template = new BannerContainerRender(activity, frame);
        NativeAdRender render = wrapperRender(template);
        // The close button is forced on and wired to dismiss. Any dismissal, including a cancel by
        // the back key, reaches dispatchClosed() through the dismiss listener.
        render.setShowCloseButton(true);
        View closeView = render.getCloseView();
        if (closeView != null) {
            closeView.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.setOnDismissListener(d -> adView.dispatchClosed());
        dialog.setContentView(frame);
        // The dialog is shown before binding, so the template's root goes into a frame that
        // already sits in a window when the platform attaches its views.
        dialog.show();
        bindNativeAd(render, template, frame);
    }

    private void bindNativeAd(NativeAdRender render, NativeAdRender template, ViewGroup container) {
        render.setNativeAd(nativeAdData);
        nativeAdData.setStyle(render);
        setText(render.getTitleTextView(), nativeAdData.getTitle());
        setText(render.getDescTextView(), nativeAdData.getBody());
        setText(render.getButtonTextView(), nativeAdData.getButtonText());
        // A non-zero layout ID is used as the ad-tag image resource; zero leaves the template's
        // tag image as it is.
        if (render.getAdTagImageView() != null && nativeAdData.getLayoutId() != 0) {
            render.getAdTagImageView().setImageResource(nativeAdData.getLayoutId());
        }
        View adView = nativeAdData.getAdView();
        ViewGroup media = render.getMediaContainer();
        if (adView != null && media != null) {
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the platform's ad view is first detached from any previous container.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            // Emptied first so binding again does not stack two ad views in the media container.
            media.removeAllViews();
            media.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup root = render.getAdContainer();
        // A wrapping render may already have placed its root inside a platform container, so only
        // a root without a parent is added to the host container.
        if (root.getParent() == null) {
            container.addView(root);
        }
        List<View> clickViews = new ArrayList<>();
        // Only one click view is registered: the template's click view if it has one, otherwise
        // the whole root.
        clickViews.add(render.getClickView() != null ? render.getClickView() : root);
        // 平台的包装（OPPO、优量汇）把模板的根放进平台容器，平台的广告从交给它的视图向上找平台容器：
        // 模板的根仍在视图树中时交给它，模板被整个换掉时交给换上的根
        ViewGroup templateRoot = template.getAdContainer();
        nativeAdData.attachViews(templateRoot.getParent() != null ? templateRoot : root, clickViews);
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            // Null text becomes an empty string, so a reused template does not keep the previous
            // ad's text.
            view.setText(text != null ? text : "");
        }
    }

    private void notifyRenderFailed(String message) {
        // The message is recorded before any listener is told. IAdListener2 listeners then get
        // code -1 with the message; plain listeners get only the bare callback.
        showFailStat(message);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    final void show(Activity activity) {
        // Marked before doShow(), so even a show that throws blocks a second show() and keeps this
        // loader out of the cache.
        shown = true;
        doShow(activity);
    }

    /**
     * 本代码位加载失败，交给分组加载下一个
     */
    protected void loadNext() {
        // Without a parent group the failure only stays recorded. With one, the group acts on it
        // later on the main thread, and ignores it if this loader is no longer the current one.
        AdLoaderStratifyGroup group = parentGroup;
        if (group != null) {
            group.onLoaderFailed(this);
        }
    }

    protected void loadFailStat(String message) {
        loadFailMessage = message;
        Log.i(AD_LOG_TAG, "load fail: " + message);
    }

    protected void loadFailStat(int code, String message) {
        // The code and message are joined with a hyphen; for example 20001 and "no fill" are
        // stored as "20001-no fill".
        loadFailStat(code + "-" + message);
    }

    protected void showFailStat(String message) {
        showFailMessage = message;
        Log.i(AD_LOG_TAG, "show fail: " + message);
    }

    String getLoadFailMessage() {
        return loadFailMessage;
    }

    String getShowFailMessage() {
        return showFailMessage;
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    /**
     * 平台返回的本次广告价格（元/千次展示）
     */
    protected void setCurADSourceEcpmPrice(double ecpm) {
        this.curADSourceEcpmPrice = ecpm;
    }

    /**
     * 平台返回了价格时取该价格，否则取广告位配置的价格
     */
    public double getEcpm() {
        // Example: a configured 8.0 and a platform price of 12.0 give 12.0; with neither a price
        // nor a config item the result is 0.
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    /**
     * 实时竞价时取平台返回的价格，否则取配置价格
     */
    protected double getEcpmByProperty() {
        // Unlike getEcpm(), a platform price counts only for property 5: with a configured 8.0 and
        // a returned 12.0, a non-bidding loader yields 8.0.
        if (isBiddingMode() && curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_BIDDING;
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    /**
     * 广告形式，由各加载器给出
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        // False when either the source or the config item is missing; otherwise the source decides
        // by ad type.
        return source != null && positionConfigItem != null && source.canCache(positionConfigItem.getAdType());
    }

    protected boolean isVideo() {
        return source != null && positionConfigItem != null && source.isVideoAd(positionConfigItem.getAdType());
    }

    public boolean isShow() {
        return shown;
    }

    /**
     * 本加载器在竞价中胜出（参数为落败的加载器）
     */
    protected void biddingECPMWin(AdLoader loser) {
        Log.i(AD_LOG_TAG, "bidding win, ecpm " + getEcpm());
        // bidPrice is reset from the current eCPM. A win at 5.0 over a loser at 3.2 gives bidPrice
        // 500 and secondPrice 320; with no loser, secondPrice is 0.
        bidPrice = toCent(getEcpm());
        secondPrice = loser != null ? toCent(loser.getEcpm()) : 0;
        // The win notice is sent only after both prices are stored, so reportBiddingWin() can read
        // them.
        reportBiddingWin();
    }

    /**
     * 本加载器在竞价中落败（参数为胜出的加载器）
     */
    protected void biddingECPMLoss(AdLoader winner) {
        Log.i(AD_LOG_TAG, "bidding loss, winner ecpm " + (winner != null ? winner.getEcpm() : 0));
        // The winner and its price in cents are stored before reportBiddingLoss(), so the loss
        // notice can use them; a null winner gives winnerPrice 0.
        winnerAdLoader = winner;
        winnerPrice = winner != null ? toCent(winner.getEcpm()) : 0;
        reportBiddingLoss();
    }

    /**
     * 平台支持客户端竞价（C2S）
     */
    protected boolean isSupportC2s() {
        return false;
    }

    /**
     * 竞价走服务端（S2S）
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * 服务端竞价成功但平台加载没有广告
     */
    protected void biddingS2sHadLoadGetNoAD() {
        Log.i(AD_LOG_TAG, "s2s bidding won but no ad loaded");
    }

    /**
     * 广告主信息（各平台从其广告对象中取），没有时返回 null
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * 加载成功后记录广告主信息，由各平台的基类实现
     */
    protected void setAdvertisersEvent() {
    }

    /**
     * 调试模式下提示
     */
    protected void debugToast(final String message) {
        if (!AdCoreConfig.isDebug() || context == null) {
            return;
        }
        // Posted to the main looper so debugToast can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    public void destroy() {
        // A second call returns here, so onDestroy() runs at most once even when the loader is
        // destroyed from more than one place.
        if (destroyed) {
            return;
        }
        destroyed = true;
        onDestroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
