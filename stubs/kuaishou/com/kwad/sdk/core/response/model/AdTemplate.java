/* Stand-in for the Kuaishou SDK's AdTemplate (not served by any registry): the ad server's answer for one
 * ad, with its ad details. */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
