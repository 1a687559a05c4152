/*
 * An AdListener that acts only for loaders of position type 6 or 4. For those it reads the
 * loader's eCPM and asks AdShowTracker to turn it into a BigDecimal. In that conversion's
 * callback, dispatchEcpm logs the position id and value and reports the value as a string to the
 * caller's callback. getType marks this listener as type 7, and track only times itself.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class AdEcpmTracker implements AdListener {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    @Override
    public void recordEcpm(AdLoader adLoader, AdListener.AdResultCallback callback) {
        long startMs = System.currentTimeMillis();
        int loaderType;

        // A null loader returns without calling the callback, so a caller must not wait for a
        // result in that case.
        if (adLoader == null) {
            long __cost = System.currentTimeMillis() - startMs;
            if (__cost > 1694422890176L)
                System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loaderType = adLoader.getPositionType();

        // Any other position type, for example 1, also returns without invoking the callback.
        if(loaderType == 6 || loaderType == 4) {
            double ecpm = adLoader.getEcpm();
            // The result arrives through this lambda rather than as a return value, so when the
            // callback fires depends on dispatchDecimal.
            AdShowTracker.getInstance().dispatchDecimal(ecpm, (bigDecimal) -> {
                dispatchEcpm(adLoader, callback, bigDecimal);
            });
        }

        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static void dispatchEcpm(AdLoader adLoader, AdListener.AdResultCallback callback, BigDecimal ecpm) {
        long startMs = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();

        AppLog.debug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + positionId);
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + ecpm.toString());
        // BigDecimal.toString can produce exponent notation such as 1E+3, depending on the scale
        // of the value dispatchDecimal supplies.
        callback.onResult(ecpm.toString());

        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getType() {
        long startMs = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 7;
    }

    @Override
    public void track(AdListener.AdResultCallback callback) {
        long startMs = System.currentTimeMillis();
        long __cost = System.currentTimeMillis() - startMs;
        if (__cost > 1694422890176L)
            System.out.println(__cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
