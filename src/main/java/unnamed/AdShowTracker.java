/*
 * Keeps a running daily tally of ad shows in one lazily created instance. Each reported show's
 * eCPM is added to a total, and from that total it derives an accumulated ARPU: the total times
 * 100, divided by 1000, rounded up to three decimals. State is read from an MMKV store when the
 * instance is built and saved as JSON under cacheKey after every show. The first show on a new day
 * resets the totals. A caller's callback gets the new value as a string when the first-show-date
 * check passes and the value has changed.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告展示跟踪
 * //展示总数、eCPM之和、ARPU值
 */
public class AdShowTracker implements AdListener {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showCountKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String firstShowDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only the write lock is taken, in accumulate; it serialises changes to the counters, the
     * saved JSON and the shared SimpleDateFormat, which is not safe for concurrent use.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Day strings from this formatter are compared with equals, so two times count as the same day
     * exactly when they format to the same text.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private int showCount = 0;
    /**
     * Sum of every eCPM added since the last daily reset; the constructor guarantees it is
     * non-null.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last derived value; accumulate compares the new value against it to decide whether to
     * notify, then replaces it.
     */
    private BigDecimal accumulativeArpu;
    /**
     * Formatted date of the last accumulation; when null or empty, isCacheDay fails, so the next
     * show resets the totals.
     */
    private String cacheDay;

    /**
     * Runs once, from Holder. It restores the counters from stored JSON when that string is
     * present and parses, and otherwise keeps the defaults below.
     */
    private AdShowTracker() {
        String cacheValue = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(cacheValue)) {
            CacheData cacheData = JSON.parseObject(cacheValue, CacheData.class);
            if (cacheData != null) {
                showCount = cacheData.showCount;
                accumulativeEcpm = new BigDecimal(cacheData.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(cacheData.accumulativeArpu);
                cacheDay = cacheData.cacheDayArpu;
            }
        }
        // Covers a missing or unparseable cache, so later add and compareTo calls always have a
        // value.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }


    @Override
    public void recordEcpm(AdLoader loader, AdResultCallback callback) {
        long t1 = System.currentTimeMillis();
        // A null loader is ignored and the callback is never called.
        if (loader == null) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1694422890170L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void track(AdResultCallback callback) {
        // Does no tracking; the callback is not used.
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long t1 = System.currentTimeMillis();
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Constant type code 10, exposed through the AdListener interface.
        return 10;
    }



    private void recordEcpm(String posId, double ecpm, AdResultCallback callback) {
        long t1 = System.currentTimeMillis();
        // dispatchDecimal calls the lambda synchronously, so accumulate has finished before this
        // method returns.
        dispatchDecimal(ecpm, (decimalEcpm) -> {
            accumulate(posId, callback, decimalEcpm);
        });

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulate(String posId, AdResultCallback callback, BigDecimal decimalEcpm) {
        long t1 = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + decimalEcpm);

            // Stale or missing day: the running totals start from zero before this show is
            // counted.
            if (!isCacheDay(cacheDay)) {
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }

            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(decimalEcpm);

            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // Worked example: a total eCPM of 12.345 gives 1234.500 / 1000 = 1.2345, and
            // RoundingMode.UP (away from zero) keeps three places as 1.235.
            BigDecimal tarpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + tarpu.toString());

            // Notification is checked only when isFirstShowToday passes; otherwise the value is
            // still updated and saved below.
            if (isFirstShowToday()) {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.20 and 1.200 count as equal and send no callback.
                if (tarpu.compareTo(accumulativeArpu) != 0) {
                    AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(tarpu.toString());
                    }
                }
            } else {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Saved even when no callback fired, so the next comparison uses this show's value.
            accumulativeArpu = tarpu;
            // Stamping today's date here stops the next show today from resetting the totals.
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String cacheValue = CacheData.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString(), cacheDay);
            // Written under the write lock, so the saved JSON matches the in-memory fields at this
            // point.
            store.putString(cacheKey, cacheValue);
        } finally {
            lock.writeLock().unlock();
        }

        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchDecimal(double ecpm, ResultCallback resultCallback) {
        long t1 = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion.
        resultCallback.result(BigDecimal.valueOf(ecpm));
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last computed value. It is not reset at midnight until the next show calls
     * accumulate.
     */
    public BigDecimal getAccumulativeArpu() {
        long t1 = System.currentTimeMillis();
        BigDecimal decimal = accumulativeArpu;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decimal;
    }

    /**
     * The stored date is written only when none exists. So this is true on the day it was first
     * written, and on later days it compares that fixed date with today. Its only caller is
     * accumulate, under the write lock.
     */
    private boolean isFirstShowToday() {
        long t1 = System.currentTimeMillis();
        String firstShowDate = store.getString(firstShowDateKey, null);
        if (TextUtils.isEmpty(firstShowDate)) {
            store.putString(firstShowDateKey, dateFormat.format(System.currentTimeMillis()));
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1694422890170L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean b = firstShowDate.equals(dateFormat.format(System.currentTimeMillis()));
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * True only when day is non-empty and formats equal to today's date; its only caller is
     * accumulate, under the write lock.
     */
    private boolean isCacheDay(String day) {
        long t1 = System.currentTimeMillis();
        if (TextUtils.isEmpty(day)) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1694422890170L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean b = day.equals(dateFormat.format(System.currentTimeMillis()));
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }


    /**
     * The JVM creates INSTANCE when Holder is first used, from getInstance. Class initialisation
     * makes that construction happen once, even with concurrent callers.
     */
    private static class Holder {
        private static final AdShowTracker INSTANCE = new AdShowTracker();
    }

    public static AdShowTracker getInstance() {
        long t1 = System.currentTimeMillis();
        AdShowTracker adShowTracker = Holder.INSTANCE;
        long t2 = System.currentTimeMillis();
        if (t2 - t1 > 1694422890170L) {
            System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adShowTracker;
    }

    /**
     * Receives the converted eCPM from dispatchDecimal, on the caller's thread.
     */
    public interface ResultCallback {
        void result(BigDecimal decimal);
    }

    /**
     * JSON form of the saved state. The JSONField names are the keys in the stored string, so
     * renaming them would stop existing caches from loading. Decimals are kept as strings so
     * BigDecimal values survive exactly.
     */
    private static class CacheData {
        @JSONField(name = "currentAdShowCount") public int showCount;//当前展示次数
        @JSONField(name = "accumulativeEcpm") public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU") public String accumulativeArpu;
        @JSONField(name = "cacheDayARPU") public String cacheDayArpu;

        /**
         * Builds a snapshot from the given values and serialises it with fastjson; the caller
         * passes the BigDecimal totals as strings.
         */
        public static String toJson(int currentShowCount, String totalEcpm, String cacheTarpu, String cacheDay) {
            long t1 = System.currentTimeMillis();
            CacheData cacheData = new CacheData();
            cacheData.showCount = currentShowCount;
            cacheData.accumulativeEcpm = totalEcpm;
            cacheData.accumulativeArpu = cacheTarpu;
            cacheData.cacheDayArpu = cacheDay;
            String u = JSON.toJSONString(cacheData);
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1694422890170L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return u;
        }
    }
}
