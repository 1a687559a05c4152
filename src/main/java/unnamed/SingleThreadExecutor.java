/*
 * Provides a shared executor backed by one worker thread, so tasks passed to submit run one after
 * another in the order they were submitted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor {

    private final ExecutorService executor;

    /**
     * The shared instance is created on the first getInstance call, through class initialization
     * that the JVM performs once.
     */
    private static class SingleHolder {
        private static final SingleThreadExecutor instance = new SingleThreadExecutor();
    }

    /**
     * This constructor is public, so each extra object created with it gets its own worker thread
     * and queue, apart from the shared instance.
     */
    public SingleThreadExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static void submit(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        SingleThreadExecutor.getInstance().execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleThreadExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        SingleThreadExecutor result = SingleHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // If a task throws, the executor replaces its worker thread and later queued tasks still
        // run.
        executor.execute(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
