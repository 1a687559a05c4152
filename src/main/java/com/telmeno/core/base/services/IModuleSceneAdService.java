package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

/**
 * What the ad module tells the other parts of the SDK about the host app and the SDK's
 * configuration.
 */
public interface IModuleSceneAdService {

    /** The host application, or null before the host has handed it to the SDK. */
    Application getApplication();

    /** True in debug builds of the host. */
    boolean isDebug();

    /** True while the SDK is only pre-initialized (the user has not agreed to the privacy agreement yet). */
    boolean isOnlyPreInit();

    /** The product id: the key under which debug values of this app are kept in shared files. */
    String getPrdId();

    /** The host app's version code as the host configured it. */
    int getAppVersionCode();

    /** The server environment the host picked: 0, 1 (default) or 2. */
    int getNetMode();

    /** True when the SDK must not read the device's Android id. */
    boolean isDisableAndroidId();

    /** Ids of the statistics events whose upload is filtered; empty when none. */
    List<String> getFilterUploadEventList();
}
