package com.telmeno.core.adcore.core;

/**
 * Takes one result of an SDK step ({@code unnamed.OnceCallback} passes on only the first,
 * {@code unnamed.DelayedCallback} hands a preset one after a delay unless a real one comes first).
 *
 * @param <T> the type of the result
 */
public interface StepCallback<T> {

    void onResult(T result);
}
