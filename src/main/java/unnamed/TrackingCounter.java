/*
 * Keeps a process-wide counter and a one-time reported flag, both loaded from MMKV storage when
 * the singleton is first built and written back on change. increment raises and persists the
 * count. reportIfNeeded sends one event through SensorsDataController when the flag is clear: it
 * marks the flag in memory at once, persists it only on success, and clears it on failure so a
 * later call can retry.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.sensorsdata.SensorsDataController;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持久化的计数器，以及只上报一次的上报标记
 */
public final class TrackingCounter {


    /**
     * Held in memory between writes; atomic so concurrent increments are not lost.
     */
    private final AtomicLong counter = new AtomicLong(0);
    private final AtomicBoolean reported = new AtomicBoolean(false);


    /**
     * Keys used by the write paths; the constructor reads with separately decoded keys, so both
     * must decode to the same text for stored values to load.
     */
    private static final String counterKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    private TrackingCounter() {
        // Runs once, on first getInstance, through the holder class; missing keys yield 0 and
        // false.
        MMKV backend = KvStorageProvider.getStorage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        counter.set(backend.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0));
        reported.set(backend.decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false));

    }

    public static TrackingCounter getInstance() {
        long start = System.currentTimeMillis();
        TrackingCounter instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The JVM initializes this holder, and so runs the constructor, only on first access, and
     * class-initialization locking builds a single instance.
     */
    private static class SingletonHolder {
        private static final TrackingCounter INSTANCE = new TrackingCounter();
    }

    public long getCount() {
        long start = System.currentTimeMillis();
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        long count = counter.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void increment() {
        long start = System.currentTimeMillis();
        // Memory is updated before the write: a stored 4 becomes 5 in memory, and then 5 is
        // encoded.
        long value = counter.incrementAndGet();
        KvStorageProvider.getStorage(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(counterKey, value);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReported() {
        long start = System.currentTimeMillis();
        boolean value = reported.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setReported(boolean val) {
        long start = System.currentTimeMillis();
        reported.set(val);
        KvStorageProvider.getStorage(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(flagKey, val);
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportIfNeeded() {
        long start = System.currentTimeMillis();
        // The flag is set before the request, so a second call while one is in flight sends
        // nothing; it is not persisted here, so a restart before success allows another report.
        if (!getInstance().isReported()) {
            reported.set(true);
            JSONObject extra = new JSONObject();
            try {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                SensorsDataController.getInstance().report(extra,
                        response -> TrackingCounter.this.onReportSuccess(response),
                        error -> TrackingCounter.this.onReportError(error));
            } catch (JSONException e) {
                // A JSONException from put is rethrown unchecked, and the in-memory flag stays
                // true.
                RuntimeException exception = new RuntimeException(e);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1694422890079L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }

        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onReportSuccess(JSONObject response) {
        long start = System.currentTimeMillis();
        // Only success persists the flag, so the one-time mark survives restarts.
        TrackingCounter.getInstance().setReported(true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onReportError(VolleyError error) {
        long start = System.currentTimeMillis();
        // Clearing only the in-memory flag lets the next reportIfNeeded try again.
        reported.set(false);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
