/*
 * Callbacks for anti-addiction timing events: a minor's daily limit, the guest limit, night time,
 * and the high and low thresholds.
 */
package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * 防沉迷计时任务的回调（AdController.getCallback()）
 */
public interface AdCallback {

    /**
     * 未成年人当日时长用尽，返回显示的弹窗
     */
    BaseAntiDialog showAntiDialog();

    /**
     * 游客时长或次数达到上限
     */
    void onThresholdReached();

    void onNightTime();

    void onHighThreshold();

    void onLowThreshold();
}
