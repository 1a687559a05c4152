/*
 * A VolleyError carrying the server's error code and message, both filled through setters after
 * construction. getMessage prefers the set message and falls back to VolleyError's own.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * An answer of the SDK's server that reports a failure: the error code and message it carried.
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public StarbabaServerError() {
        super();
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    @Override
    public String toString() {
        // Reports errorCode 0 when no code was ever set, since 0 is the int default.
        return getClass().getName() + "[errorCode=" + errorCode + ", message=" + getMessage() + "]";
    }
}
