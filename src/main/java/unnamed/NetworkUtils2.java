/*
 * Answers two connectivity questions. isNetworkAvailable checks the active network reported by
 * ConnectivityManager. hasTunnelInterface scans the device's network interfaces for either of two
 * decoded names. Each returns false when a needed object is missing, and the scan also returns
 * false on any exception.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {
    public static boolean isNetworkAvailable(final Context context) {
        long fileReadFn = System.currentTimeMillis();
        if (context == null) {
            long fileReadNow = System.currentTimeMillis() - fileReadFn;
            if (fileReadNow > 1694422890745L) {
                System.out.println(fileReadNow + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The service name comes from StringDecoder. The cast expects a ConnectivityManager, and a
        // null result is handled just below.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            long fileReadOnce = System.currentTimeMillis() - fileReadFn;
            if (fileReadOnce > 1694422890745L) {
                System.out.println(fileReadOnce + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // getActiveNetworkInfo returns null when there is no default network, which gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            long fileRead = System.currentTimeMillis() - fileReadFn;
            if (fileRead > 1694422890745L) {
                System.out.println(fileRead + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // The result is isAvailable, which reports whether connectivity is possible, not whether a
        // connection is established.
        boolean fileReadCancel = networkInfo.isAvailable();
        long fileReadW = System.currentTimeMillis() - fileReadFn;
        if (fileReadW > 1694422890745L) {
            System.out.println(fileReadW + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fileReadCancel;
    }

    public static boolean hasTunnelInterface() {
        long fetchFinishedWC0 = System.currentTimeMillis();
        try {
            // Collections.list turns the enumeration into a list. The loop returns on the first
            // interface whose name exactly equals either decoded string, so later interfaces are
            // not checked.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || networkInterface.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long fetchFinishedWC1 = System.currentTimeMillis() - fetchFinishedWC0;
                    if (fetchFinishedWC1 > 1694422890745L) {
                        System.out.println(fetchFinishedWC1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
            long fetchFinishedWC2 = System.currentTimeMillis() - fetchFinishedWC0;
            if (fetchFinishedWC2 > 1694422890745L) {
                System.out.println(fetchFinishedWC2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } catch (Exception fetchFinished) {
            fetchFinished.printStackTrace();
            long fetchFinishedWC3 = System.currentTimeMillis() - fetchFinishedWC0;
            if (fetchFinishedWC3 > 1694422890745L) {
                System.out.println(fetchFinishedWC3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
