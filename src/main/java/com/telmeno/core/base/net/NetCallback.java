/*
 * Callback pair for ad-network requests: onSuccess receives the typed answer, and onFail receives
 * only a message string.
 */
package com.telmeno.core.base.net;

/**
 * Gets the result of an ad network request of the SDK (server-side bidding): the answer, or
 * the message of the failure.
 *
 * @param <T> the type of the answer
 */
public interface NetCallback<T> {

    void onSuccess(T response);

    void onFail(String message);
}
