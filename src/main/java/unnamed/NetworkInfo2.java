/*
 * Turns the current connection type reported by NetworkUtils into a decoded text label. Each
 * listed network type has its own label, and one further label covers any type not listed. The
 * type comes from NetworkUtils.getNetworkType(), and each switch branch returns straight away
 * after an elapsed-time check.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkInfo2 {

    /**
     * Each case assigns its own decoded label and returns, so the empty initial value of name is
     * never returned and no branch falls through to the next.
     */
    public static String getNetworkName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        String name = "";
        switch (networkType) {
            // No connection at all gets a label of its own, separate from NETWORK_UNKNOWN below.
            case NETWORK_NO:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Elapsed time since entry is compared with the same fixed threshold as in
                // DateFormatter; the message is printed only when it is exceeded.
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1694422890284L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_WIFI:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1694422890284L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_ETHERNET:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1694422890284L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            // 2G, 3G and 4G each map to a distinct label rather than one shared mobile label.
            case NETWORK_2G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1694422890284L) {
                    System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_3G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis6 > 1694422890284L) {
                    System.out.println(currentTimeMillis6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_4G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis7 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis7 > 1694422890284L) {
                    System.out.println(currentTimeMillis7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            // NETWORK_UNKNOWN is matched explicitly, so it gets a label apart from the one the
            // default branch gives.
            case NETWORK_UNKNOWN:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis8 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis8 > 1694422890284L) {
                    System.out.println(currentTimeMillis8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            // Catches any NetworkType constant not named above, so such a type still yields a
            // label instead of the empty string.
            default:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long currentTimeMillis9 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis9 > 1694422890284L) {
                    System.out.println(currentTimeMillis9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
        }
    }
}
