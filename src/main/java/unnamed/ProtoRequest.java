/*
 * Sends a protobuf message over Volley and turns the reply bytes into a message of the caller's
 * type. A caller starts from builder(), which binds a request queue and the response prototype,
 * optionally adds a request message and raw mode, and calls create(). The inherited NetRequest
 * machinery then calls createRequest to get a ProtoVolleyRequest. That request sends the
 * serialized message as the body and keeps the reply as bytes until delivery. It then either
 * parses the bytes straight into the prototype's type (raw) or unwraps a NetProtobuf.Response
 * envelope whose code selects success or a StarbabaServerError; both outcomes come back through
 * deliverResponse or deliverError here, which log when debug logging is on and forward to the
 * listeners inherited from NetRequest.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProtoRequest<T extends Message> extends NetRequest<ProtoRequest<T>, T> {
    /**
     * Serialized as the HTTP body; when null, getBody returns null and no body is sent.
     */
    private final Message requestMessage;
    /**
     * Only its type matters: newBuilderForType() on it creates the builder that decodes every
     * successful reply.
     */
    private final T responsePrototype;
    /**
     * When true, the reply body is parsed directly as T instead of being unwrapped from a
     * NetProtobuf.Response.
     */
    private boolean raw;

    /**
     * This is the only way to get a builder, because both the builder constructor and
     * setResponsePrototype are private, so every ProtoRequest has its prototype set from here.
     */
    public static <T extends Message> ProtoRequestBuilder<T> builder(Context context, T responsePrototype) {
        return new ProtoRequestBuilder<T>(context, RequestQueueProvider.getRequestQueue(context))
                .setResponsePrototype(responsePrototype);
    }

    /**
     * Volley request that keeps the network payload as raw bytes and converts them to T only at
     * delivery time, in handleResponseBytes.
     */
    public static class ProtoVolleyRequest<T extends Message> extends Request<byte[]> {
        public final static int DEFAULT_FLAGS = 0;

        private final MessageLite body;
        private final Response.Listener<T> successListener;
        private final Object lock = new Object();
        private final T prototype;
        /**
         * Sent as the single header under a name from StringDecoder when non-empty; ProtoRequest
         * always passes null here.
         */
        private final String token;
        private final boolean raw;

        public ProtoVolleyRequest(int method, String url, String token,
                                  MessageLite body,
                                  T prototype,
                                  boolean raw,
                                  Response.Listener<T> successListener,
                                  Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.body = body;
            this.successListener = successListener;
            this.prototype = prototype;
            this.raw = raw;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode(new byte[]{}, new byte[] {});
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty token replaces the base headers entirely rather than adding to them.
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, new byte[] {}), token);
                return map;
            }
            return super.getHeaders();
        }

        @Override
        public byte[] getBody() {
            if (body != null) {
                // Serialized again on every call; Volley may call getBody more than once, for
                // example on a retry.
                return body.toByteArray();
            }
            return null;
        }

        @Override
        protected void deliverResponse(byte[] response) {
            handleResponseBytes(response);
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // No decoding happens here, so a cache entry holds the raw reply bytes and
                // protobuf errors surface later in handleResponseBytes, not as a failed network
                // parse.
                return Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        protected void handleResponseBytes(byte[] data) {
            try {
                if (raw) {
                    // The body is the message itself, not wrapped in NetProtobuf.Response
                    deliverProto(ByteString.copyFrom(data));
                } else {
                    // Envelope case: code 0 means success and data carries the serialized T; any
                    // other code is treated as a server error.
                    NetProtobuf.Response response = NetProtobuf.Response.parseFrom(data);
                    if (AppLog.isDebugEnabled()) {
                        AppLog.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {}) + new JsonFormat().printToString(response));
                    }
                    if (response.getCode() == 0) {
                        deliverProto(response.getData());
                    } else {
                        // Forwards the server's code and msg unchanged, so a reply with code 5
                        // reaches the error listener with error code 5 and the server's text.
                        StarbabaServerError error = new StarbabaServerError();
                        error.setErrorCode(response.getCode());
                        error.setMessage(response.getMsg());
                        deliverError(error);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Malformed envelope or payload bytes end here and reach the error listener as a
                // ParseError instead of being thrown out of delivery.
                if (AppLog.isDebugEnabled()) {
                    e.printStackTrace();
                }
                VolleyError error = new ParseError(e);
                // Copies the protobuf exception's trace so the ParseError points at the failing
                // parse rather than at this line.
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

        private void deliverProto(ByteString bytes) throws InvalidProtocolBufferException {
            // With no success listener the payload is never parsed, so a corrupt body then
            // produces no error either.
            if (successListener != null) {
                Response.Listener<T> listener;
                synchronized (lock) {
                    listener = successListener;
                }
                // Starts from an empty builder of the prototype's type and merges the bytes, so
                // fields missing from the payload keep their defaults.
                listener.onResponse((T) prototype.newBuilderForType()
                        .mergeFrom(bytes)
                        .build());
            }
        }
    }

    /**
     * Copies the builder's proto-specific settings; everything else, such as URL, method and
     * listeners, is taken over by NetRequest's constructor.
     */
    protected ProtoRequest(final ProtoRequestBuilder<T> builder) {
        super(builder);
        this.requestMessage = builder.requestMessage;
        this.responsePrototype = builder.responsePrototype;
        this.raw = builder.raw;

        flags = 0;
    }

    @Override
    protected Request<?> createRequest(final String url, JSONObject jsonRequestBody) {
        // Both listeners capture the URL so the log lines written in deliverResponse and
        // deliverError name the address that was actually called.
        Response.Listener<T> successListener = response -> deliverResponse(url, response);
        Response.ErrorListener errorListener = error -> deliverError(url, error);
        // The null token means the base getHeaders falls through to Volley's default headers,
        // which the override below then extends.
        ProtoVolleyRequest<T> request = new ProtoVolleyRequest<T>(method, url, null, requestMessage, responsePrototype, raw, successListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Copied into a new map so adding the inherited headers never changes the map that
                // super returns; on a duplicate name the value from headers wins.
                Map<String, String> all = new HashMap<>(super.getHeaders());
                if (headers != null) {
                    all.putAll(headers);
                }
                return all;
            }

            @Override
            public String getBodyContentType() {
                // An explicit contentType set through NetRequest takes precedence over the default
                // from ProtoVolleyRequest.
                return contentType != null ? contentType : super.getBodyContentType();
            }
        };
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Volley DefaultRetryPolicy: a 30000 ms timeout, one retry, and a backoff multiplier
            // of 1.0, so the retry also waits 30 seconds.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }
        // Request details are logged only when debug logging is enabled, so nothing is serialized
        // to JSON otherwise.
        if (AppLog.isDebugEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            if (requestData != null) {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            }
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return request;
    }

    /**
     * Called through the success listener built in createRequest once a reply has been decoded
     * into T.
     */
    private void deliverResponse(final String url, final Message response) {
        if (AppLog.isDebugEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            // A response is printed as JSON only if its simple class name differs from the string
            // StringDecoder returns here.
            if (response != null && !response.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? new JsonFormat().printToString(response) :""));
            }

            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The raw cast hands the Message to the listener inherited from NetRequest, whose declared
        // type parameter is not checked here.
        if (successListener != null) {
            ((Response.Listener) successListener).onResponse(response);
        }
    }

    /**
     * Receives both Volley transport errors and the StarbabaServerError or ParseError raised in
     * handleResponseBytes.
     */
    private void deliverError(final String url, final VolleyError error) {
        if (AppLog.isDebugEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + method);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + requestUrl);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (requestMessage != null ? new JsonFormat().printToString(requestMessage) : ""));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + (error != null ? error.getMessage() :""));
            AppLog.verbose(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Builder-only state is held here until create() copies it into the ProtoRequest.
     */
    public static class ProtoRequestBuilder<T extends Message> extends NetRequest.Builder {
        private Message requestMessage;
        private T responsePrototype;
        private boolean raw = false;

        @Override
        public NetRequest build() {
            // Goes through create(), so build() applies the same defaulting and URL check.
            return create();
        }

        private ProtoRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        /**
         * Accepts a message of any type, independent of T; it is sent as-is as the request body.
         */
        public <M extends Message> ProtoRequestBuilder<T> setRequestMessage(M requestMessage) {
            this.requestMessage = requestMessage;
            return this;
        }

        /**
         * Cannot be undone on the same builder; once called, every request it creates expects an
         * unwrapped reply.
         */
        public ProtoRequestBuilder<T> setRaw() {
            this.raw = true;
            return this;
        }

        private ProtoRequestBuilder<T> setResponsePrototype(T responsePrototype) {
            this.responsePrototype = responsePrototype;
            return this;
        }

        public ProtoRequest<T> create() {
            // A missing requestData is replaced by an empty JSONObject, so the ProtoRequest never
            // sees it as null.
            if (requestData == null) {
                requestData = new JSONObject();
            }
            // A builder without a URL fails here with IllegalArgumentException before any request
            // object exists.
            if (requestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return new ProtoRequest<T>(this);
        }
    }
}
