/*
 * Records named points in time for one measured flow and turns pairs of them into non-negative
 * durations. Each setter stores SystemClock.elapsedRealtime(), a monotonic millisecond count since
 * boot, and each getter subtracts an earlier stamp from a later one, clamping the result at zero.
 * Fields start at 0 and are only ever overwritten, so an unset stamp reads as 0. The end of the
 * flow can come from either endTime or fallbackTime, and the two getters that use them choose
 * between them by different rules. Every method times its own body with System.currentTimeMillis()
 * and prints that cost only when it exceeds a fixed constant.
 */
package unnamed;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class IntervalTimer2 {

    /**
     * Start and end stamps for the whole flow; fallbackTime stands in for endTime when endTime is
     * unusable, as getElapsedStartEnd and getEndOrFallbackTime decide.
     */
    private long startTime;
    private long endTime;
    private long fallbackTime;
    /**
     * Caller-supplied value rather than a clock reading; TimerRegistry fills it from a number
     * parsed out of the timer key, or 0 when none is found.
     */
    private long parsedTime;

    /**
     * Marks A to F feed three durations: A to B, C to F and D to E, so C and F bracket a span that
     * can contain the D to E span.
     */
    private long markA;
    private long markB;
    private long markC;
    private long markD;
    private long markE;
    private long markF;

    private long spareMark;
    /**
     * Marks H to O feed four durations: H to I, J to K, L to M and N to O.
     */
    private long markH;
    private long markI;
    private long markJ;
    private long markK;
    private long markL;
    private long markM;
    private long markN;
    private long markO;

    /**
     * Stores the given value as is, with no clock read and no validation; negative values are
     * kept.
     */
    public void setParsedTime(long parsedTime) {
        long startHookTime = System.currentTimeMillis();
        this.parsedTime = parsedTime;
        long costTime = System.currentTimeMillis() - startHookTime;
        // The body is timed with wall-clock time, and the message is printed only when that cost
        // is larger than this constant; otherwise the method has no output.
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calling this again overwrites the previous start, so durations always use the most recent
     * call.
     */
    public void setStartTime() {
        long startHookTime = System.currentTimeMillis();
        this.startTime = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each mark setter follows the same pattern: one elapsedRealtime() read overwrites one field,
     * so the last call before a getter wins.
     */
    public void setMarkA() {
        long startHookTime = System.currentTimeMillis();
        this.markA = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkB() {
        long startHookTime = System.currentTimeMillis();
        this.markB = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkC() {
        long startHookTime = System.currentTimeMillis();
        this.markC = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkD() {
        long startHookTime = System.currentTimeMillis();
        this.markD = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkE() {
        long startHookTime = System.currentTimeMillis();
        this.markE = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mark F closes the span opened by mark C, not the one opened by mark E.
     */
    public void setMarkF() {
        long startHookTime = System.currentTimeMillis();
        this.markF = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkH() {
        long startHookTime = System.currentTimeMillis();
        this.markH = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkI() {
        long startHookTime = System.currentTimeMillis();
        this.markI = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkJ() {
        long startHookTime = System.currentTimeMillis();
        this.markJ = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkK() {
        long startHookTime = System.currentTimeMillis();
        this.markK = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkL() {
        long startHookTime = System.currentTimeMillis();
        this.markL = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkM() {
        long startHookTime = System.currentTimeMillis();
        this.markM = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkN() {
        long startHookTime = System.currentTimeMillis();
        this.markN = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setMarkO() {
        long startHookTime = System.currentTimeMillis();
        this.markO = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Once set, endTime is non-zero on any running device, which makes getEndOrFallbackTime prefer
     * it over fallbackTime from then on.
     */
    public void setEndTime() {
        long startHookTime = System.currentTimeMillis();
        this.endTime = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only read when endTime is 0 (getEndOrFallbackTime) or not later than startTime
     * (getElapsedStartEnd).
     */
    public void setFallbackTime() {
        long startHookTime = System.currentTimeMillis();
        this.fallbackTime = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns markB minus markA, clamped at 0; for example A=1000 and B=1250 give 250, while
     * A=1000 with B never set gives -1000, which is clamped to 0.
     */
    public long getElapsedAB() {
        long startHookTime = System.currentTimeMillis();
        // Math.max with the int literal 0 widens it to long, so the comparison runs on long
        // values.
        long result = Math.max(0, this.markB - this.markA);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses mark C as the start and mark F as the end; C=2000 and F=2600 give 600.
     */
    public long getElapsedCF() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markF - this.markC);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Uses mark D as the start and mark E as the end, clamped at 0 like the other pair getters.
     */
    public long getElapsedDE() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markE - this.markD);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The H to I, J to K, L to M and N to O getters all return later minus earlier, clamped at 0,
     * and give 0 when neither mark was set.
     */
    public long getElapsedHI() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markI - this.markH);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getElapsedJK() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markK - this.markJ);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getElapsedLM() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markM - this.markL);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getElapsedNO() {
        long startHookTime = System.currentTimeMillis();
        long result = Math.max(0, this.markO - this.markN);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Duration of the whole flow, using endTime when it is strictly after startTime and
     * fallbackTime in every other case, including endTime never being set.
     */
    public long getElapsedStartEnd() {
        long startHookTime = System.currentTimeMillis();
        // falls back to the fallback time when the end time is not after the start time
        long valueToUse = endTime - startTime > 0 ? endTime : fallbackTime;
        // With start=5000 and end=0, end minus start is -5000, so fallback is used; fallback=5600
        // gives 600, and fallback=0 gives -5000, which is clamped to 0.
        long result = Math.max(0, valueToUse - startTime);
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns 0 when setStartTime was never called.
     */
    public long getStartTime() {
        long startHookTime = System.currentTimeMillis();
        long result = this.startTime;
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Chooses by whether endTime is zero, not by comparing it with startTime, so an endTime
     * earlier than startTime is still returned here even though getElapsedStartEnd would use
     * fallbackTime.
     */
    public long getEndOrFallbackTime() {
        long startHookTime = System.currentTimeMillis();
        long result;

        // Zero marks an unset endTime, because fields start at 0 and elapsedRealtime() is positive
        // once the device is running.
        if (endTime != 0) {
            result = endTime;
            long costTime = System.currentTimeMillis() - startHookTime;
            if (costTime  > 1694422890724L) {
                System.out.println(costTime  +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            // Returns 0 when neither setEndTime nor setFallbackTime was called.
            result = fallbackTime;
            long costTime = System.currentTimeMillis() - startHookTime;
            if (costTime  > 1694422890724L) {
                System.out.println(costTime  +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Returns the value stored by setParsedTime, which is 0 when the key gave no number.
     */
    public long getParsedTime() {
        long startHookTime = System.currentTimeMillis();
        long result = this.parsedTime;
        long costTime = System.currentTimeMillis() - startHookTime;
        if (costTime  > 1694422890724L) {
            System.out.println(costTime  +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
