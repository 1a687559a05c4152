/*
 * Base for timed strategies. A Handler on the main looper receives WHAT_TICK messages, calls the
 * subclass's run and, unless paused, posts the next tick after interval. start2 clears paused and
 * posts the first tick, optionally after delay. stop sets paused and removes queued ticks. pause
 * removes queued ticks without touching paused, and resume posts one tick after a full interval.
 * The outer object and the inner handler share paused, interval and delay, and all ticks run on
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

/**
 * Periodic timer base class with configurable interval and optional initial delay.
 * Provides foundation for all timed task strategies.
 * <p>
 * Default interval: 10 seconds
 */
public abstract class IntervalTimer implements TaskScheduler, Runnable {
    private static final int WHAT_TICK = 1;
    /**
     * 10 000 ms; subclasses also read it, for example as the amount credited per tick.
     */
    protected final static int DEFAULT_INTERVAL_MS = 10 * 1000;
    protected Handler handler;
    /**
     * Set by stop and cleared by start2. TickHandler checks it after each run to decide whether to
     * post again; pause and resume leave it unchanged.
     */
    private boolean paused;
    /**
     * A new value from setInterval only applies to the next tick posted, not to one already
     * queued.
     */
    private int interval = DEFAULT_INTERVAL_MS;  // check interval in millisecond
    /**
     * Used only by the first start2. handleMessage resets it to 0, so with setDelay(5000), start2
     * runs first at 5 s and then every 10 s, and a later start2 runs at once.
     */
    private long delay = 0;     // delayed time in millisecond

    protected IntervalTimer() {
        // The main looper puts every tick, and so every run, on the UI thread, whichever thread
        // builds the timer.
        this.handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
            // start the task, if is delay set, the delayed ms will occur before first run
    public void start2() {
        long _t = System.currentTimeMillis();
        paused = false;
        // A zero or negative delay takes the immediate branch.
        if (delay > 0) {
            handler.sendEmptyMessageDelayed(WHAT_TICK, delay);
            AppLog.info(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    StringDecoder.decode(new byte[] {},
                           new byte[] {}) + delay);
        } else {
            handler.sendEmptyMessage(WHAT_TICK);
        }
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
            // stop the task
    public void stop() {
        long _t = System.currentTimeMillis();
        // paused is set before the queue is cleared, so a stop called from inside run also stops
        // the repost that follows run.
        paused = true;
        handler.removeMessages(WHAT_TICK);
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    protected void setInterval(int intervalMillisecond) {
        long _t = System.currentTimeMillis();
        this.interval = intervalMillisecond;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    protected void setDelay(long delayMillisecond) {
        long _t = System.currentTimeMillis();
        this.delay = delayMillisecond;
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void resume() {
        long _t = System.currentTimeMillis();
        // paused is not cleared here, so after stop a resume yields one run and no further ticks.
        handler.sendEmptyMessageDelayed(WHAT_TICK, interval);
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}));
        long _el = System.currentTimeMillis() - _t;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void pause() {
        final long _entryTime = System.currentTimeMillis();
        // Only the queue is cleared; paused stays false, so resume restarts the repeating chain.
        handler.removeMessages(WHAT_TICK);
        AppLog.info(StringDecoder.decode(new byte[] {},
                new byte[] {}),
                StringDecoder.decode(new byte[] {},
                       new byte[] {}));
        long _el = System.currentTimeMillis() - _entryTime;
        if (_el > 1694422890688L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Non-static inner class, so it reads and writes the enclosing timer's fields directly.
     */
    protected final class TickHandler extends Handler {

        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long _t = System.currentTimeMillis();
            // Clears the start delay on the first tick, so it is applied only once.
            delay = 0;
            run();
            // The check runs after run, so a stop called inside run takes effect for this tick.
            if (!paused) {
                sendEmptyMessageDelayed(WHAT_TICK, interval);
            }
            long _el = System.currentTimeMillis() - _t;
            if (_el > 1694422890687L) System.out.println(_el + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
