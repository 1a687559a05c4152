/*
 * Runs one ad position on the main thread: every public call except getLoadedAdInfo() is moved
 * there, so the load state changes on one thread. load() reuses an unshown loaded ad or one from
 * AdCachePool when it can. Otherwise it asks PositionConfigRequester for the position's items and
 * hands them to an AdLoaderStratifyGroup, which reports back through GroupHost. show() shows at
 * once, parks the activity until the load ends or a timeout fires, or fails. Releasing a group
 * offers its loaded ad to the cache pool for the next load of the same position.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.ad.loader.AdCachePool;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.PositionAdCallback;

/**
 * 一个广告位的广告：load() 向服务端取广告位配置，再按配置顺序经各平台的加载器加载，
 * 第一个加载成功的代码位即为结果（onAdLoaded），全部失败时 onAdFailed；
 * show(Activity) 展示已加载的广告。所有回调都在主线程。
 */
public class AdWorker {

    private static final String TAG = "AdWorker";
    /** 单个代码位的加载时限 */
    private static final long LOADER_TIMEOUT_MS = 10_000L;
    /** 展示时没有可展示的广告 */
    public static final int CODE_NO_AD_TO_SHOW = 701;

    /**
     * Event names sent to the host's third-party statistics by the track methods.
     */
    private static final String EVENT_M_GET = "ad_m_get";
    private static final String EVENT_M_PREPARE = "ad_m_prepare";

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because setAdListener() may run on any thread. Each callback copies the listener to
     * a local first, so a concurrent change cannot null it between the check and the call.
     */
    private volatile IAdListener listener;

    /**
     * Null before a load, after a release, and while the config request is outstanding.
     */
    private AdLoaderStratifyGroup group;
    /**
     * Set from the config request until the group reports its result or release() runs. While it
     * is set, startLoad() returns early, so a second load() waits on the first result.
     */
    private boolean loading;
    /** 每次加载或销毁加一，用来丢弃过期的配置结果 */
    private int generation;
    /**
     * The activity a show() is waiting on. It is set only while loading with a positive wait.
     */
    private Activity pendingShowActivity;
    private final Runnable pendingShowTimeout = () -> {
        // The null check skips the failure when the load result has already handled the parked
        // show.
        if (pendingShowActivity != null) {
            pendingShowActivity = null;
            notifyShowFailed(CODE_NO_AD_TO_SHOW, "ad not loaded");
        }
    };

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        // A null params becomes a default instance, so getParams() never returns null.
        this.params = params != null ? params : new AdWorkerParams();
        this.listener = listener;
    }

    /**
     * 设置回调
     */
    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    /**
     * 加载参数
     */
    public AdWorkerParams getParams() {
        return params;
    }

    /**
     * 加载广告。已有未展示的广告时直接回调 onAdLoaded；正在加载时等待当前加载的结果。
     */
    public void load() {
        runOnMain(this::startLoad);
    }

    /**
     * 展示已加载的广告；没有可展示的广告时回调展示失败（错误码 701）
     */
    public void show(Activity activity) {
        // -1 means no waiting: with nothing loaded, the show fails at once.
        show(activity, -1);
    }

    /**
     * 展示已加载的广告。广告还在加载时最多等待 waitMillis 毫秒（不大于 0 时不等待），
     * 仍没有可展示的广告则回调展示失败（错误码 701）。
     */
    public void show(Activity activity, int waitMillis) {
        runOnMain(() -> showWhenLoaded(activity, waitMillis));
    }

    /**
     * 已加载广告的信息，没有已加载的广告时返回 null
     */
    public LoadedAdInfo getLoadedAdInfo() {
        // Reads the field once into a local, because this may run off the main thread while
        // release() sets the field to null.
        AdLoaderStratifyGroup current = group;
        AdLoader loader = current != null ? current.getLoadedLoader() : null;
        if (loader == null) {
            return null;
        }
        LoadedAdInfo adInfo = new LoadedAdInfo();
        AdSource source = loader.getSource();
        adInfo.setSourceType(source != null ? source.getSourceType() : null);
        adInfo.setAdSourceType(current.getLoadedAdSourceType());
        adInfo.setSourcePositionId(loader.getPositionId());
        adInfo.setEcpm(loader.getEcpm());
        return adInfo;
    }

    /**
     * 销毁已加载的广告和进行中的加载；之后可再次 load() 加载
     */
    public void destroy() {
        runOnMain(this::release);
    }

    /**
     * 宿主取用广告时上报
     */
    public void trackMGet() {
        track(EVENT_M_GET);
    }

    /**
     * 宿主准备展示广告时上报
     */
    public void trackMPrepare() {
        track(EVENT_M_PREPARE);
    }

    private void startLoad() {
        if (loading) {
            return;
        }
        AdLoaderStratifyGroup current = group;
        // A loaded ad that has not been shown counts as the result again, with no new request. A
        // shown ad falls through and is released so a new ad is loaded.
        if (current != null && current.getLoadedLoader() != null && !current.getLoadedLoader().isShow()) {
            IAdListener l = listener;
            if (l != null) {
                l.onAdLoaded();
            }
            return;
        }
        releaseGroup();
        final String positionId = request != null ? request.getPositionId() : null;
        // Fails before loading is set, so nothing waits on this attempt.
        if (TextUtils.isEmpty(positionId)) {
            notifyFailed("ad position id empty");
            return;
        }
        // A cached ad for the same position skips the config request entirely.
        AdLoader cached = AdCachePool.take(positionId);
        if (cached != null) {
            group = AdLoaderStratifyGroup.fromCache(cached, new GroupHost(positionId));
            IAdListener l = listener;
            if (l != null) {
                l.onAdLoaded();
            }
            return;
        }
        loading = true;
        // For example, load() takes generation 3 and destroy() raises it to 4 before the config
        // arrives; the callback then sees 3 != 4 and drops its result.
        final int loadGeneration = ++generation;
        PositionConfigRequester.request(positionId, new PositionAdCallback() {
            @Override
            public void onConfigLoaded(PositionConfigBean adConfig) {
                if (loadGeneration != generation) {
                    return;
                }
                List<PositionConfigBean.PositionConfigItem> items = adConfig != null ? adConfig.getAdConfig() : null;
                if (items == null || items.isEmpty()) {
                    loadFailed("no ad source configured for position " + positionId);
                    return;
                }
                // The group calls back through GroupHost.onGroupLoaded() or onGroupFailed().
                group = new AdLoaderStratifyGroup(items, new GroupHost(positionId), LOADER_TIMEOUT_MS);
                group.start();
            }

            @Override
            public void onError(int code, String message) {
                if (loadGeneration != generation) {
                    return;
                }
                // For example, code 500 with the message "timeout" gives "500-timeout".
                loadFailed(code + "-" + message);
            }
        });
    }

    private void showWhenLoaded(Activity activity, int waitMillis) {
        AdLoaderStratifyGroup current = group;
        if (current != null && current.show(activity)) {
            return;
        }
        // Only a load in progress is worth waiting for. With show(activity, 3000), a load that
        // finishes within 3 s replays the show; otherwise the timeout reports 701. A newer show
        // replaces the parked activity and restarts the timer.
        if (loading && waitMillis > 0) {
            mainHandler.removeCallbacks(pendingShowTimeout);
            pendingShowActivity = activity;
            mainHandler.postDelayed(pendingShowTimeout, waitMillis);
            return;
        }
        notifyShowFailed(CODE_NO_AD_TO_SHOW, "ad not loaded");
    }

    private void release() {
        // Bumping the generation makes the outstanding config callback drop its result.
        generation++;
        loading = false;
        clearPendingShow();
        releaseGroup();
    }

    private void releaseGroup() {
        if (group != null) {
            // 已加载、未展示且可缓存的广告留给同一广告位的下一次加载
            AdCachePool.put(request != null ? request.getPositionId() : null, group.takeLoadedForCache());
            group.destroy();
            group = null;
        }
    }

    private void clearPendingShow() {
        pendingShowActivity = null;
        mainHandler.removeCallbacks(pendingShowTimeout);
    }

    private void loadFailed(String message) {
        loading = false;
        notifyFailed(message);
        // Clearing first also removes the timeout, so a parked show fails once, not twice.
        if (pendingShowActivity != null) {
            clearPendingShow();
            notifyShowFailed(CODE_NO_AD_TO_SHOW, message);
        }
    }

    private void notifyFailed(String message) {
        Log.i(TAG, "load failed " + (request != null ? request.getPositionId() : null) + ": " + message);
        IAdListener l = listener;
        if (l != null) {
            l.onAdFailed(message);
        }
    }

    private void notifyShowFailed(int code, String message) {
        IAdListener l = listener;
        // IAdListener2 listeners get the code and message; plain listeners get only the bare
        // callback.
        if (l instanceof IAdListener2) {
            ((IAdListener2) l).onAdShowFailed(new ErrorInfo(code, message));
        } else if (l != null) {
            l.onAdShowFailed();
        }
    }

    private void track(String eventName) {
        // A statistics instance is created anew for each event. Without a usable class, the event
        // is dropped.
        IThirdPartyStatistics statistics = thirdPartyStatistics();
        if (statistics == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("positionId", request != null ? request.getPositionId() : null);
            event.put("sessionId", request != null ? request.getSessionId() : null);
            LoadedAdInfo adInfo = getLoadedAdInfo();
            if (adInfo != null) {
                event.put("adSource", adInfo.getSourceType());
                event.put("adSourceId", adInfo.getSourcePositionId());
                event.put("ecpm", adInfo.getEcpm());
                // The type is added only when the loaded ad has one.
                if (adInfo.getAdSourceType() != null) {
                    event.put("adType", adInfo.getAdSourceType().getType());
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "track event not built", e);
            return;
        }
        // Hands over the application context rather than an activity, falling back to the SDK's
        // application when no context was given.
        Context appContext = context != null ? context.getApplicationContext() : SceneAdSdk.getApplication();
        statistics.execUpload(appContext, eventName, event);
    }

    /**
     * 宿主在初始化参数中登记的第三方统计
     */
    private static IThirdPartyStatistics thirdPartyStatistics() {
        SceneAdConfig config = SceneAdSdk.getConfig();
        // The class must implement IThirdPartyStatistics and have an accessible no-argument
        // constructor.
        if (config == null || config.thirdPartyStatisticsClass == null
                || !IThirdPartyStatistics.class.isAssignableFrom(config.thirdPartyStatisticsClass)) {
            return null;
        }
        try {
            return (IThirdPartyStatistics) config.thirdPartyStatisticsClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "third-party statistics not created", e);
            return null;
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs inline and takes effect before returning; from any
        // other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private final class GroupHost implements AdLoaderStratifyGroup.Host {

        private final String positionId;

        GroupHost(String positionId) {
            this.positionId = positionId;
        }

        @Override
        public List<AdSource> getSources(PositionConfigBean.PositionConfigItem item) {
            // An absent platform gives an empty list.
            return AdSourceManager.getInstance().getSources(item.getAdPlatform());
        }

        @Override
        public AdLoader createLoader(PositionConfigBean.PositionConfigItem item, AdSource source, IAdListener loaderListener) {
            // The position id is passed as the sceneAdId argument.
            return AdSourceManager.getInstance().createLoader(context, source, item, loaderListener, params, positionId);
        }

        @Override
        public IAdListener getAdListener() {
            return listener;
        }

        @Override
        public void onGroupLoaded(AdLoader loader) {
            // Cleared before the callback, so a load() made from inside onAdLoaded is not dropped
            // as a duplicate.
            loading = false;
            IAdListener l = listener;
            if (l != null) {
                l.onAdLoaded();
            }
            if (pendingShowActivity != null) {
                Activity activity = pendingShowActivity;
                clearPendingShow();
                // The parked show is replayed without waiting; if the group still cannot show the
                // ad, it fails with 701.
                show(activity, -1);
            }
        }

        @Override
        public void onGroupFailed(String message) {
            loadFailed(message);
        }
    }
}
