/*
 * Runs on a timer tick, adds one interval to VisitCounter's daily usage, and fires exactly one
 * callback on AdController's callback once night or a minute threshold is reached, then stops
 * itself. IntervalTimer's handler calls run on each tick, and run delegates to evaluate. The
 * threshold depends on VisitCounter's streak: above 100 it waits for 180 minutes, otherwise for
 * 90. The callback is fetched from AdController on every tick, so setCallback must already have
 * run.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

/**
 * Threshold-based check with day/night differentiation.
 * Evaluates accumulated minutes at regular intervals and triggers the matching callbacks.
 */
class DailyCheckTimer extends IntervalTimer {

    /**
     * Minutes of daily usage needed when the streak is above 100.
     */
    private static final int THRESHOLD_HIGH = 180;
    /**
     * Minutes of daily usage needed when the streak is 100 or less.
     */
    private static final int THRESHOLD_LOW = 90;

    @Override
    public void run() {
        long _t = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}));
        evaluate();
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    private void evaluate() {
        long _t = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Each tick passes one interval (10 000 ms) to accumulateDaily, and the returned
        // millisecond value is turned into whole minutes.
        int totalMin = toMinutes(VisitCounter.getInstance().accumulateDaily(DEFAULT_INTERVAL_MS));

        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}) + hour +
                       StringDecoder.decode(new byte[] {},
                               new byte[] {}) + totalMin);

        // Used without a null check below, so evaluate relies on setCallback having stored a
        // callback.
        AdCallback callback = AdController.getInstance().getCallback();
        // Night is tested first, so between 22:00 and 08:00 neither threshold callback fires,
        // whatever the minute total.
        if (isNightTime()) {
            AppLog.info(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                           new byte[] {}));
            callback.onNightTime();
            // stop sets paused before run returns, so TickHandler sees paused and does not post
            // another tick.
            stop();     // stop the check job because we reach the night time already
            long _el = System.currentTimeMillis() - _t;
            if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                          return;
        }
        int _limit = VisitCounter.getInstance().getStreak();
        // Example: streak 101 with 120 minutes fires nothing yet, while streak 100 with 120
        // minutes fires onLowThreshold.
        final boolean _heavyMode = _limit > 100;
        if (_heavyMode) {
            // Below the threshold the timer keeps running, and the next tick checks again with one
            // more interval added.
            if (totalMin >= THRESHOLD_HIGH) {
                AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                               new byte[] {}));
                callback.onHighThreshold();
                stop();     // stop the check job because we reach the high threshold already
            }
        } else {
            if (totalMin >= THRESHOLD_LOW) {
                AppLog.info(StringDecoder.decode(new byte[] {},
                        new byte[] {}),
                        StringDecoder.decode(new byte[] {},
                               new byte[] {}));
                callback.onLowThreshold();
                stop();     // stop the check job because we reach the low threshold already
            }
        }

        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * True for hours 22 and 23 and for 0 through 7. For example, 21 gives false, 22 gives true, 7
     * gives true and 8 gives false.
     */
    public static boolean isNightTime() {
        long _t = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean _r = hour >= 22 || hour < 8;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }

    /**
     * Truncates toward zero: 5 399 999 ms gives 89, so the 90-minute threshold is first met at 5
     * 400 000 ms. The zero case returns the same 0 the division would give.
     */
    private int toMinutes(long milliseconds) {
        long _t = System.currentTimeMillis();
        if(milliseconds ==0) {
            long _el = System.currentTimeMillis() - _t;
            if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0;
        }
                                          int _r = (int) (milliseconds / 1000 / 60);
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
                                      return _r;
    }
}
