/*
 * Immutable pair of code and message that describes a support request's outcome, with a factory
 * that turns a Volley error into one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A support request's outcome: a code and a message.
 */
public class CommonResp {

    public final int code;
    public final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The error of a failed request: the HTTP status when the server answered (-1 when it did
     * not), and the error's message.
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A null error, or an error with no network response, gives code -1; a null error also
        // gives a null message.
        NetworkResponse response = error == null ? null : error.networkResponse;
        return new CommonResp(response != null ? response.statusCode : -1, error == null ? null : error.getMessage());
    }
}
