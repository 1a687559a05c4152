/*
 * Provides one process-wide worker pool, built lazily and sized from the CPU count. getInstance
 * returns the single manager, and its getThreadPool builds the ThreadPool once. That pool waits
 * until the first execute call to create its ThreadPoolExecutor. Every worker thread comes from
 * the shared static threadFactory, which numbers threads in the order they are created.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * Volatile is needed so the double-checked locking in getInstance never hands out a partly
     * constructed manager.
     */
    private static volatile ThreadPoolManager instance = null;
    private volatile ThreadPool threadPool = null;
    /**
     * This private monitor guards only getThreadPool, apart from the class monitor that
     * getInstance locks.
     */
    private final Byte[] lock = new Byte[0];

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            // The unlocked first check skips locking once the instance exists, and the second
            // check inside the lock stops two racing callers from each building one.
            if (instance == null) {
                synchronized (ThreadPoolManager.class) {
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                }
            }

            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public ThreadPool getThreadPool() {
        long startTime = System.currentTimeMillis();
        try {
            if (this.threadPool == null) {
                synchronized (this.lock) {
                    if (this.threadPool == null) {
                        int cpuNum = DeviceUtil.getCpuCount();
                        // With 4 CPUs, for example, the pool keeps 5 core threads and grows to at
                        // most 9, and idle threads above the core count end after 30000 ms.
                        int myCorePoolSize = cpuNum + 1;
                        int myMaxPoolSize = cpuNum * 2 + 1;
                        long SURPLUS_THREAD_LIFE = 30000L;
                        this.threadPool = new ThreadPool(myCorePoolSize, myMaxPoolSize, SURPLUS_THREAD_LIFE);
                    }
                }
            }

            return this.threadPool;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }

    public static class ThreadPool {
        /**
         * Null until the first execute call, and read or written only inside the synchronized
         * methods.
         */
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        synchronized public void execute(Runnable r) {
            long startTime = System.currentTimeMillis();
            if (executor == null) {
                // The queue is bounded at 128, so extra threads above the core count start only
                // once it is full. When the queue is full and maxPoolSize threads are busy,
                // DiscardOldestPolicy drops the longest-waiting task to admit the new one.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            executor.execute(r);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        synchronized public void remove(Runnable r) {
            long startTime = System.currentTimeMillis();
            // Nothing happens before the first submission or once shutdown begins, and only tasks
            // still waiting in the queue can be removed, not running ones.
            if (null != r && null != executor && !executor.isShutdown()
                    && !executor.isTerminated()) {
                executor.remove(r);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and, because the factory is static, is shared by every pool, so thread
        // numbers keep rising across pools.
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            long startTime = System.currentTimeMillis();

            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.threadCounter.getAndIncrement());
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694422890747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return thread;
        }
    };
}
