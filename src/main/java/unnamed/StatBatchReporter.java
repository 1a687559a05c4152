/*
 * Buffers statistics events in a StatCacheWorker and drives their upload from a dedicated
 * background thread. report stores an event, asks the worker to check against the batch size, and
 * arms a single delayed run 15 seconds out. run clears the armed flag and asks the worker to check
 * again, while flush asks at once. The worker is given this object, which also implements
 * FlushScheduler. cancel drops a pending run and releases the handler.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 批量上报管理类
 */
public final class StatBatchReporter implements StatReporter, FlushScheduler, Runnable {

    /**
     * 延迟 15 秒
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * 批量上报数量
     */
    private static final int BATCH_SIZE = 20;

    /**
     * 缓存队列
     */
    private final StatCacheWorker queue;

    /**
     * 上传任务已经调度
     */
    private volatile boolean scheduled;

    /**
     * 子线程的 handler 对象
     */
    private Handler handler;

    public StatBatchReporter(StatStorage storage) {
        // The worker is built with this instance as its FlushScheduler. The handler is created
        // next because schedule at the end of the constructor posts to it.
        this.queue = new StatCacheWorker(storage, this);
        // Starts a dedicated HandlerThread, so every delayed run executes there and not on the
        // caller's thread.
        this.handler = StatJsonUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        queue.requestClear();
        queue.enqueueCheck(1);
        // Arms the first delayed run at construction, tagged 1 in the log, where report uses tag
        // 3.
        schedule(1);
    }

    /**
     * @param eventName 事件名称
     * @param content   事件内容
     */
    @Override
    public void report(String eventName, JSONObject content) {
        long currentTimeMillis = System.currentTimeMillis();
        queue.enqueueStat(eventName, content);
        // Passes BATCH_SIZE (20) as the check argument, where the constructor passes 1.
        queue.enqueueCheck(BATCH_SIZE);
        // A run is armed even when the check does not upload, so a partial batch is picked up
        // within about 15 seconds. Reports made inside that window reuse the same pending run.
        schedule(3);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long currentTimeMillis = System.currentTimeMillis();
        queue.requestCheck();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cleared before checking, so a schedule call made during or after this run arms a new one
        // instead of being ignored.
        scheduled = false;
        queue.requestCheck();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void schedule(int from) {
        long currentTimeMillis = System.currentTimeMillis();
        StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
        // At most one run is pending, and a second call while armed only logs. Example: a report
        // at t=0 arms a run for t=15 s; a report at t=5 s returns here and is served by the t=15 s
        // run.
        if (scheduled) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694422890491L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduled = true;
        StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
        handler.postDelayed(this, FLUSH_DELAY_MS);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 纳入队列
     *
     * @param output json 数据
     */
    public void enqueue(JSONObject output) {
        long currentTimeMillis = System.currentTimeMillis();
        queue.enqueueJson(output);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消
     */
    public void cancel() {
        long currentTimeMillis = System.currentTimeMillis();
        // 取消上报，把调度取消掉
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
