/*
 * An AdListener that counts recordEcpm calls for loaders of position type 6 or 4. The constructor
 * reads a starting count from an MMKV instance. Each counted call then, under a write lock,
 * increments the count, logs it, reports the new value to the callback and writes it to the store
 * under countKey. getType returns 5 and track only times itself.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowTracker2 implements AdListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock serialises increment, callback and store write, so concurrent calls each
     * observe a distinct count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store;

    /**
     * In-memory count. It starts from the stored integer, or from 0 when the store has no value.
     */
    private int count;

    public AdShowTracker2() {
        MMKV mmkv = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        this.count = mmkv.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), 0);
        this.store = mmkv;
    }

    @Override
    public void recordEcpm(AdLoader adLoader, AdListener.AdResultCallback callback) {
        int loaderType;
        long startMs = System.currentTimeMillis();

        if (adLoader == null) {
            long __cost = System.currentTimeMillis() - startMs;
            if (__cost > 1694422890175L)
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loaderType = adLoader.getPositionType();

        if(loaderType == 6 || loaderType == 4) {
        // The callback runs while the lock is held, so a slow callback holds up every other
        // counting call.
        this.lock.writeLock().lock();
        try {
            this.count = this.count + 1;
            String positionId = adLoader.getPositionId();

            AppLog.debug(TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            AppLog.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.count);
            // The callback receives the new count as a decimal string. For example, with a stored
            // value of 3 the next counted call reports "4".
            callback.onResult((new StringBuilder()).append(this.count).toString());
            this.store.encode(countKey, this.count);
        } catch (Throwable throwable) {
            this.lock.writeLock().unlock();
            long __cost = System.currentTimeMillis() - startMs;
            if (__cost > 1694422890175L)
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            throw throwable;
        }

        this.lock.writeLock().unlock();
        }

        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890175L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getType() {
        long startMs = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890175L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 5;
    }

    @Override
    public void track(AdListener.AdResultCallback callback) {
        long startMs = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890175L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
