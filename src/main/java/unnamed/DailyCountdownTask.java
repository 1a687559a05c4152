/*
 * Runs a repeating check, every five minutes once the inherited timer is started, that either
 * shows the dialog supplied by the ad controller's callback or runs a per-second countdown. The
 * length of the countdown comes from VisitCounter's streak, and the remaining seconds are written
 * back to VisitCounter every ten seconds. run() calls updateCountdown(), which picks the branch;
 * startTimer() owns the single CountDownTimer; and when the countdown finishes, resetState()
 * clears the counter marker and shows the dialog again. The fields dialog, timer and
 * remainingSeconds carry state from one run to the next.
 */
package unnamed;

import android.os.CountDownTimer;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class DailyCountdownTask extends IntervalTimer {

    /**
     * Hour of day, in the 0–23 range of Calendar.HOUR_OF_DAY, that millisUntilNightStart() counts
     * toward and isNightHour() matches.
     */
    public static final int startHour = 20;
    public static final int endHour = 21;

    /**
     * Last non-null dialog returned by captureDialog(), kept so a later run with a positive streak
     * can dismiss it.
     */
    private BaseAntiDialog dialog;
    /**
     * At most one countdown at a time; startTimer() cancels this one before replacing it.
     */
    private CountDownTimer timer;
    /**
     * Seconds left on the countdown, updated on each tick, and compared with the new streak on the
     * next run.
     */
    private int remainingSeconds;

    public DailyCountdownTask() {
        // 5 × 60 × 1000 = 300,000 ms between runs.
        super.setInterval(5 * 60 * 1000);
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        updateCountdown();
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void updateCountdown() {
        long start = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        
        // The callback's dialog is shown when the streak is zero or less, and again by
        // resetState() when a countdown ends.
        AdCallback adCallback = AdController.getInstance().getCallback();
        int count = VisitCounter.getInstance().getStreak();
        // A zero or negative streak means there is nothing to count down, so the dialog is shown
        // instead of a timer.
        if (count <= 0) {
            // 未满足条件时记录对话框
            DebugLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            captureDialog(adCallback);
        } else {
            // 满足条件开始计时
            // 如果已经展示了对话框，则停止对话框的显示
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Calls the inherited stop() before a new countdown is started.
            stop();

            int recordSeconds = remainingSeconds;
            int countdownSeconds = count;
            int interval = 10;
            int correctSeconds = countdownSeconds;
            int diff = Math.abs(countdownSeconds - recordSeconds);
            // When the new streak is within 10 seconds of the countdown already running, the
            // tracked value is kept so the display does not jump. For example, with 95 s tracked
            // and a streak of 100, diff is 5, so the countdown continues from 95. With a streak of
            // 120, diff is 25, so it restarts at 120. A diff of 0 changes nothing.
            if (diff > 0 && diff <= interval) {
                DebugLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + diff + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                correctSeconds = recordSeconds;
            }
            
            startTimer(correctSeconds);
        }

        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the time until the next 20:00:00 local time, or 0 during the 20:00 hour. The
     * milliseconds field is not reset, so the result is whole seconds. For example, 18:30:15 gives
     * 5,385,000 ms, and 22:00:00 gives 79,200,000 ms (until tomorrow's start).
     */
    private long millisUntilNightStart() {
        long start = System.currentTimeMillis();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour == startHour) {
            long end = System.currentTimeMillis();
            if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 0L;
        } else if (hour < startHour) {
            Calendar calendar = Calendar.getInstance();
            long currentMillis = calendar.getTimeInMillis();
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long delayMillis = calendar.getTimeInMillis() - currentMillis;
            long end = System.currentTimeMillis();
            if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return delayMillis;
        } else {
            Calendar calendar = Calendar.getInstance();
            long currentMillis = calendar.getTimeInMillis();
            // Past the start hour, the target moves to the next day. Calendar rolls the day over
            // the month and year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(Calendar.HOUR_OF_DAY, startHour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long delayMillis = calendar.getTimeInMillis() - currentMillis;
            long end = System.currentTimeMillis();
            if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return delayMillis;
        }
    }

    // 记录对话框
    private void captureDialog(AdCallback callback) {
        long start = System.currentTimeMillis();
        // A null result leaves the earlier dialog reference in place, so that one can still be
        // dismissed later.
        BaseAntiDialog dialog = callback.showAntiDialog();
        if (dialog != null) {
            this.dialog = dialog;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 开始计时器
    private void startTimer(int seconds) {
        long start = System.currentTimeMillis();
        // Cancelling first stops two timers from both ticking and writing remainingSeconds and the
        // counter.
        if (timer != null) {
            timer.cancel();
        }

        // Multiplying as long avoids int overflow for large second counts. The tick interval is
        // 1000 ms.
        long millis = seconds * 1000L;
        remainingSeconds = seconds;
        timer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long start = System.currentTimeMillis();
                // Integer division truncates, so 129,400 ms left reads as 129 s.
                int secondsUntilFinished = (int) (millisUntilFinished / 1000L);
                remainingSeconds = secondsUntilFinished;

                int minutes = secondsUntilFinished / 60;
                // When minutes is 0, seconds is already below 60, so both sides give the seconds
                // within the current minute. For example, 130 s gives minutes 2 and mod 10, which
                // logs and stores 130, while 125 s gives mod 5 and is skipped.
                int mod = 0 == minutes ? secondsUntilFinished : secondsUntilFinished % 60;
                if (mod % 10 == 0) {
                    String format = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), minutes, mod);
                    DebugLog.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), format);
                    // The counter is only written on ten-second marks, so a restart can resume up
                    // to about 10 s off, which is the gap that updateCountdown() absorbs.
                    VisitCounter.getInstance().setCount(secondsUntilFinished);
                }
                long end = System.currentTimeMillis();
                if (end - start > 1694422890688L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFinish() {
                long start = System.currentTimeMillis();
                DebugLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The finish path clears the marker and shows the dialog once more.
                resetState();
                long end = System.currentTimeMillis();
                if (end - start > 1694422890688L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        timer.start();
        DebugLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 重置状态
    private void resetState() {
        long start = System.currentTimeMillis();
        VisitCounter.getInstance().resetMarker();
        AdCallback adCallback = AdController.getInstance().getCallback();
        // The dialog returned here is not stored in the dialog field, unlike in captureDialog().
        adCallback.showAntiDialog();
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 调度计时器
    private void scheduleCountdown(long delayMillis) {
        long start = System.currentTimeMillis();
        stop();
        setDelay(delayMillis);
        start2();
        displayTime(delayMillis);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 显示时间
    private void displayTime(long millis) {
        long start = System.currentTimeMillis();
        // For example, 5,385,000 ms is 5385 s, which gives hours 1, seconds 45 and minutes (5385 −
        // 3600 − 45) / 60 = 29. Zero gives all zeros.
        int totalSeconds = (int) (millis / 1000L);
        int hours = 0 == totalSeconds ? 0 : totalSeconds / 3600;
        int seconds = 0 == totalSeconds ? 0 : totalSeconds % 60;
        int minutes = (totalSeconds - (hours * 3600) - seconds) / 60;
        String timeStr = String.format(Locale.CHINA, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        DebugLog.warn(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), timeStr);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 是否是晚上
    public static boolean isNightHour(int hourOfDay) {
        long start = System.currentTimeMillis();
        // True only during the 20:00 hour.
        boolean var = hourOfDay == startHour ? true : false;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return var;
    }

    // 是否是周末
    private boolean isWeekendDay(int dayOfWeek) {
        long start = System.currentTimeMillis();
        // Friday counts together with Saturday and Sunday. Compare against the
        // Calendar.DAY_OF_WEEK constants.
        boolean var = dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.FRIDAY;
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return var;
    }

    @Override
    public void pause() {
        long start = System.currentTimeMillis();
        super.pause();
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void resume() {
        long start = System.currentTimeMillis();
        super.resume();
        long end = System.currentTimeMillis();
        if (end - start > 1694422890689L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
