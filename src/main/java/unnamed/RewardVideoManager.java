/*
 * Runs a reward-video ad and turns the outcome into a RewardAdResultEvent on the EventBus default
 * bus. loadAd first tries a debug shortcut; otherwise it destroys any previous AdWorker, creates
 * one for the slot and loads it. Once loaded, the ad's source, eCPM, type and position are
 * reported to the server. Success is posted only after the signed report succeeds and a user
 * preference flag is written. Load failures, a missing worker or ad info, report errors and
 * exceptions all post false. The singleton holds the one current adWorker shared by these
 * callbacks.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.main.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励视频管理类
 */
public class RewardVideoManager {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static RewardVideoManager instance;

    // 当前激励视频广告加载器
    public AdWorker adWorker;

    private RewardVideoManager() {
    }

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Debug 模式下尝试使用调试广告，未命中则返回 false
     */
    private boolean tryLoadDebugAd() {
        // The shortcut applies only when BuildFlags is enabled and the stored debug value is
        // non-empty, differs from a decoded constant and parses as a double. That value becomes
        // the eCPM, so a stored "35.5" reports an eCPM of 35.5.
        if (!BuildFlags.isEnabled()) {
            return false;
        }
        String debugAppId = DebugMenu.getStoredValue();
        if (TextUtils.isEmpty(debugAppId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(debugAppId)) {
            return false;
        }
        LoadedAdInfo adData = new LoadedAdInfo();
        adData.setSourceType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adData.setAdSourceType(AdSourceType.REWARD_VIDEO);
        adData.setSourcePositionId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            adData.setEcpm(Double.parseDouble(debugAppId));
        } catch (NumberFormatException e) {
            LogUtils.logw(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Returning true makes loadAd skip the real AdWorker; the result event then comes from
        // reportAdData.
        reportAdData(adData);
        return true;
    }

    /**
     * 加载激励视频广告
     * @param slotId 广告位 ID
     */
    public void loadAd(String slotId) {
        LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (tryLoadDebugAd()) {
            return;
        }

        // The old worker is destroyed first so that adWorker refers to one loading worker at a
        // time.
        releaseAdWorker();

        AdWorker worker = new AdWorker(AppSystemUtils.getApplication(),
                new SceneAdRequest(slotId), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 激励视频已就绪
                if (adWorker == null) {
                    notifyResult(true, false);
                    return;
                }
                LoadedAdInfo adData = adWorker.getLoadedAdInfo();
                if (adData == null) {
                    notifyResult(true, false);
                    return;
                }
                reportAdData(adData);
            }

            @Override
            public void onAdClicked() {
                // 点击
            }

            @Override
            public void onAdFailed(String error) {
                LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyResult(true, false);
            }

            @Override
            public void onAdShowed() {
                // 展示
            }

            @Override
            public void onAdShowFailed() {
                // 展示失败
            }

            @Override
            public void onAdClosed() {
                // 关闭
            }

            @Override
            public void onRewardFinish() {
                // 激励完成
            }

            @Override
            public void onSkippedVideo() {
                // 跳过
            }

            @Override
            public void onVideoFinish() {
                // 播放完毕
            }

            @Override
            public void onStimulateSuccess() {
                // 激励成功
            }
        });
        // The field is assigned before load(), so that onAdLoaded can find the worker through it
        // even if it fires during load().
        adWorker = worker;
        worker.load();
    }

    /**
     * 上报广告数据给服务端
     */
    private void reportAdData(LoadedAdInfo adData) {
        try {
            JSONObject adDataJson = new JSONObject();
            adDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourceType());
            adDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getEcpm());
            adDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdSourceType());
            adDataJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourcePositionId());
            LogUtils.logi(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adDataJson.toString());

            // With a non-empty account token, nothing is sent: false is posted directly and,
            // unlike notifyResult, no stage statistic is reported.
            if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())) {
                LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                postAdEvent(false);
                return;
            }

            SignedRequestClient client = SignedRequestClient.getInstance();
            // Of the two callbacks, the success one is the only path that posts true after a real
            // ad.
            client.postSignedWithRetry(adDataJson,
                    response -> onReportSuccess(response),
                    error -> onReportError(error));

        } catch (Exception e) {
            // Any exception while building or sending the report still posts a failure, so the
            // subscriber always gets a result.
            e.printStackTrace();
            notifyResult(true, false);
        }
    }

    private void onReportSuccess(JSONObject response) {
        LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The user flag is written and passed to commit2 before the success event is posted.
        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        prefs.commit2();
        notifyResult(true, true);
    }

    private void onReportError(VolleyError error) {
        LogUtils.logException(logTag, error, new Object[0]);
        notifyResult(true, false);
    }

    /**
     * finish goes only to the stage statistic and success only to the event; every caller in this
     * class passes finish as true.
     */
    public void notifyResult(final boolean finish, final boolean success) {
        postAdEvent(success);
        StatisticsReporter.reportStage5_1(finish);
    }

    /**
     * 发送失败结果事件并上报统计
     */
    public void cancelAd() {
        // Unlike notifyResult, this reports through reportStage5_2 and always with false.
        postAdEvent(false);
        StatisticsReporter.reportStage5_2(false);
    }

    /**
     * 发送广告结果事件给入口页
     */
    public void postAdEvent(boolean success) {
        LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + success);
        // MainSubscriberIndex registers a MainActivity handler for this event type, delivered on
        // the main thread.
        EventBus.getDefault().post(new RewardAdResultEvent(success));
    }

    /**
     * 释放 AdWorker 资源
     * 加载新广告前释放旧的 AdWorker
     */
    private void releaseAdWorker() {
        // Does nothing when no worker exists; otherwise the worker is destroyed and the field
        // cleared before loadAd assigns the next one.
        if (adWorker != null) {
            LogUtils.logd(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            adWorker.destroy();
            adWorker = null;
        }
    }
}
