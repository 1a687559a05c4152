/* Stand-in for the Sensors Analytics SDK's SensorsAnalyticsAutoTrackEventType (not served by any
 * registry): bit flags for the events tracked on their own. */
package com.sensorsdata.analytics.android.sdk;

public final class SensorsAnalyticsAutoTrackEventType {
    public static final int APP_START = 1;
    public static final int APP_END = 1 << 1;

    private SensorsAnalyticsAutoTrackEventType() {
    }
}
