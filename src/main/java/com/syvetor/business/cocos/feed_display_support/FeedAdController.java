/*
 * Connects script-side ad requests to AdWorker instances, keyed by the ad id read from each
 * request's JSON. loadAd creates and caches one worker per id. Its listener writes a numeric
 * status into a per-id JSON message on each ad event and passes the text to the JsCallback. showAd
 * and displayAd look up the cached worker and show it on the main thread. The maps workers,
 * adLoaded and pendingCallbacks share the id as key, so loadAd must run for an id before showing
 * or tracking can find its worker.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.business.statistics.RewardVideoStats;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainHandlerUtils;

public class FeedAdController {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Activity activity;
    /**
     * Set by destroy and checked inside the main-thread tasks, so a show that was queued before
     * destroy is dropped when it runs.
     */
    private boolean destroyed;
    private HashMap<String, AdWorker> workers = new HashMap<>();
    /**
     * Per-id flag that loadAd resets to false on every call and onAdLoaded sets to true; displayAd
     * shows only while it is true.
     */
    private HashMap<String, Boolean> adLoaded = new HashMap<>();
    /**
     * Fallback runnable passed to showAd, kept until onAdShowed discards it or onAdShowFailed with
     * code 701 runs it.
     */
    private HashMap<String, Runnable> pendingCallbacks = new HashMap<>();

    public FeedAdController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the id, resets its loaded flag and builds the worker and listener only if none is
     * cached, then calls load every time. Returns the worker, or null when object is null. The
     * listener is created once per id, so later calls for that id reuse the first call's callback
     * and message.
     */
    public AdWorker loadAd(JSONObject object, final JsCallback callback) throws JSONException {
        if (object == null) {
            return null;
        }
        if (workers == null) {
            return null;
        }
        final String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // All listener callbacks share this message and overwrite the same decoded key with their
        // status number. The callback therefore receives the id plus only the latest status.
        final JSONObject message = new JSONObject();
        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        
        AdWorker worker = workers.get(adId);
        // Reset before loading so that reloading an existing id blocks displayAd until onAdLoaded
        // fires again.
        adLoaded.put(adId, false);
        
        if (worker == null) {
            worker = new AdWorker(activity, new SceneAdRequest(adId), null, new IAdListener2() {
                @Override
                public void onAdLoaded() {
                    adLoaded.put(adId, true);
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        // Status 1 means loaded. The other callbacks send 2 for failed, 3 clicked,
                        // 4 showed, 5 show failed, 6 closed, 7 video finished, 8 stimulate
                        // success, 9 reward finish and 10 skipped.
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String error) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // The fallback is removed without being run, because the ad did show.
                    Runnable r = pendingCallbacks.get(adId);
                    if (r != null) {
                        pendingCallbacks.remove(adId);
                    }
                    try{
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                        callback.call(message.toString());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // The worker is read back from the map, where the worker holding this listener
                    // was stored right after construction.
                    RewardVideoStats.Companion.getInstance().recordClick(workers.get(adId));
                    RewardVideoStats.Companion.getInstance().recordShow(workers.get(adId));
                    RewardVideoStats.Companion.getInstance().scheduleReport(workers.get(adId), adId);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // code 701: run the pending fallback instead of reporting a failure
                    if (errorInfo.getCode() == 701) {
                        Runnable r = pendingCallbacks.get(adId);
                        if (r != null) {
                            r.run();
                            pendingCallbacks.remove(adId);
                        }
                    } else {
                        // Any other show-failure code reaches the script as status 5. For 701 the
                        // script gets no callback at all.
                        try {
                            message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
                            callback.call(message.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),  StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The close is reported to the stats singleton after the script has been
                    // called back.
                    RewardVideoStats.Companion.getInstance().reportAdEvent(workers.get(adId), adId);
                }

                // This overload, onStimulateFail and onAdExtraReward do nothing, so the script
                // receives no status for these events.
                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateFail(ErrorInfo errorInfo) {

                }

                @Override
                public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward recordBean) {

                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    try {
                        message.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                        callback.call(message.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            LogUtils.logDebug(TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            // Cached only here, so a worker exists in the map for every id whose loadAd got past
            // the null checks.
            workers.put(adId, worker);
        }

        // Runs for new and cached workers alike, so calling loadAd again reloads the same worker.
        worker.load();
        return worker;

    }

    /**
     * When no worker is cached for the id, nothing is scheduled and the runnable is never run.
     */
    public void showAd(JSONObject object, Runnable runnable) {
        if (object == null) {
            return;
        }
        if(workers==null){
            return;
        }
        String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        if (worker != null) {
            MainHandlerUtils.runOnMainThread(() -> showAdNow(adId, runnable, worker), false);
        }

    }

    /**
     * Stores the fallback before calling show, so a show-failure callback fired during show can
     * find it. A newer showAd for the same id replaces any older fallback that is still stored.
     */
    private void showAdNow(String adId, Runnable runnable, AdWorker worker) {
        if(destroyed){
            return;
        }
        pendingCallbacks.put(adId, runnable);
        worker.show(activity, -1);
    }

    /**
     * Unlike showAd, this method requires the loaded flag to be true and registers no fallback
     * runnable.
     */
    public void displayAd(JSONObject object) throws JSONException {
        if(workers==null){
            return;
        }
        String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = workers.get(adId);
        if (worker != null && adLoaded.get(adId)) {
            MainHandlerUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(destroyed){
                        return;
                    }
                    worker.show(activity);
                }
            }, false);
        }
    }

    /**
     * Forwards a tracking call to the cached worker and returns true. Returns false when the
     * object is null, the id is empty or no worker is cached for it.
     */
    public boolean trackGet(JSONObject object) {
        if (object == null) {
            return false;
        }
        String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMGet();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same lookup and return rules as trackGet but calls trackMPrepare instead.
     */
    public boolean trackPrepare(JSONObject object) {
        if (object == null) {
            return false;
        }
        String adId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(adId)) {
            AdWorker worker = workers.get(adId);
            if (worker != null) {
                worker.trackMPrepare();
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        }
        return false;
    }
    /**
     * Only sets the flag. Cached workers and all three maps are kept, and loadAd and the tracking
     * methods keep working afterwards.
     */
    public void destroy(){
        destroyed = true;
    }

}
