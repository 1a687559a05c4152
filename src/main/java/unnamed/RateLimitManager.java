package unnamed;

import java.util.List;

/**
 * 广告展示的频控：把请求、展示状态和结果交给频控关卡（每日重复展示拦截 DailyAdLimiter），
 * 关卡返回非 0 即拦截
 */
public class RateLimitManager {

    /**
     * Eagerly created singleton; gates holds dailyLimiter itself, so applyLimits reaches the same
     * instance that tryAcquire consults.
     */
    private static final RateLimitManager INSTANCE = new RateLimitManager();

    private final DailyAdLimiter dailyLimiter = new DailyAdLimiter();
    private final AdGateListener[] gates = {dailyLimiter};

    private RateLimitManager() {
    }

    public static RateLimitManager getInstance() {
        return INSTANCE;
    }

    public void logEvent(String tag, String content) {
        AppLog.info(tag, content);
    }

    /** The show percent and the source whitelist of the daily repeat-show limit. */
    public void applyLimits(int show, int click, int submitClick, List<String> lspClickUrls) {
        dailyLimiter.configure(show, lspClickUrls);
    }

    /** 0 when every gate lets the ad through, else the first gate's refusal code. */
    public int tryAcquire(String adName, String adPage, String adPosition, boolean isShow, boolean isClick) {
        // Gates are asked in array order and the first non-zero code ends the loop, so later gates
        // are not asked; with the single gate its code is the result.
        for (AdGateListener gate : gates) {
            int code = gate.checkAd(adName, adPage, adPosition, isShow, isClick);
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }

    public void addPending(String adName, String adPage, String adPosition) {
        // Every gate hears of the pending request; removePending later gives each gate the outcome
        // code and error.
        for (AdGateListener gate : gates) {
            gate.onAdStateChanged(adName, adPage, adPosition);
        }
    }

    public void removePending(String adName, String adPage, String adPosition, int adCode, String adError) {
        for (AdGateListener gate : gates) {
            gate.recordAdEvent(adName, adPage, adPosition, adCode, adError);
        }
    }
}
