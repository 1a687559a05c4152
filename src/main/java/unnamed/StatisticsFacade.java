/*
 * Static entry points that pass ad counting, batch limits and pending-event bookkeeping unchanged
 * to the RateLimitManager singleton, so callers need no instance.
 */
package unnamed;

import java.util.List;

public class StatisticsFacade {
    public static void reportBatch(int show, int click, int submitClick, List<String> lspClickUrls) {
        RateLimitManager.getInstance().applyLimits(show, click, submitClick, lspClickUrls);
    }

    /**
     * Returns whatever tryAcquire yields for this ad, page and position with the show and click
     * flags.
     */
    public static int countRecords(final String adName, final String adPage, final String adPosition, boolean isShow, boolean isClick) {
       return RateLimitManager.getInstance().tryAcquire(adName, adPage, adPosition, isShow, isClick);
    }

    public static void recordEvent(final String adName, final String adPage, final String adPosition) {
        RateLimitManager.getInstance().addPending(adName, adPage, adPosition);
    }

    /**
     * The code and error go to removePending along with the three keys used by recordEvent.
     */
    public static void recordEventWithCode(final String adName, final String adPage, final String adPosition, final int adCode, String adError) {
        RateLimitManager.getInstance().removePending(adName, adPage, adPosition, adCode, adError);
    }
}
