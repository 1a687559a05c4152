/*
 * Generic callback that receives the typed result of a successful support request.
 */
package com.telmeno.core.support.functions.common;

/**
 * Takes the result of a support request (coins, withdraw).
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
