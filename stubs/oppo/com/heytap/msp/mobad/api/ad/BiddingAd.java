/* Part of the OPPO ad SDK stand-in: what every OPPO ad object keeps: its position, load state and price
 * (from the vendor ad server stand-in); the bidding notices it gets go to MobAdManager. */
package com.heytap.msp.mobad.api.ad;

import com.heytap.msp.mobad.api.MobAdManager;
import com.syvetor.stubs.appserver.VendorAdServer;

public abstract class BiddingAd implements IBidding {

    protected final String posId;
    protected boolean ready;
    protected boolean destroyed;
    private int ecpm = -1;
    /** The loaded ad's title, null before a load. */
    protected String title;
    private int bidEcpm = -1;

    protected BiddingAd(String posId) {
        this.posId = posId;
    }

    /** Checks the load; answers the error code, or 0 when the ad filled (it is then ready). */
    protected int startLoad() {
        if (destroyed) {
            return MobAdManager.CODE_NOT_READY;
        }
        if (!MobAdManager.getInstance().isInitialized()) {
            return MobAdManager.CODE_NOT_INIT;
        }
        VendorAdServer.Ad ad = MobAdManager.getInstance().request(posId);
        if (ad == null) {
            return MobAdManager.CODE_NO_AD;
        }
        ready = true;
        ecpm = ad.priceCents;
        title = ad.title;
        return 0;
    }

    /** Takes the loaded ad for showing; false when none is loaded. */
    protected boolean takeForShow() {
        if (!ready || destroyed) {
            return false;
        }
        ready = false;
        return true;
    }

    public int getECPM() {
        return ecpm;
    }

    @Override
    public void notifyRankWin(int winPrice) {
        MobAdManager.getInstance().rankNotice("win " + posId + " " + winPrice);
    }

    @Override
    public void notifyRankLoss(int reason, String winnerAdn, int winPrice) {
        MobAdManager.getInstance().rankNotice("loss " + posId + " " + winPrice);
    }

    @Override
    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void destroyAd() {
        destroyed = true;
        ready = false;
    }

    protected static void post(Runnable runnable) {
        MobAdManager.getInstance().post(runnable);
    }
}
