/*
 * Caches stat events in a Room-backed repository and sends them in batches, all through one
 * Handler. The public enqueue methods only post messages, and handleMessage runs each one through
 * dispatch. A check message counts rows and calls the FlushScheduler. Once the count reaches the
 * minimum, it loads and deletes all rows in one transaction via call and fetchStats, then passes
 * them to StatBatchSender. Locked-database failures are re-posted later inside a RetryEnvelope,
 * which dispatch unwraps; full-disk and disk I/O errors are only printed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetJsonUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable {
    /**
     * Message codes read by dispatch; each public enqueue method leads to exactly one of them
     * being posted.
     */
    private static final int MSG_CLEAR = 101;
    private static final int MSG_UPLOAD_JSON = 102;
    private static final int MSG_CHECK_COUNT = 103;
    private static final int MSG_SAVE_STAT = 104;

    private final Handler handler;
    private final StatBatchSender sender;
    private final FlushScheduler listener;
    /**
     * Set only after the tracker runnable has been wrapped, so a failed or skipped install is
     * tried again on the next message.
     */
    private volatile boolean hooked = false;

    StatCacheWorker(StatStorage uploader, FlushScheduler listener) {
        this.sender = new StatBatchSender(uploader);
        this.listener = listener;
        // this is passed in as the handler's callback; the methods below only post messages to the
        // handler, so their callers never touch the database directly.
        this.handler = StatJsonUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void requestClear() {
        long start = System.currentTimeMillis();
        handler.sendMessage(handler.obtainMessage(MSG_CLEAR));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueJson(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        final JSONObject payload = NetJsonUtils.prepare(jsonObject);
        handler.sendMessage(handler.obtainMessage(MSG_UPLOAD_JSON, payload));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestCheck() {
        long start = System.currentTimeMillis();
        enqueueCheck(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueCheck(int minCount) {
        long start = System.currentTimeMillis();
        // minCount is boxed to an Integer as the message object and unboxed in dispatch; e.g.
        // enqueueCheck(50) with 30 cached rows sends nothing.
        handler.sendMessage(handler.obtainMessage(MSG_CHECK_COUNT, minCount));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueStat(String eventName, JSONObject payload) {
        long start = System.currentTimeMillis();
        final Stat stat = StatJsonUtils.createStat(eventName, payload);
        handler.sendMessage(handler.obtainMessage(MSG_SAVE_STAT, stat));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Runs before dispatch, so the invalidation-tracker runnable is wrapped before any
        // database work for this message.
        installInvalidationHook();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException dl) {
            // The message being handled is still in use by the looper, so a copy from
            // Message.obtain, with the same what and obj, is what retry re-posts.
            retry(Message.obtain(msg), dl);
        } catch (SQLiteFullException fullException) {
            // Full-disk and disk I/O failures drop the message after printing the trace; neither
            // is retried.
            fullException.printStackTrace();
        } catch (SQLiteDiskIOException io) {
            io.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false on every path, so the Handler's own handleMessage is also called
        // afterward.
        return false;
    }

    /**
     * Called through call() inside runInTransaction, so loading the rows and deleting them commit
     * or fail together.
     */
    public List<Stat> fetchStats() throws Exception {
        long start = System.currentTimeMillis();
        StatRepository.getDao().cleanup();
        List<Stat> statList;
        try {
            statList = StatRepository.getDao().loadAll();
        } catch (Exception e) {
            statList = new ArrayList<>();
            AppLog.errorThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        List<String> idList = new ArrayList<>();
        if (statList.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statList;
        }

        // Session ids are collected one per row without removing duplicates; e.g. three rows with
        // ids s1, s2, s2 pass [s1, s2, s2] to deleteBySessionIds.
        for (Stat stat : statList) {
            idList.add(stat.sessionId);
        }

        StatRepository.getDao().deleteBySessionIds(idList);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> stats = fetchStats();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    private void installInvalidationHook() {
        long start = System.currentTimeMillis();
        if (hooked) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // Reads a private runnable field of the tracker, named by a decoded string, through
            // reflection so that a wrapper can be swapped in.
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field workerField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            workerField.setAccessible(true);
            Runnable original = (Runnable) workerField.get(tracker);
            // A null runnable returns with hooked still false, so the install is attempted again
            // on the next message.
            if (original == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422890492L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            workerField.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        // Exceptions from the tracker's own work are logged and swallowed instead
                        // of propagating to whatever runs this runnable.
                        original.run();
                    } catch (Exception e1) {
                        AppLog.errorThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e1);
                    }
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1694422890492L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            hooked = true;
        } catch (Exception e) {
            AppLog.errorThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long start = System.currentTimeMillis();
        // obj is either the original object or, after a locked-database retry, a RetryEnvelope
        // holding it; each case below unwraps it before use.
        Object value = msg.obj;
        switch (msg.what) {
            case MSG_CLEAR:
                StatRepository.getDao().clearAll();
                StatRepository.getDao().cleanup();
                StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case MSG_UPLOAD_JSON:
                JSONObject payload = value instanceof RetryEnvelope
                        ? (JSONObject) ((RetryEnvelope) value).payload
                        : (JSONObject) value;
                // Only events named in the prepared payload are deleted; a null or empty name list
                // deletes nothing.
                List<String> eventIds = StatJsonUtils.extractEventNames(payload);
                if (eventIds != null && !eventIds.isEmpty()) {
                    StatRepository.getDao().deleteEvents(eventIds);
                    StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventIds);
                }
                break;

            case MSG_CHECK_COUNT:
                StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The object must be the Integer posted by enqueueCheck, either bare or inside an
                // envelope; the cast unboxes it.
                int mincount = value instanceof RetryEnvelope
                        ? (int) ((RetryEnvelope) value).payload
                        : (int) value;
                int count = 0;
                try {
                    count = StatRepository.getDao().count();
                } catch (Exception e) {
                    AppLog.errorThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Any nonzero count calls the scheduler with 2, whether or not this check goes on
                // to send.
                if (listener != null && count != 0) {
                    listener.schedule(2);
                }
                // Sending needs at least one row and at least mincount rows; e.g. with mincount
                // 50, 30 rows stop here and 50 rows go on.
                if (count == 0 || count < mincount) {
                    break;
                }

                // When the ad service reports Android ID as disabled, rows stay cached and nothing
                // is sent.
                if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }

                try {
                    // The rows are already deleted in the committed transaction before
                    // sender.upload is called, so the cache no longer holds them during the send.
                    List<Stat> stats = StatRepository.getDatabase().runInTransaction((Callable<List<Stat>>) this);
                    sender.upload(stats);
                    StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;

            case MSG_SAVE_STAT:
                Stat stat = value instanceof RetryEnvelope
                        ? (Stat) ((RetryEnvelope) value).payload
                        : (Stat) value;
                try {
                    // An insert that fails on a full disk is printed, and the log line below still
                    // runs.
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatJsonUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;

            default:
                break;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On a locked database, a plain message is wrapped in an envelope with attempts 1 and
     * re-posted after 3000 ms. An envelope with attempts 1 is re-posted as is after 5000 ms. Any
     * other count rethrows the exception out of handleMessage.
     */
    private void retry(Message publicMsg, SQLiteDatabaseLockedException throwable) {
        long start = System.currentTimeMillis();
        if (publicMsg.obj instanceof RetryEnvelope) {
            RetryEnvelope envelope = (RetryEnvelope) publicMsg.obj;
            if (envelope.attempts != 1) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422890492L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw throwable;
            }

            // Ends any transaction still open before re-posting, so the next attempt does not
            // start inside it.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(publicMsg, 5000L);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890492L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        StatCacheWorker.RetryEnvelope envelope = new RetryEnvelope();
        envelope.attempts = 1;
        envelope.payload = publicMsg.obj;
        // Replacing obj in place is what lets dispatch see the envelope on the next delivery.
        publicMsg.obj = envelope;
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        handler.sendMessageDelayed(publicMsg, 3000L);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890492L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static class RetryEnvelope {
        int attempts;
        Object payload;
    }
}
