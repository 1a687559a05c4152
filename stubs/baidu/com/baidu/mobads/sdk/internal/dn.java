/* Stand-in for an internal class of the Baidu ad SDK (not served by any registry): the splash ad's inner
 * ad object, which the app reads by reflection; it holds the ad server's request id. */
package com.baidu.mobads.sdk.internal;

public class dn {
    public final String requestId;

    public dn(String requestId) {
        this.requestId = requestId;
    }
}
