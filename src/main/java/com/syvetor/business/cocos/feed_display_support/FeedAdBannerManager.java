/*
 * Manages feed banner ads that a script layer requests by JSON: loadAd creates or reuses one
 * AdWorker per ad id, and its listener sends each event back to the caller's JsCallback as a JSON
 * string. When an ad loads, its banner frame is handed to the FeedAdContainerView and shown, and
 * its size is reported once the frame has a height. updatePosition moves a loaded banner and shows
 * or hides it, offset by where the container sat in the window at construction. Three maps keyed
 * by ad id hold the worker, whether it has loaded, and the last visibility requested. destroy sets
 * a flag that stops later load results, failures and position updates from being handled.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdListenerLogger;
import unnamed.DensityConverter;

public class FeedAdBannerManager {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private FeedAdContainerView container;
    private Activity activity;
    /**
     * One worker per ad id; loadAd reuses an existing entry instead of building a new banner
     * frame.
     */
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Set to false at the start of every loadAd and to true in onAdLoaded; updatePosition only
     * moves banners whose entry is true.
     */
    private HashMap<String, Boolean> loadedStates = new HashMap<>();
    /**
     * Last visibility passed to updatePosition, recorded even before the ad loads, so that
     * onAdClosed and show release the frame in the state the script last asked for (false if never
     * set).
     */
    private HashMap<String, Boolean> visibilityStates = new HashMap<>();
    /**
     * Once true, onAdLoaded, onAdFailed, updatePosition and show return early.
     */
    private boolean destroyed;
    /**
     * Captured once, when the manager is built; later moves of the container are not reflected in
     * the offset that updatePosition adds.
     */
    private final int[] windowLocation;

    public FeedAdBannerManager(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        windowLocation = new int[]{0, 0};
        container.getLocationInWindow(windowLocation);
    }

    /**
     * Returns null without loading when either the definition or the activity is missing. The
     * listener is replaced on every call, so a reused worker reports to the newest callback only.
     */
    public AdWorker loadAd(JSONObject defineObj, JsCallback callback) throws JSONException {
        if (defineObj == null || activity == null) return null;
        final String adId = defineObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int width = DensityConverter.dpToPx((float) defineObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One result object is shared by every callback of this load: each event overwrites the
        // status value and sends the whole object, so size fields added after loading also appear
        // in later click, show and close messages.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker worker = workers.get(adId);
        loadedStates.put(adId, false);
        if (worker == null) {
            FrameLayout adview = new FrameLayout(activity);
            // A width of zero or less, for example when the definition has no width, leaves the
            // frame unsized here; onAdLoaded then lays it out as MATCH_PARENT.
            if (width > 0) {
                adview.setLeft(0);
                adview.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adview);
            worker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            workers.put(adId, worker);
            LogUtils.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        // Callbacks keep adId, width, result and callback from this call.
        worker.setAdListener(new AdListenerLogger() {
            @Override
            public void onAdLoaded() {
                if (destroyed) return;
                loadedStates.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (callback != null) {
                    callback.call(result.toString());
                }
                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();
                    // Reads the outer field, which destroy sets to null; further down, the local
                    // container shadows it, so the outer view must be reached through
                    // FeedAdBannerManager.this.
                    if (container == null) return;
                    if (params != null) {
                        ViewGroup container = params.getBannerContainer();
                        if (container != null) {
                            // The frame is added to the container view before its layout params
                            // are read and changed below.
                            FeedAdBannerManager.this.container.addAdContainer(width, container);
                            container.removeAllViews();
                            ViewGroup.LayoutParams lp = container.getLayoutParams();
                            lp.width = width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
                            container.setLayoutParams(lp);
                            worker.show(activity);
                            // Posted so the size is read after the show has had a chance to be
                            // laid out, not in the same frame.
                            container.post(()->reportAdSize(result, width, container, adId, callback));
                        }
                    }
                }
            }

            // Adds width in dip, then adds height if the frame already has one and calls back;
            // otherwise it defers that step to the next global layout.
            private void reportAdSize(JSONObject result, int width, ViewGroup container, String adId, JsCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(width));
                    int height = container.getHeight();
                    if (height <= 0) {
                        // No height yet: report once the container has been laid out
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = ()->reportAdSizeAfterLayout(container, result, adId, width, callback);
                        // The pending layout listener is kept in the frame's tag, so a newer
                        // report replaces an older one instead of stacking and sending several
                        // callbacks.
                        Object tag = container.getTag();
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        container.setTag(onGlobalLayoutListener);
                        container.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(height));
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Runs on the first global layout after registration. It reports whatever height the
            // frame then has, even zero, and then unregisters itself through the tag so it fires
            // only once.
            private void reportAdSizeAfterLayout(ViewGroup container, JSONObject result, String adId, int width, JsCallback callback) {
                int height = container.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDip(height));
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if (callback != null) {
                        callback.call(result.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = container.getTag();
                if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    container.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    container.setTag(null);
                }

            }

            // Failure is reported to the script, but the worker stays in the map, so a retry
            // through loadAd reuses it.
            @Override
            public void onAdFailed(String reason) {
                if (destroyed) return;
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            }

            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The destroyed flag is not checked here; after destroy the outer container is null,
            // yet this handler still calls it when the worker is found.
            @Override
            public void onAdClosed() {

                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if (callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                AdWorker worker = workers.get(adId);
                if (worker != null) {
                    // The frame is released with the last recorded visibility, or false if
                    // updatePosition was never called for this id.
                    ViewGroup container = worker.getParams().getBannerContainer();
                    Boolean visible = visibilityStates.get(adId);
                    boolean visibility = visible != null ? visible : false;
                    FeedAdBannerManager.this.container.releaseAdContainer(container, visibility);
                }

            }
        });
        worker.load();

        return worker;

    }

    /**
     * Coordinates arrive in dip and are converted to pixels, then offset by the container's window
     * position. For example, y of 100 dip converted to 300 px, with the container at window y 72,
     * is placed at 372.
     */
    public void updatePosition(JSONObject defineObj) {
        if (defineObj == null) return;
        int x = DisplayUtils.dipToPx((float) defineObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int y = DisplayUtils.dipToPx((float) defineObj.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = defineObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visible = defineObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean noAnim = defineObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        visibilityStates.put(adId, visible);
        AdWorker worker = workers.get(adId);
        // Only loaded ads move; the visibility above was already stored, so it still takes effect
        // at release.
        if (worker != null && loadedStates.get(adId)) {
            if (destroyed) return;
            AdWorkerParams params = worker.getParams();
            if (params != null) {
                ViewGroup container = params.getBannerContainer();
                if (container != null) {
                    this.container.updateAdContainer(container, x + windowLocation[0], y + windowLocation[1], visible, noAnim);
                }
            }
        }
    }

    /**
     * Releases the frame with the stored visibility and destroys the worker, but the map entry is
     * kept, so later lookups by this id still find that worker.
     */
    public void show(JSONObject defineObj) {
        if (destroyed) return;
        if (workers == null) return;
        String adId = defineObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        if (worker != null) {
            ViewGroup container = worker.getParams().getBannerContainer();
            Boolean visible = visibilityStates.get(adId);
            boolean visibility = visible != null ? visible : false;
            this.container.releaseAdContainer(container, visibility);
            worker.destroy();
        }
    }
    /**
     * Returns true only when the id is non-empty and a worker exists for it; trackPrepare below
     * follows the same rule.
     */
    public boolean trackGet(JSONObject defineObj) {
        if (defineObj == null) return false;
        String adId = defineObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null){
                worker.trackMGet();
                LogUtils.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }
    public boolean trackPrepare(JSONObject defineObj) {
        if (defineObj == null) return false;
        String adId = defineObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null){
                worker.trackMPrepare();
                LogUtils.info(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;

    }

    /**
     * Sets the flag first, so callbacks that arrive during or after teardown see it. Only the map
     * entries are dropped; this method does not call destroy on the workers themselves.
     */
    public void destroy() {
        destroyed = true;
        if (container != null) container.removeAllViews();
        container = null;
        if (workers != null) {
            workers.clear();
        }
    }
}
