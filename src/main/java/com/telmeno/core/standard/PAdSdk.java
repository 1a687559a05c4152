/*
 * Joins manufacturer, model and Android release with single spaces, so maker X, model Y and
 * release 14 give "X Y 14".
 */
package com.telmeno.core.standard;

import android.os.Build;

/**
 * Facts about the handset the ad SDK runs on.
 */
public final class PAdSdk {

    private PAdSdk() {
    }

    /**
     * The handset: maker, model and Android release.
     */
    public static String getAdMobile() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
    }
}
