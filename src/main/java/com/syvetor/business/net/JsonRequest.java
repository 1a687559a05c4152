/*
 * Sends JSON over HTTP through one shared OkHttp client and reports the outcome to Volley-style
 * listeners. sendRequest builds a POST when a body is given, optionally passing it through
 * GZEncodeUtils, and enqueues the call. On reply it parses the text into a JSONObject and reads an
 * error object inside it to choose between the success listener and the error listener. Transport
 * failures, unreadable or unparsable replies, empty bodies and non-success codes all end in a
 * CommonServerError. Debug builds log each exchange.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;

public class JsonRequest {
    public static final int ENCODING_FLAG = 1;
    protected static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Created on first use by getClient and then reused by every request from this class.
     */
    private static OkHttpClient client;

    private static OkHttpClient getClient() {
        if (client == null) {
            // The connect timeout is 10 seconds, read and write timeouts keep OkHttp's defaults,
            // and failed connections are retried.
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    public static Call postJson(final String url, final JSONObject body, final Listener<JSONObject> successListener, final ErrorListener errorListener) {
        // Shortcut that always encodes the body before sending.
        return sendRequest(true, url, body, successListener, errorListener);
    }


    public static Call sendRequest(boolean withEncode, final String url, final JSONObject body, final Listener<JSONObject> successListener, final ErrorListener errorListener) {
        Request.Builder builder = new Request.Builder()
                .url(url);
        // With a null body no method is set, so OkHttp sends a GET to the url.
        if (body != null) {
            MediaType typeJson = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RequestBody jsonBody = null;
            // The encoded and raw bodies are sent with the same media type; only the payload
            // differs.
            if (withEncode) {
                jsonBody = RequestBody.create(GZEncodeUtils.aEn3(body.toString()), typeJson);
            } else {
                jsonBody = RequestBody.create(body.toString(), typeJson);
            }
            builder.post(jsonBody);
        }
        final Request request = builder.build();

        final Call call = getClient().newCall(request);
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so the
        // listeners are invoked off the main thread and any UI work in them needs its own
        // hand-off.
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {

                             logFailure(call, body, e);

                             if (errorListener != null) {
                                 // A transport failure puts the exception text in the response
                                 // field, while the other failure paths put their text in the
                                 // message.
                                 CommonServerError exception = new CommonServerError();
                                 exception.setResponse(e.toString());
                                 errorListener.onErrorResponse(exception);
                             }


                         }

                         @Override
                         public void onResponse(Call call, Response response) {
                             ResponseBody body1 = response.body();
                             if (body1 != null) {
                                 String resp = null;
                                 JSONObject jsonObject = null;
                                 int code = 0;
                                 int errorCode = 0;
                                 JSONObject errorObject = null;
                                 CommonServerError exception = null;
                                 try {
                                     // Reading the body consumes it, so it can be read only once.
                                     resp = body1.string();
                                     if (withEncode) {
                                         // A reply that already has the plain-JSON start and end
                                         // markers is parsed as is, even when encoding was
                                         // requested.
                                         if (resp.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && resp.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                             jsonObject = new JSONObject(resp);
                                         } else {
                                             try {
                                                 // Otherwise the text is decoded first. If the
                                                 // decoded result is not valid JSON the raw text is
                                                 // tried instead, and a failure there falls to the
                                                 // outer catch.
                                                 jsonObject = new JSONObject(GZEncodeUtils.aDe3(resp));
                                             } catch (JSONException e) {
                                                 jsonObject = new JSONObject(resp);
                                             }
                                         }
                                     } else {
                                         jsonObject = new JSONObject(resp);
                                     }
                                     // getJSONObject throws when the error object is missing, so
                                     // such a reply takes the failure path; optInt gives 0 for
                                     // missing fields.
                                     errorObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                     code = errorObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                     errorCode = errorObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                                 } catch (Exception e) {
                                     // Any read, decode or parse failure ends here, and any partly
                                     // parsed object is discarded.
                                     exception = new CommonServerError();
                                     exception.setMessage(e.toString());

                                 }
                                 // There are three outcomes: a thrown exception, success only when
                                 // code is 1 and errorCode is 0, or a server error for any other
                                 // combination. For example, code 1 with errorCode 5, or a missing
                                 // code read as 0, goes to the error branch.
                                 if (exception != null) {

                                     logFailure(call, body, exception);

                                     if (errorListener != null) {
                                         errorListener.onErrorResponse(exception);
                                     }
                                 } else if (code == 1 && errorCode == 0) {
                                     //success

                                     logResponse(call, body, jsonObject);

                                     if (successListener != null) {
                                         successListener.onResponse(jsonObject);
                                     }
                                 } else {
                                     //error result

                                     logResponse(call, body, jsonObject);

                                     if (errorListener != null) {
                                         // The error carries the outer code as its status and the
                                         // whole reply text as its response.
                                         CommonServerError error = buildServerError(errorObject, jsonObject.toString(), code);
                                         errorListener.onErrorResponse(error);
                                     }
                                 }
                             } else {
                                 // A reply with no body is reported as a failure with a fixed
                                 // message.
                                 CommonServerError exception = new CommonServerError();
                                 exception.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));

                                 logFailure(call, body, exception);

                                 if (errorListener != null) {
                                     errorListener.onErrorResponse(exception);
                                 }
                             }
                         }
                     }

        );

        // Returned so callers can cancel the request; the listeners may not have run yet.
        return call;
    }

    /**
     * Debug-only dump of one successful or server-error exchange between marker lines: the method,
     * the url, the sent body (empty text when none) and the parsed reply.
     */
    private static void logResponse(Call call, JSONObject arg, JSONObject result) {
        if (BuildFlags.isDebug()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+(arg == null ? "" : arg.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+result);
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same layout as logResponse, but ends with the exception's message instead of the
     * reply.
     */
    private static void logFailure(Call call, JSONObject arg, Exception exception) {
        if (BuildFlags.isDebug()) {
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+request.method());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+request.url());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+(arg == null ? "" : arg.toString()));
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+exception.getMessage());
            LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the error handed to the error listener from the reply's error object: its code and
     * message fields, the outer status code and the raw reply. The error's own text includes the
     * error object itself.
     */
    private static CommonServerError buildServerError(JSONObject errorObject, String response, int statusCode) {
        int errorCode = errorObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errorMessage = errorObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorObject);
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(errorMessage);
        error.setResponse(response);
        return error;
    }


}
