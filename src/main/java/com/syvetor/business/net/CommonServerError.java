/*
 * The server's details are filled in through setters after construction; getMessage prefers the
 * server's message, and toString prints all four fields for logs.
 */
package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * An answer of the app server that is not a success: the status and error code it carried,
 * its message and the raw response text.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    /**
     * Kept apart from the detail text given to the constructor; when set, getMessage returns it
     * instead.
     */
    private String message;
    private String response;

    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public String getMessage() {
        // Example: new CommonServerError("timeout") followed by setMessage("bad token") answers
        // "bad token"; with no message set it answers "timeout".
        return message != null ? message : super.getMessage();
    }

    @Override
    public String toString() {
        // status and errorCode print 0 when never set, and response prints null.
        return getClass().getName() + "[status=" + status + ", errorCode=" + errorCode
                + ", message=" + getMessage() + ", response=" + response + "]";
    }
}
