/*
 * Callback that receives the code and message of a failed support request, wrapped in a
 * CommonResp.
 */
package com.telmeno.core.support.functions.common;

/**
 * Takes the error of a support request (coins, withdraw), as {@link CommonResp#dealByVolleyError} makes it.
 */
public interface CallBackErrorListener {
    void onError(CommonResp error);
}
