/*
 * Sends signed JSON POST requests through one shared OkHttpClient and delivers the outcome to
 * Volley-style listeners on the main thread. postJson builds a header object from base parameters
 * plus a timestamp and a signature, puts its JSON text into a single request header, wraps the
 * param object under one key, encodes it, and enqueues the call. The callback decodes the response
 * body. A status field of 0 counts as success, and the listener gets a nested object. A non-zero
 * status, a missing body, a parse failure or a network error each reach the error listener. Each
 * outcome is logged in debug builds before its listener runs.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHttpClient {
    protected static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on the first getHttpClient call and reused for every request, so all calls share one
     * connection pool and its settings.
     */
    private static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        long ab = System.currentTimeMillis();
        if (httpClient == null) {
            // Only the connect timeout is set, to 30 seconds; read and write timeouts stay at the
            // builder defaults. Each call gets a listener from TimingEventListener's factory and
            // is retried on connection failure.
            httpClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).eventListenerFactory(TimingEventListener.createFactory()).retryOnConnectionFailure(true).build();
        }
        OkHttpClient re = httpClient;
        long ac = System.currentTimeMillis() - ab;
        // Prints the elapsed milliseconds, followed by a decoded string, only when they exceed
        // this fixed threshold; the same check closes each method here.
        if (ac > 1694422890725l){
            System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }

    public static void postJson(Context context, String url, JSONObject param, final Listener<JSONObject> listener, final ErrorListener errorListener) {
        long ab = System.currentTimeMillis();
        JSONObject header = com.syvetor.business.net.NetParamsBuilder.getBaseParam(context);
        try {
            // The timestamp is added before signing so the signature covers it. The signature
            // itself is added afterwards, so it is not part of the signed content.
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            String mdi = EncodeUtils.sign(header);
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mdi);
        } catch (JSONException e) {
        }
        final String payload = header.toString();
        Headers.Builder headerBuilder = new Headers.Builder();
        // OkHttp's plain add rejects non-ASCII header values; this variant accepts them, since the
        // JSON payload may contain such characters.
        headerBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        Request.Builder builder = new Request.Builder().url(url).headers(headerBuilder.build());
        // Without param no body is attached, and OkHttp then sends the request with its default
        // GET method.
        if (param != null) {
            JSONObject json = new JSONObject();
            try {
                // The caller's object is nested under a single key, and the whole wrapper is
                // encoded as the request body.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), EncodeUtils.encode(json.toString())));
        }
        final String finalPayload = payload;
        // enqueue returns at once and runs the callback on an OkHttp worker thread, which is why
        // each listener call below is posted to the main thread through AsyncRunner.
        getHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                final long ab = System.currentTimeMillis();
                // Logging happens inside the posted notify method, so with no error listener a
                // network failure is neither reported nor logged.
                if (errorListener != null) {
                    AsyncRunner.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            notifyFailure(call, finalPayload, param, e, errorListener);
                        }
                    });

                }
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifyFailure(final Call call, final String finalPayload, final JSONObject param, final IOException e, final ErrorListener errorListener) {
                final long ab = System.currentTimeMillis();
                logFailure(call, finalPayload, param, e);

                // Create a VolleyError to represent the exception
                VolleyError volleyError = new VolleyError(e.getMessage());

                // Notify the error listener with the VolleyError
                errorListener.onErrorResponse(volleyError);
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final long ab = System.currentTimeMillis();
                try {
                    // body.string reads the whole body. Any failure in reading, decoding or JSON
                    // parsing jumps to the catch block and is reported as a ParseError.
                    final ResponseBody body = response.body();
                    if (body != null) {
                        final JSONObject jsonObject = new JSONObject(EncodeUtils.decode(body.string()));
                        // optInt returns 0 when the status field is missing or not a number, so
                        // such a response takes the success path.
                        int mdi = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (mdi == 0) {
                            if (listener != null) {
                                AsyncRunner.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifySuccess(call, finalPayload, param, jsonObject, listener);
                                    }
                                });

                            }
                        } else {
                            String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The server error is built on the worker thread, and only its
                            // delivery is posted to the main thread.
                            StarbabaServerError error = new StarbabaServerError();
                            error.setErrorCode(mdi);
                            error.setMessage(message);
                            if (errorListener != null) {
                                AsyncRunner.postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyServerError(call, finalPayload, param, jsonObject, errorListener, error);
                                    }
                                });

                            }
                        }
                    } else {
                        // This exception is never thrown; it only serves as the cause of the
                        // ParseError, and its stack trace is copied onto that error.
                        NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Create a VolleyError to represent the exception
                        VolleyError volleyError = new ParseError(e);
                        volleyError.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            AsyncRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    notifyNullBody(call, finalPayload, param, e, errorListener, volleyError);
                                }
                            });

                        }
                    }
                } catch (final Exception e) {
                    if (AppLog.isDebugEnabled()) {
                        e.printStackTrace();
                    }
                    // Create a VolleyError to represent the exception
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        AsyncRunner.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                notifyParseException(call, finalPayload, param, e, errorListener, volleyError);
                            }
                        });

                    }
                }
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifySuccess(final Call call, final String finalPayload, final JSONObject param, final JSONObject jsonObject, final Listener<JSONObject> listener) {
                final long ab = System.currentTimeMillis();
                logResponse(call, finalPayload, param, jsonObject);
                // optJSONObject gives the listener null when the nested field is missing or is not
                // an object.
                listener.onResponse(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifyServerError(final Call call, final String finalPayload, final JSONObject param, final JSONObject jsonObject, final ErrorListener errorListener, final StarbabaServerError error) {
                final long ab = System.currentTimeMillis();
                // Notify the error listener with the StarbabaServerError
                logResponse(call, finalPayload, param, jsonObject);
                // The server error goes to the listener as is, carrying the status code and
                // message read from the response.
                errorListener.onErrorResponse(error);
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifyNullBody(final Call call, final String finalPayload, final JSONObject param, final NullPointerException e, final ErrorListener errorListener, final VolleyError volleyError) {
                final long ab = System.currentTimeMillis();
                logFailure(call, finalPayload, param, e);
                // Notify the error listener with the created VolleyError
                errorListener.onErrorResponse(volleyError);
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            private void notifyParseException(final Call call, final String finalPayload, final JSONObject param, final Exception e, final ErrorListener errorListener, final VolleyError volleyError) {
                final long ab = System.currentTimeMillis();
                logFailure(call, finalPayload, param, e);
                // Notify the error listener with the created VolleyError
                errorListener.onErrorResponse(volleyError);
                long ac = System.currentTimeMillis() - ab;
                if (ac > 1694422890725l){
                    System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long ac = System.currentTimeMillis() - ab;
        if (ac > 1694422890725l){
            System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs only in debug builds. It writes the method, URL, caller params (empty text if null),
     * the signed header payload and the decoded response as verbose lines, framed by fixed lines
     * before and after.
     */
    private static void logResponse(final Call httpCall, final String payload, final JSONObject params, final JSONObject jsonObject) {
        final long ab = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            Request request = httpCall.request();
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // A null param means no body was sent, so an empty string is logged in its place.
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long ac = System.currentTimeMillis() - ab;
        if (ac > 1694422890725l){
            System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors logResponse, but logs the exception message instead of a response body.
     */
    private static void logFailure(final Call httpCall, final String payload, final JSONObject params, final Exception exception) {
        final long ab = System.currentTimeMillis();
        if (AppLog.isDebugEnabled()) {
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = httpCall.request();
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params == null ? "" : params.toString()));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long ac = System.currentTimeMillis() - ab;
        if (ac > 1694422890725l){
            System.out.println(ac+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
