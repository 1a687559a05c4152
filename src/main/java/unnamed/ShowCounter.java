/*
 * Counts, and persists in MMKV, each initialization event the dispatcher sends while the user is
 * within one day of the attribution time, and reports the new running count under type code 10030.
 * The count is restored in the constructor and advanced only in track, under a write lock because
 * dispatcher tasks may run concurrently. recordEcpm does nothing, so ad loads leave the count
 * unchanged.
 */
package unnamed;

import android.text.format.DateUtils;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 展现广告累计次数
 */
public class ShowCounter implements AdListener{

    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String LEGACY_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String COUNT_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = com.telmeno.core.base.utils.MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * After construction, this count is read and written only while the write lock is held.
     */
    private int count;

    /**
     * A missing stored value starts the count at zero.
     */
    public ShowCounter() {
        // 恢复已保存的展示次数
        int count = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        this.count = count;
    }


    /**
     * No work on the load path; counting happens only in track.
     */
    @Override
    public void recordEcpm(AdLoader adLoader, AdResultCallback callback) {
        long now = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void track(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        final IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userFirstOpenTime = userService.getUserAttributionTime();
            // Once more than one day has passed since attribution, the count stays frozen and
            // nothing is reported. With no user service, the count always advances.
            if (System.currentTimeMillis() - userFirstOpenTime > DateUtils.DAY_IN_MILLIS) {
                AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1694422890174L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return;
            }
        }

        // Increment, report and store happen under one lock, so concurrent calls each get a
        // distinct count. If the callback throws, the in-memory count has already advanced but is
        // not stored, and the finally block still releases the lock.
        lock.writeLock().lock();
        try {
            count++;
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + count);
            // For example, a restored count of 4 reports "5" and then stores 5. The callback must
            // be non-null, which the dispatcher ensures by always creating one in initListener.
            callback.onResult(String.valueOf(count));

            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1694422890174L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        // Type code the dispatcher attaches to each count report.
        return 10030;
    }
}
