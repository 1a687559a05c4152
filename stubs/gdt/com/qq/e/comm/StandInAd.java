/* Part of the stand-in for the GDT SDK, not served by any registry: what every loaded GDT ad keeps, the
 * ad its server gave (price, request id) and the bidding notices the app sends for it. */
package com.qq.e.comm;

import com.syvetor.stubs.appserver.VendorAdServer;

import java.util.HashMap;
import java.util.Map;

public final class StandInAd {
    public final VendorAdServer.Ad ad;
    private Integer winPrice;
    private Integer lossPrice;

    public StandInAd(VendorAdServer.Ad ad) {
        this.ad = ad;
    }

    public int getECPM() {
        return ad.priceCents;
    }

    public String getECPMLevel() {
        return ad.priceYuan();
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", ad.requestId);
        return info;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String winner) {
        lossPrice = price;
    }
}
