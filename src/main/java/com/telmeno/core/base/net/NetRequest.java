/*
 * Wraps one Volley request. The Builder collects the URL, method, body, listeners, headers and
 * content type, and build() makes a SimpleRequest. request() asks createRequest for the Volley
 * request and adds it to the queue the builder resolved. The constructor settles the method: an
 * explicit method wins, otherwise POST with a body and GET without one. Listeners are stored with
 * their type erased and cast back when the Volley request is made, so a success listener must
 * accept a JSONObject for a request with a body and a String for one without.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * One request of the SDK, sent through its Volley queue. Made with a {@link Builder}:
 * {@code NetRequest.requestBuilder(context).url(..).method(..).json(..).success(..).fail(..).build().request()}.
 *
 * <p>What the builder makes by itself: with a JSON body a JSON request whose answer is a
 * {@link JSONObject}, without one a request whose answer is the body as a {@link String}. The
 * method defaults to POST with a body and GET without. Subclasses make other kinds of Volley
 * requests in {@link #createRequest(String, JSONObject)} (see {@code unnamed.ProtoRequest}).
 *
 * @param <R> the request's own type
 * @param <T> the type of the answer handed to the success listener
 */
public abstract class NetRequest<R, T> {

    /**
     * Marks that no method was chosen; Integer.MIN_VALUE lies outside the range of Volley's
     * Request.Method constants, so it cannot be mistaken for a real method.
     */
    private static final int METHOD_UNSET = Integer.MIN_VALUE;

    private final RequestQueue requestQueue;
    protected int method;
    protected String requestUrl;
    protected JSONObject requestData;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;
    /** The retry policy of the Volley request; null keeps the request's default. */
    protected RetryPolicy retryPolicy;
    protected int flags;
    /** Extra request headers; null for none. */
    protected Map<String, String> headers;
    /** The body's content type; null keeps the request's default. */
    protected String contentType;

    /**
     * The cast is not checked here, so matching the listener to the answer type is the caller's
     * responsibility.
     */
    @SuppressWarnings("unchecked")
    protected NetRequest(Builder builder) {
        this.requestQueue = builder.requestQueue;
        this.requestUrl = builder.requestUrl;
        this.requestData = builder.requestData;
        // Example: json(body) with no method() gives POST, and method(Request.Method.PUT) with no
        // body keeps PUT.
        if (builder.method != METHOD_UNSET) {
            this.method = builder.method;
        } else {
            this.method = builder.requestData != null ? Request.Method.POST : Request.Method.GET;
        }
        this.successListener = (Response.Listener<T>) builder.successListener;
        this.errorListener = builder.errorListener;
        this.headers = builder.headers;
        this.contentType = builder.contentType;
    }

    /** A builder of a request on the SDK's queue ({@link RequestQueueProvider}). */
    public static Builder requestBuilder(Context context) {
        // Resolves the shared queue at once, so the first call in the process needs a non-null
        // context, or RequestQueueProvider throws IllegalStateException.
        return new Builder(context, RequestQueueProvider.getRequestQueue(context));
    }

    /**
     * Makes the Volley request to send.
     *
     * @param url         the request URL
     * @param requestBody the JSON body, or null
     */
    protected abstract Request<?> createRequest(String url, JSONObject requestBody);

    /** Sends the request: puts it on the queue. The listeners get the answer or the error. */
    public void request() {
        // createRequest runs on every call, so calling request() twice builds and sends two
        // separate Volley requests.
        requestQueue.add(createRequest(requestUrl, requestData));
    }

    /**
     * Fluent builder whose setters all return this; only url is required. The constructor and the
     * URL and body fields are protected, so subclasses can extend the builder.
     */
    public static class Builder {
        private final RequestQueue requestQueue;
        protected String requestUrl;
        protected JSONObject requestData;
        private int method = METHOD_UNSET;
        private Response.Listener<?> successListener;
        private Response.ErrorListener errorListener;
        private Map<String, String> headers;
        private String contentType;

        /**
         * @param requestQueue the queue to send on; null for the SDK's queue of {@code context}
         */
        protected Builder(Context context, RequestQueue requestQueue) {
            // A null queue falls back to the shared one, which needs a non-null context if the
            // queue has not been created yet.
            this.requestQueue = requestQueue != null ? requestQueue : RequestQueueProvider.getRequestQueue(context);
        }

        public Builder url(String url) {
            this.requestUrl = url;
            return this;
        }

        /** One of Volley's {@link Request.Method} values. */
        public Builder method(int method) {
            this.method = method;
            return this;
        }

        public Builder json(JSONObject json) {
            this.requestData = json;
            return this;
        }

        public Builder success(Response.Listener<?> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder contentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * A missing URL fails here rather than later inside Volley. The result is a raw NetRequest
         * because the builder carries no answer type.
         */
        public NetRequest build() {
            if (requestUrl == null) {
                throw new IllegalArgumentException("a request needs a url");
            }
            return new SimpleRequest(this);
        }
    }

    // The request the plain builder makes: JSON in and out with a body, text out without one
    private static final class SimpleRequest extends NetRequest<SimpleRequest, Object> {

        SimpleRequest(Builder builder) {
            super(builder);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Request<?> createRequest(String url, JSONObject requestBody) {
            Request<?> request;
            // The body decides the kind of request: JsonObjectRequest parses the answer into a
            // JSONObject, while StringRequest hands over the raw body as text. Only the JSON
            // branch overrides getBodyContentType with contentType.
            if (requestBody != null) {
                // The double cast through Listener<?> passes the erased field to Volley's typed
                // constructor; the stored listener must really accept a JSONObject.
                Response.Listener<JSONObject> listener = (Response.Listener<JSONObject>) (Response.Listener<?>) successListener;
                request = new JsonObjectRequest(method, url, requestBody, listener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Custom headers replace what the superclass returns as a whole; they are
                        // not merged with it.
                        return headers != null ? headers : super.getHeaders();
                    }

                    @Override
                    public String getBodyContentType() {
                        return contentType != null ? contentType : super.getBodyContentType();
                    }
                };
            } else {
                Response.Listener<String> listener = (Response.Listener<String>) (Response.Listener<?>) successListener;
                request = new StringRequest(method, url, listener, errorListener) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return headers != null ? headers : super.getHeaders();
                    }
                };
            }
            // The builder has no setter for retryPolicy, so only subclasses or code in this
            // package can set it before request() runs.
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            }
            return request;
        }
    }
}
