/*
 * DeviceActivateManager calls it once per activate or fail call, failures included.
 */
package com.telmeno.core.deviceActivate;

/**
 * Receives the result of a device activation, on the main thread.
 */
public interface DeviceActivateCallback {

    void onResult(DeviceActivateBean deviceActivateBean);
}
