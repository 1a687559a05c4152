/*
 * Builds tag keys from source, path and scene id joined by underscores, so "src" with path "home"
 * and scene 7 gives "src_home_7". A null path leaves only the source, and a null source leaves an
 * empty prefix.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * Keys of the SDK's ad statistics.
 */
public final class StatisticsKeys {

    private StatisticsKeys() {
    }

    /** The key that tags an ad's statistics: its source and the scene (path and id) it is shown in. */
    public static String adTagKey(String adSource, SceneAdPath adPath) {
        StringBuilder key = new StringBuilder(adSource == null ? "" : adSource);
        if (adPath != null) {
            key.append('_').append(adPath.getPath()).append('_').append(adPath.getSceneId());
        }
        return key.toString();
    }
}
