/*
 * Runs one task after an initial delay and then at a fixed period through a Handler, and can
 * cancel pending ticks to run the task at once. schedule stores the task and timings and calls
 * start. start posts MSG_START for a first tick after initialDelay or, once a first run is
 * recorded in SharedPrefs, MSG_CONTINUE for a first tick after a full period. Each MSG_TICK runs
 * the task and posts the next tick. readyToSchedule lets start post only once until reset, which
 * runTaskNow also calls, cancels the pending ticks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

class PeriodicTimer {
    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_CONTINUE = 2;
    private static final int MSG_TICK = 3;
    private long initialDelay;
    private long period;
    private Runnable task;
    private SharedPrefs prefs;
    /**
     * Persisted in SharedPrefs, so once any timer has finished a first run, later instances wait a
     * full period instead of initialDelay before their first tick.
     */
    private boolean firstRunDone;
    private Handler handler;
    /**
     * True when no tick chain is pending; start clears it and reset sets it again.
     */
    private boolean readyToSchedule;

    public PeriodicTimer() {
        // The no-argument Handler binds to the Looper of the thread that builds the timer, so
        // ticks and the task run on that thread.
        handler = new TickHandler();
        prefs = new SharedPrefs(AdCoreConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        firstRunDone = prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        readyToSchedule = true;
    }

    void reset() {
        long startT = System.currentTimeMillis();
        // 移除消息队列中所有与该MSG_TICK相关的消息
        handler.removeMessages(MSG_TICK);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets the next start post a new tick chain.
        readyToSchedule = true;
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889888L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long startT = System.currentTimeMillis();
        // Ignored while a chain is pending, so repeated starts never post a second chain.
        if (readyToSchedule) {
            if (!firstRunDone) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        readyToSchedule = false;
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889888L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must run before runTaskNow or any tick, since both call task.
     */
    void schedule(Runnable runnable, long delay, long period) {
        long startT = System.currentTimeMillis();
        this.task = runnable;
        this.initialDelay = delay;
        this.period = period;
        start();
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889888L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void runTaskNow() {
        long startT = System.currentTimeMillis();
        reset();
        // The task runs synchronously on the caller's thread once pending ticks are removed; no
        // tick is posted again until start is called.
        task.run();
        // An early run also counts as the first run, so later timers begin with MSG_CONTINUE.
        if (!firstRunDone) {
            markFirstRunDone();
        }
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889888L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void markFirstRunDone() {
        long startT = System.currentTimeMillis();
        firstRunDone = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), firstRunDone);
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endT = System.currentTimeMillis();
        if (endT - startT > 1694422889888L) {
            System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long startT = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET:
                    handler.removeMessages(MSG_TICK);
                    handler.sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                case MSG_START:
                    Message nextMessage = Message.obtain();
                    nextMessage.what=MSG_TICK;
                    // Tags the tick that follows the initial delay; later ticks are sent empty
                    // with arg1 0. The int cast holds for delays up to about 24 days.
                    nextMessage.arg1= (int) initialDelay;
                    handler.sendMessageDelayed(nextMessage,initialDelay);
                    break;
                case MSG_CONTINUE:
                    handler.sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                case MSG_TICK:
                    task.run();
                    // 首次延迟后的第一次执行，arg1 带有 initialDelay
                    if(msg.arg1==initialDelay){
                        markFirstRunDone();
                    }
                    // Each tick posts the next, so only removeMessages in reset ends the chain.
                    handler.sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
            }
            long endT = System.currentTimeMillis();
            if (endT - startT > 1694422889888L) {
                System.out.println(endT - startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
