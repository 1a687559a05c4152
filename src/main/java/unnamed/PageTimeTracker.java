/*
 * Measures how long one target Activity stays in the foreground and reports that time in slices,
 * together with a count of its resumes for the current day. Lifecycle callbacks drive it. The
 * target's first start creates a PeriodicTimer that runs ReportTask after one minute and then
 * every three minutes, and each start opens a slice by setting startTime. A stop that is not a
 * configuration change sets pendingStart and reports at once through runTaskNow. Each report
 * measures the time since startTime, saves dailyCount and dayOfYear to SharedPrefs and submits a
 * UsageDurationReport, then onTick either moves startTime to now or clears it to 0 after a stop.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.common.UsageDurationReport;

import java.util.Calendar;

public class PageTimeTracker {

    private final String targetClassName; // 目标Activity的全限定类名

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TERTIARY_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String[] EXCLUDED_NAMES = {};
    private static final int INITIAL_DELAY_MS = 60 * 1000;     // 首次延迟1分钟
    private static final int PERIOD_MS = 3 * 60 * 1000;        // 每隔3分钟上报一次
    private PeriodicTimer timer;                               // 定时上报任务
    private SharedPrefs prefs;
    /**
     * Zero means no slice is open; onActivityStart opens a new slice only when it is 0, and
     * updateStartTime puts it back to 0 after the report that follows a stop.
     */
    private long startTime;
    /**
     * Milliseconds since startTime as last computed by getElapsedTime; updateStartTime clears it
     * after each report.
     */
    private long durationMs;

    /**
     * Resumes of the target counted for the day held in dayOfYear; saveState persists both fields
     * together and loadState reads them back.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Bound once, so the same Runnable instance is handed to AsyncRunner.postToMain after every
     * report.
     */
    private final Runnable tickRunnable = PageTimeTracker.this::onTick;
    /**
     * Set only when a tracked Activity really stops, so the onTick after that report clears
     * startTime instead of opening a new slice.
     */
    private boolean pendingStart;

    /**
     * The argument is compared with the Activity's canonical class name in isTargetActivity, so it
     * must be a fully qualified class name whatever the parameter is called; saved state is loaded
     * here, before any lifecycle callback.
     */
    public PageTimeTracker(String packageName) {
        this.targetClassName = packageName;
        startTime = 0;
        durationMs = 0;
        pendingStart = false;
        loadState();
    }

    // 每次上报后更新一次 startTime
    private void onTick() {
        long startT = System.currentTimeMillis();
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Runs after ReportTask has reported, so the next slice is measured from now: with a start
        // at 0 ms, the tick at 60000 ms reports 60000 ms and moves startTime to 60000, so the tick
        // at 240000 ms reports 180000 ms.
        updateStartTime();
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889886L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void loadState() {
        long startT = System.currentTimeMillis();
        // 初始化SharedPreferences
        prefs = new SharedPrefs(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 从preferences中读取之前保存的state
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The stored day is read into the field before the local below reuses its name, so
        // this.dayOfYear is the saved day and dayOfYear the current one.
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        // 保存的日期不是今天时，重置dayOfYear和dailyCount
        if (this.dayOfYear != dayOfYear) {
            // The reset stays in memory; it reaches SharedPrefs only at the next saveState, after
            // a resume or a report.
            dailyCount = 0;
            this.dayOfYear = dayOfYear;
        }
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889884L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void onTargetActivityResumed(Activity activity) {
        long startT = System.currentTimeMillis();
        // Only the target Activity counts; resumes of other Activities change no state.
        if (!isTargetActivity(activity)) {
            long endT1 = System.currentTimeMillis();
            if (endT1 - startT > 1694422889885L) {
                System.out.println(endT1 - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;  // 如果不是目标Activity，直接返回
        }

        // Counts this resume, or restarts the count at 1 on a new day, then persists both values
        // at once.
        updateDailyCount(true);
        saveState();
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void updateDailyCount(boolean isResume) {
        long startT = System.currentTimeMillis();
        int currentDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On any other day the counter is set to 1 whether or not isResume is true, and the new
        // day is stored with it.
        if (dayOfYear == currentDayOfYear) {
            // Reports pass false, so only resumes ever raise the count.
            if (isResume) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            dayOfYear = currentDayOfYear;
        }
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveState() {
        long startT = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * timer is assigned only in onActivityStart and never set back to null, so once the target has
     * started this stays true.
     */
    private boolean isTimerRunning() {
        long startT = System.currentTimeMillis();
        boolean flag = timer != null;
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }

    public void onActivityStart(Activity activity, int changeConfigurations) {
        long startT = System.currentTimeMillis();
        // Only the target's first start creates the timer, and schedule posts its first tick;
        // starts of other Activities before that return at the next check.
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTimer();
            timer.schedule(new ReportTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (!isTimerRunning()) {
            long endT = System.currentTimeMillis();
            if (endT - startT > 1694422889885L) {
                System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // startTime不为0说明已在计时，只更新已计时长
        if (startTime != 0) {
            // A second start while a slice is open, such as from another Activity, only refreshes
            // durationMs and leaves startTime and the timer as they are.
            durationMs = getElapsedTime();
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endT = System.currentTimeMillis();
            if (endT - startT > 1694422889885L) {
                System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 如果当前Activity属于排除列表，则跳过处理
        String currentActivityName = activity.getClass().getSimpleName();
        if (isExcludedActivity(currentActivityName)) {
            AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentActivityName);
            long endT = System.currentTimeMillis();
            if (endT - startT > 1694422889885L) {
                System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Opens a new slice; this is reached on the first start and after a stop's report has
        // cleared startTime to 0.
        startTime = System.currentTimeMillis();
        if (timer != null) {
            // start posts a new tick chain only after reset has made the timer ready again, so
            // repeated starts do not stack ticks.
            timer.start();
        }
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStop(Activity activity, int changeConfigurations) {
        long startT = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long endT1 = System.currentTimeMillis();
            if (endT1 - startT > 1694422889885L) {
                System.out.println(endT1 - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Refreshed on every stop so the logged seconds are current even when no report is sent.
        durationMs = getElapsedTime();
        // A nonzero value leaves the slice open and sends no report; only a zero value ends the
        // slice.
        if (changeConfigurations == 0) {
            // 如果当前Activity属于排除列表，则跳过处理
            String currentActivityName = activity.getClass().getSimpleName();
            if (isExcludedActivity(currentActivityName)) {
                AppLog.warn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long endT1 = System.currentTimeMillis();
                if (endT1 - startT > 1694422889885L) {
                    System.out.println(endT1 - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before runTaskNow so that the onTick posted by this report clears startTime to 0
            // instead of restarting the clock.
            pendingStart = true;
            // Cancels pending ticks and reports at once: a stop 40000 ms into a slice reports
            // 40000 ms, and the next start schedules a fresh first tick.
            timer.runTaskNow();
        }
        AppLog.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getDurationSeconds()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 是否为排除的Activity
    private boolean isExcludedActivity(String activityName) {
        long startT = System.currentTimeMillis();
        for (String name : EXCLUDED_NAMES) {
            // A substring match on the simple name, so any entry excludes every Activity whose
            // simple name contains it.
            if (activityName.contains(name)) {
                long endT = System.currentTimeMillis();
                if (endT - startT > 1694422889885L) {
                    System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }


    /**
     * Called from ReportTask, both on each timer tick and through runTaskNow when an Activity
     * stops.
     */
    private void reportUsage() {
        long startT = System.currentTimeMillis();
        durationMs = getElapsedTime();
        // With false the resume count is not raised, but on a new day it is still set to 1 before
        // being saved and reported.
        updateDailyCount(false);
        saveState();
        // The report is built on the calling thread from the current values and then handed to
        // CachedThreadExecutor.
        CachedThreadExecutor.submit(new UsageDurationReport(durationMs, dailyCount));
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long startT = System.currentTimeMillis();
        // 完整类名比较
        boolean middle = activity.getClass().getCanonicalName().equals(targetClassName);
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889885L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return middle;
    }

    // 每次上报后重置计时起点；已退出目标页面(pendingStart = true)时置为0
    private void updateStartTime() {
        long startT = System.currentTimeMillis();
        // Cleared once it is used, so only the report right after a stop leaves startTime at 0.
        if (pendingStart) {
            pendingStart = false;
            startTime = 0;
        } else {
            startTime = System.currentTimeMillis();
        }
        durationMs = 0;
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889886L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int getDurationSeconds() {
        long startT = System.currentTimeMillis();
        // Integer division truncates: 59999 ms gives 59 seconds.
        int i = (int) (durationMs / 1000);
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889886L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    private long getElapsedTime() {
        long startT = System.currentTimeMillis();
        // A wall-clock difference from startTime; it is a duration only while a slice is open,
        // that is while startTime is nonzero.
        long l = System.currentTimeMillis() - startTime;
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889886L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l;
    }

    // 每隔3分钟执行一次
    private class ReportTask implements Runnable {
        @Override
        public void run() {
            long startT = System.currentTimeMillis();

            // Reports first, then hands onTick to AsyncRunner.postToMain instead of calling it
            // directly.
            reportUsage();
            AsyncRunner.postToMain(tickRunnable);
            long endT = System.currentTimeMillis();
            if (endT - startT > 1694422889882L) {
                System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
