/*
 * Keeps one IntervalTimer2 per string key in a static map shared by all callers, so stamps written
 * by one caller are visible to every other caller that uses the same key. registerTimer must run
 * first for a key: it creates a fresh timer, pulls an optional number out of the key into
 * parsedTime and stores the timer. Every other method looks the key up and forwards to the
 * matching setter, silently doing nothing when the key was never registered. Code that reads
 * durations gets the timer through getTimer and calls its getters.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {

    /**
     * A HashMap keyed by the full key string; a second registration under the same key replaces
     * the earlier timer.
     */
    private static Map<String, IntervalTimer2> timers = new HashMap<>();

    /**
     * Passing a null key makes the StringTokenizer constructor throw NullPointerException, so
     * nothing is stored.
     */
    public static void registerTimer(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        // A new timer is always created, so re-registering a key discards all stamps recorded
        // under it and starts again from zeros.
        IntervalTimer2 timer = new IntervalTimer2();

        // Splits the key on the decoded delimiter characters; with returnDelims false, the
        // delimiters never appear as tokens and empty tokens are skipped.
        StringTokenizer timerKeyTokenizer = new StringTokenizer(timerKey, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Stays 0 when no token carries the prefix or when the matching token does not parse as a
        // long.
        long parsedTime = 0;
        // only the first matching token is tried; a parse failure leaves the time at 0
        while (timerKeyTokenizer.hasMoreTokens()) {
            String token = timerKeyTokenizer.nextToken();
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // String.replace removes every occurrence of the prefix, not only the leading
                    // one; a token of the prefix followed by 1500 yields 1500, while one followed
                    // by 15x makes parseLong throw and leaves 0.
                    parsedTime = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                } catch (Exception ignore) {

                }
                break;
            }
        }
        // The parsed value is stored before the timer is placed in the map, so any lookup already
        // sees it.
        timer.setParsedTime(parsedTime);
        // Put replaces without a check, and the key stored is the original unsplit string, which
        // later calls must pass exactly.
        timers.put(timerKey, timer);

        long costTime = System.currentTimeMillis() - startHookTime;
        // The registry methods use the same self-timing as IntervalTimer2 and print only when the
        // measured cost exceeds this constant.
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null for a key that was never registered, so callers must check before calling the
     * getters.
     */
    public static IntervalTimer2 getTimer(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 result = timers.get(timerKey);

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Start, mark, end and fallback calls for unregistered keys are dropped without any error, so
     * the stamps they would have set stay 0 and the matching durations come out as 0.
     */
    public static void startTimer(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setStartTime();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each mark forwarder reads the current map entry at call time; after a re-registration the
     * stamp lands on the new timer.
     */
    public static void markA(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkA();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markB(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkB();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markC(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkC();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markD(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkD();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markE(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkE();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markF(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkF();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * There is no forwarder between markF and markH; this registry never sets the timer's
     * spareMark field.
     */
    public static void markH(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkH();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markI(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkI();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markJ(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkJ();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markK(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkK();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markL(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkL();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markM(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkM();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markN(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkN();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markO(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setMarkO();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sets endTime, which getEndOrFallbackTime prefers whenever it is non-zero.
     */
    public static void endTimer(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setEndTime();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records the alternative end stamp that the timer's getters use only when endTime is unset or
     * not later than startTime.
     */
    public static void fallbackTimer(String timerKey) {
        long startHookTime = System.currentTimeMillis();

        IntervalTimer2 timer = timers.get(timerKey);
        if (timer != null) {
            timer.setFallbackTime();
        }

        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
