/* Stand-in for the data of a loaded Meishu ad: the advertiser id. */
package com.meishu.sdk.core.loader;

public class AdData {

    private final String aderId;

    public AdData(String aderId) {
        this.aderId = aderId;
    }

    public String getAderId() {
        return aderId;
    }
}
