/*
 * Schedules Runnables onto the Android main thread or onto background threads, and ignores null
 * tasks. Main-thread work goes through one Handler on the main Looper, built on first use.
 * Immediate background work goes to the shared CachedThreadExecutor pool. Delayed background work
 * goes to a Handler on a HandlerThread that is started on first use. The removeFrom methods cancel
 * only what is still queued in those two Handlers, and they do nothing before the matching Handler
 * exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

public class AsyncRunner {

    /**
     * Handler bound to the main Looper. It is created on first use by postToMain or
     * ensureMainHandler and then reused for every main-thread post and removal.
     */
    private static Handler mainHandler;
    private static HandlerThread workerThread;
    /**
     * Handler on workerThread's Looper. Only postToBackgroundDelayed queues on it, so those tasks
     * run one at a time, in due-time order, on that single thread.
     */
    private static Handler workerHandler;

    /**
     * Runs the task synchronously when called on the main thread with addIfCurrentThreadMain
     * false. In every other case it is queued on the main Handler, so with true a main-thread
     * caller returns before the task runs.
     */
    public static void postToMain(final Runnable runnable, final boolean addIfCurrentThreadMain) {
        long doGetVipInfoFail = System.currentTimeMillis();
        if (runnable == null) {
            long doGetVipInfoW = System.currentTimeMillis() - doGetVipInfoFail;
            if (doGetVipInfoW > 1694422890747L) {
                System.out.println(doGetVipInfoW + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Double-checked creation: the outer test skips locking once the Handler exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (mainHandler == null) {
            try {
                synchronized (AsyncRunner.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
            } catch (Throwable error) {
                long doGetVipInfoE = System.currentTimeMillis() - doGetVipInfoFail;
                if (doGetVipInfoE > 1694422890747L) {
                    System.out.println(doGetVipInfoE + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Rethrows the same error that Handler creation raised, so the caller still sees
                // the failure.
                throw error;
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper() && !addIfCurrentThreadMain) {
            //UI线程执行
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long doGetVipInfoV = System.currentTimeMillis() - doGetVipInfoFail;
        if (doGetVipInfoV > 1694422890747L) {
            System.out.println(doGetVipInfoV + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always passes true, so even a call from the main thread defers the task to a later message
     * instead of running it inline.
     */
    public static void postToMain(final Runnable runnable) {
        long getRemoteConfig = System.currentTimeMillis();
        postToMain(runnable, true);
        long getRemote = System.currentTimeMillis() - getRemoteConfig;
        if (getRemote > 1694422890747L) {
            System.out.println(getRemote + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The delay counts from this call. For example, 500 makes the task run on the main thread no
     * sooner than half a second later.
     */
    public static void postToMainDelayed(Runnable task, long delayMillis) {
        long getInstallReferr = System.currentTimeMillis();
        if (task == null) {
            long getInstall = System.currentTimeMillis() - getInstallReferr;
            if (getInstall > 1694422890747L) {
                System.out.println(getInstall + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AsyncRunner.ensureMainHandler();
        mainHandler.postDelayed(task, delayMillis);
        long getInst = System.currentTimeMillis() - getInstallReferr;
        if (getInst > 1694422890747L) {
            System.out.println(getInst + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both this synchronized method and the block in postToMain lock AsyncRunner.class, so two
     * main Handlers are never built at the same time.
     */
    private static synchronized void ensureMainHandler() {
        long isMainThread = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long isMThread = System.currentTimeMillis() - isMainThread;
        if (isMThread > 1694422890747L) {
            System.out.println(isMThread + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToBackground(Runnable runnable) {
        long isMVipUser = System.currentTimeMillis();
        if (runnable == null) {
            long isMUser = System.currentTimeMillis() - isMVipUser;
            if (isMUser > 1694422890747L) {
                System.out.println(isMUser + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike postToBackgroundDelayed, this uses the thread pool, so several tasks posted here
        // may run concurrently, and removeFromBackground cannot cancel them.
        CachedThreadExecutor.submit(runnable);
        long isMVip = System.currentTimeMillis() - isMVipUser;
        if (isMVip > 1694422890747L) {
            System.out.println(isMVip + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToBackgroundDelayed(Runnable run, long delayMillis) {
        long isMVip = System.currentTimeMillis();
        if (run == null) {
            long isMUser = System.currentTimeMillis() - isMVip;
            if (isMUser > 1694422890747L) {
                System.out.println(isMUser + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AsyncRunner.ensureWorkerHandler();
        workerHandler.postDelayed(run, delayMillis);
        long isMV = System.currentTimeMillis() - isMVip;
        if (isMV > 1694422890747L) {
            System.out.println(isMV + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureWorkerHandler() {
        long onReceive = System.currentTimeMillis();
        if (workerHandler == null) {
            try {
                synchronized (AsyncRunner.class) {
                    if (workerHandler == null) {
                        // The thread is started before getLooper, which waits until the new thread
                        // has prepared its Looper.
                        workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        workerThread.start();
                        workerHandler = new Handler(workerThread.getLooper());
                    }
                }
            } catch (Throwable error) {
                long ensureWorkerFailed = System.currentTimeMillis() - onReceive;
                if (ensureWorkerFailed > 1694422890747L) {
                    System.out.println(ensureWorkerFailed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw error;
            }
        }
        long ensureWorker = System.currentTimeMillis() - onReceive;
        if (ensureWorker > 1694422890747L) {
            System.out.println(ensureWorker + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromBackground(Runnable r) {
        long isWallPaper = System.currentTimeMillis();
        // A null task, or a worker Handler that was never created, means nothing was queued here,
        // so the call does nothing. Otherwise every pending post of this exact Runnable instance
        // is dropped, but one already running is not stopped.
        if (r != null && workerHandler != null) {
            workerHandler.removeCallbacks(r);
        }
        long isWall = System.currentTimeMillis() - isWallPaper;
        if (isWall > 1694422890747L) {
            System.out.println(isWall + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromMain(Runnable r) {
        long updateConfig = System.currentTimeMillis();
        // Same rule as removeFromBackground, applied to main-thread posts, including delayed ones
        // from postToMainDelayed.
        if (r != null && mainHandler != null) {
            mainHandler.removeCallbacks(r);
        }
        long update = System.currentTimeMillis() - updateConfig;
        if (update > 1694422890747L) {
            System.out.println(update + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
