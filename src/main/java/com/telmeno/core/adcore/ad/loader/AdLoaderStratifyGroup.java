/*
 * Runs one ad slot's waterfall on the main thread. loadNextItem() walks the config items and every
 * source the host returns for each, creating one loader at a time and arming a single shared
 * timeout. Loader callbacks come through a per-loader LoaderListener and are posted to the main
 * handler, where results from loaders that are no longer current are dropped. A non-bidding
 * success ends the run at once. Bidding successes are collected until the run of bidding items
 * ends, and then finishBidding() picks the highest price. A run ends in host.onGroupLoaded or
 * host.onGroupFailed, and after that, finished blocks further loading.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdDispatcher;
import unnamed.AdStatisticsReporter;
import unnamed.PendingInstallManager;
import unnamed.TrackedAd;

/**
 * 一个广告位的瀑布流：按配置顺序逐个创建并加载代码位，第一个加载成功的即为结果；
 * 代码位失败（loadNext）或超时后加载下一个，全部失败时整体失败。
 * 配置的平台名称对应多个广告源时（名称相同），按登记顺序逐个尝试，各算一步。
 * 竞价代码位（property 5）加载成功后不立即作为结果：连续的竞价代码位都有结果后比价，
 * 价高者胜出（biddingECPMWin），其余落败（biddingECPMLoss）。
 * 代码位的请求结果、展示、点击、奖励、关闭和展示失败以其统计信息上报 AdStatisticsReporter，
 * 点击的广告应用交给 PendingInstallManager 跟踪安装。所有状态变化都在主线程进行。
 */
public class AdLoaderStratifyGroup {

    /**
     * 分组的使用者（AdWorker）
     */
    public interface Host {

        /**
         * 代码位配置的平台名称对应的广告源（按登记顺序；名称相同的平台都在其中），没有时为空
         */
        List<AdSource> getSources(PositionConfigBean.PositionConfigItem item);

        /**
         * 用广告源所在平台的生成器为代码位创建加载器，平台不支持该代码位时返回 null
         */
        AdLoader createLoader(PositionConfigBean.PositionConfigItem item, AdSource source, IAdListener loaderListener);

        /**
         * 当前的外部回调
         */
        IAdListener getAdListener();

        /**
         * Called with the winning loader, after its advertiser event has been recorded.
         */
        void onGroupLoaded(AdLoader loader);

        /**
         * Called when every item and source has been tried, with the last failure message or a
         * generic one.
         */
        void onGroupFailed(String message);
    }

    private static final String TAG = "AdLoaderStratifyGroup";
    /** 代码位配置的价格类型：实时竞价 */
    private static final int PROPERTY_BIDDING = 5;
    /** 展示失败且平台没有给出错误码时使用的错误码 */
    private static final int CODE_SHOW_FAILED = -500;
    /** 上报的请求结果：成功，失败 */
    private static final int CODE_LOAD_SUCCESS = 200;
    private static final int CODE_LOAD_FAILED = -1;

    /**
     * All posted work runs on the main looper, which orders loader callbacks, timeouts and host
     * calls without locks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<PositionConfigBean.PositionConfigItem> items;
    /** 当前代码位还没尝试的广告源 */
    private final List<AdSource> pendingSources = new ArrayList<>();
    private final Host host;
    private final long loaderTimeoutMs;
    /**
     * Loaders this group owns and must destroy; a loader handed out by takeLoadedForCache() is
     * removed, so destroy() leaves it alive.
     */
    private final List<AdLoader> createdLoaders = new ArrayList<>();
    /** 竞价（property 5）代码位中已加载的，连续的竞价代码位都有结果后比价 */
    private final List<AdLoader> bidCandidates = new ArrayList<>();
    /**
     * A single shared instance, so removeCallbacks() cancels whichever timeout is pending.
     */
    private final Runnable timeoutRunnable = this::onCurrentTimeout;

    /**
     * Starts at -1 so the first loadNextItem() advances to item 0.
     */
    private int index = -1;
    private AdLoader currentLoader;
    private AdLoader loadedLoader;
    private String lastFailMessage;
    private boolean finished;
    private boolean destroyed;

    public AdLoaderStratifyGroup(List<PositionConfigBean.PositionConfigItem> items, Host host, long loaderTimeoutMs) {
        // Copied, so later changes to the caller's list cannot shift the waterfall; null means no
        // items.
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
        this.host = host;
        this.loaderTimeoutMs = loaderTimeoutMs;
    }

    /**
     * 以缓存中已加载的广告为结果的分组：广告的回调改由本分组转给 host
     */
    public static AdLoaderStratifyGroup fromCache(AdLoader cached, Host host) {
        // Built with no items and no timeout, so the group starts finished with the cached loader
        // as its result.
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(null, host, 0);
        LoaderListener listener = group.new LoaderListener();
        listener.loader = cached;
        // The cached loader's listener is replaced, so its later show, click and close events are
        // reported and forwarded through this group to the new host.
        cached.adListener = listener;
        cached.setParentAdLoaderStratifyGroup(group);
        group.createdLoaders.add(cached);
        group.finished = true;
        group.loadedLoader = cached;
        return group;
    }

    /**
     * 交出已加载、未展示且可缓存的广告（分组销毁时不再销毁它），没有时返回 null
     */
    public AdLoader takeLoadedForCache() {
        AdLoader loader = loadedLoader;
        if (loader == null || destroyed || loader.isShow() || !loader.isSupportCache()) {
            return null;
        }
        // After this, show() returns false and isActive() rejects the loader, so its callbacks no
        // longer reach this group's host.
        createdLoaders.remove(loader);
        loadedLoader = null;
        return loader;
    }

    /**
     * 开始加载第一个代码位（主线程调用）
     */
    public void start() {
        // The first loader's timeout is armed inside loadNextItem(), so the clock starts here.
        loadNextItem();
    }

    /**
     * 已得出结果（成功或全部失败）或已销毁
     */
    public boolean isFinished() {
        return finished || destroyed;
    }

    public AdLoader getLoadedLoader() {
        return loadedLoader;
    }

    /**
     * 已加载广告的广告形式
     */
    public AdSourceType getLoadedAdSourceType() {
        return loadedLoader != null ? loadedLoader.getAdSourceType() : null;
    }

    /**
     * 展示已加载的广告；没有可展示的广告时返回 false
     */
    public boolean show(Activity activity) {
        AdLoader loader = loadedLoader;
        // A loader that was already shown is refused, so each loaded ad is shown at most once per
        // group.
        if (loader == null || destroyed || loader.isShow()) {
            return false;
        }
        try {
            loader.show(activity);
        } catch (Throwable e) {
            Log.w(TAG, "show failed", e);
            loader.showFailStat(String.valueOf(e));
            // A throwing show becomes a show-failure callback with code -500, and true is still
            // returned because a show was attempted.
            notifyShowFailed(new ErrorInfo(CODE_SHOW_FAILED, String.valueOf(e)));
        }
        return true;
    }

    public void destroy() {
        // Set first so callbacks already posted to the main handler see it and drop out.
        destroyed = true;
        mainHandler.removeCallbacks(timeoutRunnable);
        for (AdLoader loader : createdLoaders) {
            destroyQuietly(loader);
        }
        createdLoaders.clear();
        currentLoader = null;
        loadedLoader = null;
    }

    void onLoaderFailed(final AdLoader loader) {
        // 加载器常在 loadNext() 之后才调用 loadFailStat()，延后处理以取到失败原因
        mainHandler.post(() -> {
            // Only the current loader may advance the waterfall, so a loader that reports both
            // onAdFailed and loadNext, or fails after its timeout, is acted on once.
            if (destroyed || finished || loader != currentLoader) {
                return;
            }
            mainHandler.removeCallbacks(timeoutRunnable);
            lastFailMessage = loader.getLoadFailMessage();
            AdStatisticsReporter.reportRequestResult(loader.mStatisticsAdBean, CODE_LOAD_FAILED, lastFailMessage);
            destroyQuietly(loader);
            loadNextItem();
        });
    }

    private void onLoaderLoaded(final AdLoader loader) {
        mainHandler.post(() -> {
            // Late successes, such as one after a timeout or after another loader won, are
            // destroyed unless that loader is already the group's result.
            if (destroyed || finished || loader != currentLoader || loader.isTimeOut) {
                if (loader != loadedLoader) {
                    destroyQuietly(loader);
                }
                return;
            }
            mainHandler.removeCallbacks(timeoutRunnable);
            AdStatisticsReporter.reportRequestResult(loader.mStatisticsAdBean, CODE_LOAD_SUCCESS, "");
            // Bidding candidates stay alive until finishBidding() ranks them.
            if (loader.isBiddingMode()) {
                // 竞价代码位：先记下，本代码位其余的广告源不再尝试，接着加载下一个代码位
                bidCandidates.add(loader);
                // Clearing pendingSources makes loadNextItem() move to the next item instead of
                // trying this item's remaining sources.
                pendingSources.clear();
                currentLoader = null;
                loadNextItem();
                return;
            }
            finishLoaded(loader);
        });
    }

    private void finishLoaded(AdLoader loader) {
        // finished is set before host.onGroupLoaded, so anything that re-enters the group during
        // that call sees the run as over.
        finished = true;
        loader.loadSucceed = true;
        loadedLoader = loader;
        try {
            // An error while reading advertiser info must not stop the host from being told of the
            // load.
            loader.setAdvertisersEvent();
        } catch (Throwable e) {
            Log.w(TAG, "advertiser info not read", e);
        }
        host.onGroupLoaded(loader);
    }

    /**
     * 比价：价格最高的竞价代码位胜出（告知次高者），其余落败（告知胜出者）并销毁
     */
    private void finishBidding() {
        List<AdLoader> ranked = new ArrayList<>(bidCandidates);
        bidCandidates.clear();
        // Sorted by descending getEcpm(). The sort is stable, so on equal prices the earlier item
        // wins. Example: candidates at 3.0, 5.0 and 4.0 rank as 5.0, 4.0, 3.0; the 5.0 loader wins
        // with a second price of 400, and both others lose with winnerPrice 500.
        Collections.sort(ranked, (a, b) -> Double.compare(b.getEcpm(), a.getEcpm()));
        // Never empty here, because loadNextItem() calls this only when bidCandidates has entries.
        AdLoader winner = ranked.get(0);
        winner.biddingECPMWin(ranked.size() > 1 ? ranked.get(1) : null);
        for (int i = 1; i < ranked.size(); i++) {
            AdLoader loser = ranked.get(i);
            loser.biddingECPMLoss(winner);
            // Each loser is destroyed only after its loss notice, so the notice can still read the
            // winner.
            destroyQuietly(loser);
        }
        finishLoaded(winner);
    }

    private void onCurrentTimeout() {
        AdLoader loader = currentLoader;
        if (destroyed || finished || loader == null) {
            return;
        }
        // Marking the timeout drops a late success from this loader and stops a pending source
        // initialization from starting a load.
        loader.isTimeOut = true;
        loader.loadFailStat("load timeout");
        lastFailMessage = loader.getLoadFailMessage();
        AdStatisticsReporter.reportRequestResult(loader.mStatisticsAdBean, CODE_LOAD_FAILED, lastFailMessage);
        destroyQuietly(loader);
        loadNextItem();
    }

    private void loadNextItem() {
        while (!destroyed) {
            // A new item is taken only when the current item has no untried sources left.
            if (pendingSources.isEmpty()) {
                index++;
                // The bidding run ends at the first non-bidding item or at the end. With items
                // [bid A, bid B, normal C], once A and B have each loaded or failed, reaching C
                // compares the loaded bids, and C is never loaded.
                if (!bidCandidates.isEmpty() && (index >= items.size() || items.get(index).getProperty() != PROPERTY_BIDDING)) {
                    currentLoader = null;
                    finishBidding();
                    return;
                }
                // Every item was tried without a load or a bid, so the last failure is reported.
                if (index >= items.size()) {
                    currentLoader = null;
                    finished = true;
                    host.onGroupFailed(lastFailMessage != null ? lastFailMessage : "no ad source loaded");
                    return;
                }
                List<AdSource> sources = host.getSources(items.get(index));
                // An item with no source is skipped; its message becomes the failure reason if
                // nothing later loads.
                if (sources == null || sources.isEmpty()) {
                    lastFailMessage = "no ad source " + items.get(index).getAdPlatform();
                    continue;
                }
                pendingSources.addAll(sources);
            }
            PositionConfigBean.PositionConfigItem item = items.get(index);
            // An item's sources are tried in the host's order, one loader per source.
            AdSource source = pendingSources.remove(0);
            LoaderListener listener = new LoaderListener();
            AdLoader loader;
            try {
                loader = host.createLoader(item, source, listener);
            } catch (Throwable e) {
                // 平台 SDK 或其加载器类缺失
                Log.w(TAG, "create loader failed", e);
                loader = null;
            }
            // A source that cannot build a loader is skipped without arming a timeout.
            if (loader == null) {
                lastFailMessage = "no loader for source " + item.getAdPlatform() + " type " + item.getAdType();
                continue;
            }
            // Set before load(), because LoaderListener ignores load results while its loader is
            // null.
            listener.loader = loader;
            loader.bestWaiting = loaderTimeoutMs;
            // The parent is set before load(), so a loadNext() made inside load() reaches this
            // group.
            loader.setParentAdLoaderStratifyGroup(this);
            createdLoaders.add(loader);
            currentLoader = loader;
            // Armed before load(), so the timeout covers source initialization as well as the
            // platform request.
            mainHandler.postDelayed(timeoutRunnable, loaderTimeoutMs);
            try {
                loader.load();
            } catch (Throwable e) {
                Log.w(TAG, "load failed", e);
                loader.loadFailStat(String.valueOf(e));
                // A throwing load() goes through the same posted failure path as a failure the
                // loader reports itself.
                onLoaderFailed(loader);
            }
            // Only one loader is started per call; the next step is driven by its callbacks or by
            // the timeout.
            return;
        }
    }

    private void destroyQuietly(AdLoader loader) {
        // Already-destroyed loaders are skipped, and exceptions are swallowed so the loop in
        // destroy() reaches every loader.
        if (loader.isDestroyed()) {
            return;
        }
        try {
            loader.destroy();
        } catch (Throwable e) {
            Log.w(TAG, "destroy failed", e);
        }
    }

    private boolean isActive(AdLoader loader) {
        // Only the result loader or the one currently loading may report or forward events; bid
        // losers, timed-out loaders and loaders handed to the cache are ignored.
        return loader != null && !destroyed && (loader == loadedLoader || loader == currentLoader);
    }

    private void notifyShowFailed(ErrorInfo errorInfo) {
        // Uses the host's current listener directly, because a show that threw never passes
        // through the loader's own listener.
        IAdListener listener = host.getAdListener();
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(errorInfo);
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    /**
     * 交给加载器的回调：加载结果进入瀑布流，其余事件转给外部回调（主线程）
     */
    private final class LoaderListener implements IAdListener2 {

        /**
         * Set right after the loader is created; until then, load results are ignored.
         */
        private AdLoader loader;

        private void forward(final Event event) {
            // The listener and isActive() are read when the post runs, not when the event fires.
            // An event from a loader deactivated in between is dropped, and the host's latest
            // listener receives the rest.
            mainHandler.post(() -> {
                IAdListener listener = host.getAdListener();
                if (listener != null && isActive(loader)) {
                    event.deliver(listener);
                }
            });
        }

        @Override
        public void onAdLoaded() {
            if (loader != null) {
                onLoaderLoaded(loader);
            }
        }

        @Override
        public void onAdFailed(String msg) {
            if (loader != null) {
                loader.loadFailStat(msg);
                onLoaderFailed(loader);
            }
        }

        @Override
        public void onAdClicked() {
            if (isActive(loader)) {
                // Statistics and install tracking happen immediately, while forwarding to the host
                // is posted.
                AdStatisticsReporter.reportClick(loader.mStatisticsAdBean);
                TrackedAd trackedAd = TrackedAd.create(loader.mStatisticsAdBean);
                // create() may return null; the click is then reported but no install is tracked.
                if (trackedAd != null) {
                    PendingInstallManager.getInstance().track(trackedAd);
                }
            }
            forward(IAdListener::onAdClicked);
        }

        @Override
        public void onAdShowed() {
            if (isActive(loader)) {
                AdStatisticsReporter.reportImpression(loader.mStatisticsAdBean, null, CODE_LOAD_SUCCESS, "");
                // The impression is reported before the loader is dispatched, and only for the
                // active loader.
                AdDispatcher.getInstance().dispatchLoad(loader);
            }
            forward(IAdListener::onAdShowed);
        }

        @Override
        public void onAdShowFailed() {
            // The plain callback is upgraded to code -500 with the loader's recorded show-failure
            // message, or an empty string when there is none.
            String message = loader != null ? loader.getShowFailMessage() : null;
            onAdShowFailed(new ErrorInfo(CODE_SHOW_FAILED, message != null ? message : ""));
        }

        @Override
        public void onAdShowFailed(final ErrorInfo errorInfo) {
            if (isActive(loader)) {
                AdStatisticsReporter.reportAdError(loader.mStatisticsAdBean, errorInfo);
            }
            forward(listener -> {
                // Plain IAdListener receivers get only the callback without an error code.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdShowFailed(errorInfo);
                } else {
                    listener.onAdShowFailed();
                }
            });
        }

        @Override
        public void onAdClosed() {
            if (isActive(loader)) {
                AdStatisticsReporter.reportAdCloseDetail(loader.mStatisticsAdBean);
            }
            forward(IAdListener::onAdClosed);
        }

        @Override
        public void onRewardFinish() {
            if (isActive(loader)) {
                AdStatisticsReporter.reportAdRewardDetail(loader.mStatisticsAdBean);
            }
            forward(IAdListener::onRewardFinish);
        }

        @Override
        public void onSkippedVideo() {
            forward(IAdListener::onSkippedVideo);
        }

        @Override
        public void onVideoFinish() {
            forward(IAdListener::onVideoFinish);
        }

        @Override
        public void onStimulateSuccess() {
            forward(IAdListener::onStimulateSuccess);
        }

        @Override
        public void onStimulateFail(final ErrorInfo errorInfo) {
            forward(listener -> {
                // Only IAdListener2 receivers get this event; plain listeners receive nothing.
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onStimulateFail(errorInfo);
                }
            });
        }

        @Override
        public void onAdExtraReward(final ExtraReward extraReward) {
            forward(listener -> {
                if (listener instanceof IAdListener2) {
                    ((IAdListener2) listener).onAdExtraReward(extraReward);
                }
            });
        }
    }

    private interface Event {
        /**
         * Lets forward() take method references such as IAdListener::onAdClosed.
         */
        void deliver(IAdListener listener);
    }
}
