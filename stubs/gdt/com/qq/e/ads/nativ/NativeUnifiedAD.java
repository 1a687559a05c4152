/* Stand-in for the GDT SDK's NativeUnifiedAD (not served by any registry): loadData asks the ad server
 * for the slot and answers onADLoaded with the ad's data, or onNoAD. */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.StandInServer;
import com.qq.e.comm.util.AdError;
import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    /**
     * token is ignored here; the GDT SDK uses it for a bidding load.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            VendorAdServer.Ad ad = StandInServer.request(posId);
            if (ad == null) {
                break;
            }
            ads.add(new NativeUnifiedADData(ad));
        }
        StandInServer.post(() -> {
            if (ads.isEmpty()) {
                listener.onNoAD(new AdError(StandInServer.NO_AD, "no ad for slot " + posId));
            } else {
                listener.onADLoaded(ads);
            }
        });
    }
}
