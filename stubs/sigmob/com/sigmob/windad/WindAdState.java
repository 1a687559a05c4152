/* Part of the Sigmob SDK stand-in: the load/ready/shown state a Sigmob ad object keeps, shared by
 * the splash, reward video, interstitial and native stand-ins. A load asks the vendor ad server
 * stand-in (VendorAdServer, vendor "sigmob") for the placement and fills when it has an ad; the bid
 * answer passed to loadAd(String) is kept with the ad. */
package com.sigmob.windad;

import com.syvetor.stubs.appserver.VendorAdServer;

public class WindAdState {

    private final String placementId;
    private boolean ready;
    private boolean destroyed;
    private String bidResponse;
    private VendorAdServer.Ad ad;

    public WindAdState(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Starts a load; answers the error when the load cannot fill, else null and the ad is ready. */
    public WindAdError load(String bidResponse) {
        this.bidResponse = bidResponse;
        if (destroyed) {
            return new WindAdError(WindAds.ERROR_NOT_READY, "ad destroyed");
        }
        ad = VendorAdServer.request(WindAds.VENDOR, placementId);
        if (ad == null) {
            return new WindAdError(WindAds.ERROR_NO_AD, "no ad for placement " + placementId);
        }
        ready = true;
        return null;
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Takes the ready ad for showing; answers false when none is ready. */
    public boolean takeForShow() {
        if (!isReady()) {
            return false;
        }
        ready = false;
        return true;
    }

    /** The ad the server gave, null before a load that filled. */
    public VendorAdServer.Ad getAd() {
        return ad;
    }

    public String getBidResponse() {
        return bidResponse;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    public static WindAdError notReady(String placementId) {
        return new WindAdError(WindAds.ERROR_NOT_READY, "no ready ad for " + placementId);
    }
}
