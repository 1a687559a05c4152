/*
 * Reports the eCPM of loaded ads whose position type is 5, passing the value produced by
 * AdShowTracker.dispatchDecimal as a string to the dispatcher's callback under type code 6. It
 * keeps no state: null loaders, loaders of other position types and initialization calls produce
 * no report.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements AdListener {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void recordEcpm(AdLoader adLoader, AdResultCallback callback) {
        long begin = System.currentTimeMillis();
        if (adLoader == null) {
            long timeCost = System.currentTimeMillis() - begin;
            if (timeCost > 1694422890175L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Only position type 5 is reported; any other type returns without calling the callback.
        if (adLoader.getPositionType() == 5) {
            final String positionId = adLoader.getPositionId();
            final double ecpm = adLoader.getEcpm();
            AdShowTracker.getInstance().dispatchDecimal(ecpm, decimal -> reportEcpm(positionId, callback, decimal));
        }

        long timeCost = System.currentTimeMillis() - begin;
        if (timeCost > 1694422890175L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Static because it uses nothing but its arguments. The callback must be non-null, which the
     * dispatcher ensures by always creating one in loadWith.
     */
    private static void reportEcpm(String positionId, AdResultCallback callback, BigDecimal decimal) {
        long beginTime = System.currentTimeMillis();
        AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId);
        AppLog.debug(TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                new byte[]{}) + decimal.toString());
        callback.onResult(decimal.toString());
        long timeCost = System.currentTimeMillis() - beginTime;
        if (timeCost > 1694422890175L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Initialization does nothing here, so dispatchInit produces no event from this listener.
     */
    @Override
    public void track(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890175L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long startTime = System.currentTimeMillis();
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1694422890175L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Type code the dispatcher attaches to each eCPM report.
        return 6;
    }

}
