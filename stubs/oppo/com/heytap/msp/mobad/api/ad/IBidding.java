/* Stand-in for the OPPO ad SDK's client-side bidding notices. */
package com.heytap.msp.mobad.api.ad;

public interface IBidding {
    void notifyRankWin(int winPrice);

    void notifyRankLoss(int reason, String winnerAdn, int winPrice);

    void setBidECPM(int ecpm);
}
