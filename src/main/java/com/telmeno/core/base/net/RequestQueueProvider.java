/*
 * Lazily creates the single process-wide Volley queue from the application context and returns
 * that same queue on every later call. The method is synchronized, so concurrent first calls still
 * create only one queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue that all requests of the SDK go through (started on first use).
 */
public final class RequestQueueProvider {

    private static RequestQueue requestQueue;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // A context is needed only for the first call; once the queue exists, a null context
            // is accepted.
            if (context == null) {
                throw new IllegalStateException("no context to start the request queue with");
            }
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
