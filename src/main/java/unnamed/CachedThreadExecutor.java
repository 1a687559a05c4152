/*
 * Wraps one process-wide cached thread pool behind a singleton created on first use. submit sends
 * a task through getInstance to the pool, which reuses idle threads and starts new ones when all
 * are busy.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedThreadExecutor {
    private final ExecutorService executor;

    /**
     * Holder class: the instance, and with it the pool, is built on first access through
     * getInstance, and the JVM's one-time class initialization makes that creation thread-safe.
     */
    private static class CachedHolder {
        private static final CachedThreadExecutor instance = new CachedThreadExecutor();
    }

    private CachedThreadExecutor() {
        executor = Executors.newCachedThreadPool();
    }

    public static void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        CachedThreadExecutor.getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedThreadExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        CachedThreadExecutor result = CachedHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Returns at once; the task runs later on a pool thread. A null task raises
        // NullPointerException here.
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
