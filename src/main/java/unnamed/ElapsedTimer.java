/*
 * Measures time in one-minute ticks on a dedicated HandlerThread and keeps the running sum in user
 * preferences. start stamps the current uptime and posts a tick one minute ahead. Each tick
 * credits a full minute and calls start again, so ticking continues until stop. stop credits the
 * leftover partial minute and removes the pending tick. getTotalTime adds the stored sum to the
 * time since the last tick, and one lazily created instance is shared through a holder class.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

/**
 * Accumulates tracked time in preferences and provides the running total,
 * including the currently running interval.
 */
public class ElapsedTimer implements Runnable, TimeTracker {
    private static final int DELAY_MS = 60 * 1000;
    private static final String ACCUMULATED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static class TickHandler extends Handler {
        public TickHandler(Looper looper) {
            super(looper);
        }
    }

    private static class InstanceHolder {
        private static final ElapsedTimer INSTANCE = new ElapsedTimer();
    }

    public static ElapsedTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TickHandler handler;
    /**
     * Uptime at the last start or tick; 0 marks the timer as stopped, which getTotalTime and stop
     * both check.
     */
    private long startTime;
    private long totalTime;

    /**
     * Loads the starting total into memory and starts the thread whose looper runs every tick.
     */
    private ElapsedTimer() {
        totalTime = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TickHandler(thread.getLooper());
    }

    public long getTotalTime() {
        long elapsed = 0;
        if (startTime != 0) {
            // uptimeMillis pauses during deep sleep, so time the device spends asleep is not
            // counted.
            elapsed = SystemClock.uptimeMillis() - startTime;
        }
        return SharedPrefs.openUserPrefs(AppSystemUtils.getApplication()).getLong(ACCUMULATED_KEY, 0) + elapsed;
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, DELAY_MS);
    }

    @Override
    public void pause() {
        stop();
    }

    @Override
    public void stop() {
        if (startTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // E.g. started at uptime 1000 and stopped at 25000 gives 24000, which is saved; whole
            // minutes were already credited by run.
            if (elapsed < DELAY_MS) {
                saveElapsed(elapsed);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        startTime = 0;
        saveElapsed(DELAY_MS);
        start();
    }

    private void saveElapsed(long elapsed) {
        SharedPrefs prefs = SharedPrefs.openUserPrefs(AppSystemUtils.getApplication());
        totalTime += elapsed;
        prefs.putLong(ACCUMULATED_KEY, totalTime);
        prefs.commit2();
    }
}
