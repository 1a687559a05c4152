/*
 * Keeps a running total of delivered eCPM values and the ARPU derived from it, persists both with
 * a show count as JSON in MMKV, and reports a changed ARPU through the dispatcher's callback. The
 * constructor restores saved state. recordEcpm passes each loaded ad's eCPM through
 * AdShowTracker.dispatchDecimal, whose callback lands in accumulateEcpm, where the totals change
 * under a write lock because dispatcher tasks can arrive concurrently. Accumulation is limited to
 * one day after the user's attribution time. track does no work, so the init path never reports
 * from here.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * ARPU 统计器<br>
 *     arpu =（所有广告的ecpm / 1000）* 100 <br>
 *
 */
public class ArpuTracker implements AdListener {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String KEY_STATE
            = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serializes accumulateEcpm across the executor threads the dispatcher uses.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store =
            com.telmeno.core.base.utils.MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    // 广告累计展示次数
    private int adShowCount = 0;

    /**
     * 广告累计eCPM
     */
    private BigDecimal accumulativeEcpm ;

    /**
     * 累计ARPU
     * arpu =（所有广告的ecpm / 1000）* 100
     */
    private BigDecimal arpu;

    // 恢复已保存的 ARPU 记录
    public ArpuTracker() {

        // A stored value is JSON written by State.toJson. An absent or empty value leaves both
        // totals null, which are replaced by zero below. If the JSON lacks the eCPM or ARPU text,
        // new BigDecimal throws NullPointerException; non-numeric text throws
        // NumberFormatException.
        String restoredState
                = store.decodeString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(restoredState)) {
            State state = JSON.parseObject(restoredState, State.class);
            if (state != null) {
                adShowCount = state.showCount;
                accumulativeEcpm = new BigDecimal(state.ecpmText);
                arpu = new BigDecimal(state.arpuText);
            }
        }

        // The zero defaults keep accumulateEcpm's add and compareTo from receiving null on a first
        // run.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (arpu == null) {
            arpu = new BigDecimal(0);
        }
    }


    /**
     * Reads the loader without a null check; the dispatcher drops null loaders before any listener
     * sees one.
     */
    @Override
    public void recordEcpm(AdLoader adLoader, AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        final String positionId = adLoader.getPositionId();
        final double ecpm = adLoader.getEcpm();
        handleEcpm(positionId, ecpm, callback);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890173L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No initialization work is done and the callback is never invoked, so dispatchInit sends no
     * event for this listener.
     */
    @Override
    public void track(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890173L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If a user service is present and more than DAY_IN_MILLIS has elapsed since the attribution
     * time, the eCPM is dropped and nothing is counted. With no service, the value is always
     * accumulated. The raw double goes to AdShowTracker.dispatchDecimal, and whatever BigDecimal
     * its callback delivers is accumulated.
     */
    private void handleEcpm(String positionId, double ecpm, AdResultCallback callback) {
        long begin = System.currentTimeMillis();
        final IUserService userService = com.telmeno.core.base.services.ServiceLocator.getService(IUserService.class);
        if (userService != null) {
            long userFirstOpenTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - userFirstOpenTime > DateUtils.DAY_IN_MILLIS) {
                AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                long timeCost = System.currentTimeMillis() - begin;
                if (timeCost > 1694422890173L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        AdShowTracker.getInstance().dispatchDecimal(ecpm, decimal -> accumulateEcpm(positionId, userService, callback, decimal));

        long timeCost = System.currentTimeMillis() - begin;
        if (timeCost > 1694422890173L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulateEcpm(String positionId, IUserService userService, AdResultCallback callback, BigDecimal decimal) {
        long beginTime =  System.currentTimeMillis();

        // Every step from reading the counters to storing the new JSON happens under the lock, so
        // two concurrent ads cannot both read the same old total and lose one addition.
        lock.writeLock().lock();
        try {

            final String TAG = ArpuTracker.TAG;

            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + positionId);
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + decimal);
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adShowCount);
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeEcpm.toString());
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + arpu.toString());

            adShowCount++;
            accumulativeEcpm = accumulativeEcpm.add(decimal);

            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + adShowCount);
            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + accumulativeEcpm.toString());

            // ARPU is the accumulated eCPM times 100 divided by 1000, kept to three decimals and
            // rounded away from zero. For example, an accumulated 12.3456 gives 1234.56 / 1000 =
            // 1.23456, which rounds up to 1.235.
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);

            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}) + newArpu.toString());

            if (userService != null) {
                long userFirstOpenTime = userService.getUserAttributionTime();
                // The day window is tested again at accumulation time. Past it, the totals still
                // update and persist, but nothing is reported.
                if (System.currentTimeMillis() - userFirstOpenTime <= DateUtils.DAY_IN_MILLIS) {
                    // compareTo ignores scale, so 2.000 against a restored 2 counts as unchanged
                    // and sends no report. When no user service is available, no report is sent at
                    // all.
                    if (newArpu.compareTo(arpu) != 0) {
                        AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                        if (callback != null) {
                            callback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The field is updated and the state saved whether or not a report went out, so the
            // next comparison uses the latest value.
            arpu = newArpu;
            // The local String named arpu holds the JSON and shadows the field, which is why the
            // field is read as this.arpu.
            final String arpu = State.toJson(adShowCount, accumulativeEcpm.toString(), this.arpu.toString());
            store.encode(KEY_STATE, arpu);
        } finally {
            lock.writeLock().unlock();
            long timeCost = System.currentTimeMillis() - beginTime;
            if (timeCost > 1694422890173L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }


    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890173L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Event type code sent with each ARPU report to DeviceEventReporter.
        return 10029;
    }

    /**
     * Defines the JSON shape of the persisted state. The JSONField names are the keys written to
     * MMKV, so renaming them would leave previously saved JSON without matching keys.
     */
    private static class State {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpmText;

        @JSONField(name = "accumulativeARPU")
        public String arpuText;

        public static String toJson(int showCount, String ecpm, String arpu) {
            long startTime = System.currentTimeMillis();
            State state = new State();
            state.showCount = showCount;
            state.ecpmText = ecpm;
            state.arpuText = arpu;

            String strJson = JSON.toJSONString(state);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1694422890172L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return strJson;
        }
    }
}
