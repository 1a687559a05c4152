/* Part of the Sigmob SDK stand-in: the load/ready/shown state a Sigmob ad object keeps, shared by
 * the splash, reward video, interstitial and native stand-ins. A load fills when the placement id is
 * set; the bid answer passed to loadAd(String) is kept with the ad. */
package com.sigmob.windad;

import android.text.TextUtils;

public class WindAdState {

    private final String placementId;
    private boolean ready;
    private boolean destroyed;
    private String bidResponse;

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
        if (TextUtils.isEmpty(placementId)) {
            return new WindAdError(WindAds.ERROR_NO_PLACEMENT, "placement id empty");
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
