/*
 * Turns a list of cached Stat rows into one JSON payload and hands it to a StatStorage to send.
 * Each payload is built with the elapsed-realtime stamp taken when the sender was constructed.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {
    private final StatStorage uploader;
    private final long createdAt;

    StatBatchSender(StatStorage uploader) {
        this.uploader = uploader;
        // Taken once per sender, so every payload this sender builds carries the same stamp.
        this.createdAt = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        long start = System.currentTimeMillis();
        // Null or empty batches return before any payload is built, so nothing is sent.
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890493L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject payload = StatJsonUtils.buildPayload(stats, createdAt);
        // A null result from buildPayload also skips send.
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1694422890493L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        uploader.send(payload);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1694422890493L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
