/*
 * Callback pair for the JSON account APIs; ResponseDispatcher calls its methods on the main
 * thread.
 */
package com.telmeno.core.base.net;

/**
 * Gets the result of a request of the SDK's JSON APIs (game account login and register):
 * the parsed answer, or the message of the failure. Called on the main thread
 * (see {@link ResponseDispatcher}).
 *
 * @param <T> the type the answer is parsed into
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFailure(String message);
}
