/*
 * Fans ad-loader and initialization events out to a fixed set of six listeners, each on its own
 * CachedThreadExecutor task, and forwards every string a listener reports to DeviceEventReporter,
 * tagged with that listener's getType() code. The holder class creates the single instance lazily.
 * dispatchLoad routes a loader to each listener's recordEcpm, and dispatchInit routes to each
 * listener's track. Because every listener runs as a separate task, listeners may run in any order
 * and at the same time, so each one guards its own state.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告事件分发
 */
public class AdDispatcher implements LoadDispatcher {

    /**
     * Filled only in the constructor and only iterated afterwards, so this unsynchronized list is
     * never written while tasks read it.
     */
    private final List<AdListener> listeners = new ArrayList<>();

    /**
     * Registration order sets the order in which tasks are submitted, not the order in which they
     * finish. AdShowTracker is shared through its own singleton, while the other listeners are
     * fresh instances owned here.
     */
    private AdDispatcher() {
        listeners.add(AdShowTracker.getInstance());

        // ARPU统计初始化
        listeners.add(new ArpuTracker());

        // eCPM 汇报初始化
        listeners.add(new EcpmReporter());

        listeners.add(new AdEcpmTracker());

        listeners.add(new AdShowTracker2());
        //累计展现广告量
        listeners.add(new ShowCounter());
    }

    /**
     * The returned instance is always the one built by Holder.
     */
    public static AdDispatcher getInstance() {
        long startTime = System.currentTimeMillis();
        AdDispatcher adDispatcher = Holder.INSTANCE;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDispatcher;
    }

    /**
     * The JVM initializes Holder on first access from getInstance, so the dispatcher and its
     * listeners, including their restores from stored state, are built once and lazily under
     * class-initialization locking.
     */
    private static class Holder {
        private static final AdDispatcher INSTANCE = new AdDispatcher();
    }

    @Override
    public void dispatchLoad(AdLoader adLoader) {
        long now = System.currentTimeMillis();
        // A null loader submits nothing, so no listener is ever handed null from this path.
        if (adLoader == null) {
            long timeCost = System.currentTimeMillis() - now;
            if (timeCost > 1694422890174L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One task per listener, so a slow listener does not delay the others.
        for (final AdListener adListener : listeners) {
            CachedThreadExecutor.submit(() -> loadWith(adListener, adLoader));
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each listener gets its own callback so every report carries that listener's type code. A
     * listener may invoke it zero times; for example, ArpuTracker skips it when the value is
     * unchanged.
     */
    private void loadWith(final AdListener adListener, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        adListener.recordEcpm(adLoader, new AdListener.AdResultCallback() {
            @Override
            public void onResult(String eCPMStr) {
                long beginTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceEventReporter.getInstance().report(adListener.getType(), eCPMStr);
                long timeCost = System.currentTimeMillis() - beginTime;
                if (timeCost > 1694422890173L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long timeCost = System.currentTimeMillis() - start;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void dispatchInit() {
        long now = System.currentTimeMillis();
        for (final AdListener adListener : listeners) {
            CachedThreadExecutor.submit(() -> initListener(adListener));
        }
        long timeCost = System.currentTimeMillis() - now;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Mirrors loadWith for the initialization path. Among the listeners shown, only ShowCounter's
     * track produces a report.
     */
    private void initListener(final AdListener adListener) {
        long startTime = System.currentTimeMillis();
        adListener.track(new AdListener.AdResultCallback() {
            @Override
            public void onResult(String result) {
                long beginTime = System.currentTimeMillis();
                com.telmeno.core.deviceActivate.DeviceEventReporter.getInstance().report(adListener.getType(), result);
                long timeCost = System.currentTimeMillis() - beginTime;
                if (timeCost > 1694422890173L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890174L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

}
