/* Stand-in for the Kuaishou SDK's AdInfo (not served by any registry): one ad's details, whose base info
 * (app, advertiser, description) the app reads by reflection. */
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}
