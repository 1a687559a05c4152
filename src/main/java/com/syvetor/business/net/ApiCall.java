/*
 * Wraps a Volley request so that the sender can cancel it later; cancel is static and accepts
 * null, so a call that was never made needs no check.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * A request that was put on a queue, kept so that whoever sent it can cancel it later.
 */
public class ApiCall {
    private final Request<?> request;

    private ApiCall(Request<?> request) {
        this.request = request;
    }

    public static ApiCall of(Request<?> request) {
        return new ApiCall(request);
    }

    public static void cancel(ApiCall apiCall) {
        if (apiCall != null && apiCall.request != null) {
            // Volley does not deliver the response of a cancelled request to its listener.
            apiCall.request.cancel();
        }
    }
}
