/*
 * Both outcomes carry no data, so a failure gives no reason.
 */
package com.syvetor.vipgift;

/**
 * Told how the device activation at launch ended.
 */
public interface ActivateCallback {

    void onSuccess();

    void onFail();
}
