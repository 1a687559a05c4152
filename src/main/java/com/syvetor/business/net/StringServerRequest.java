/*
 * Volley request that sends the request JSON encoded with GZEncodeUtils.aEn3 and turns each reply,
 * gunzipped and decoded with aDe3, into a String. handleResponse parses that String and checks a
 * status object as JsonServerRequest does; on success a wrapper listener parses it again into the
 * JSONObject the caller's listener receives. Errors reaching the overridden deliverError are
 * replaced by a CommonServerError carrying a small JSON response, while errors sent from
 * handleResponse go to the parent directly. The timeout is 10 seconds with no retries.
 */
package com.syvetor.business.net;

import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syvetor.base.utils.FileHelper;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;

/**
 * String服务端请求类
 */

public class StringServerRequest extends com.android.volley.toolbox.JsonRequest<String> {

    public static final int DEFAULT_FLAG = 1;
    private String url;
    private String requestBody;
    /**
     * True by default, unlike JsonServerRequest; setUseTestHost(false) switches getUrl to the
     * other prefix.
     */
    private boolean useTestHost = true;

    public StringServerRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // requestBody must be non-null because toString() is called on it here and below; Volley
        // sees only the encoded form, while the plain text is kept for logs.
        super(method, url, GZEncodeUtils.aEn3(requestBody.toString()), response -> deliverParsedResponse(listener, errorListener, response), errorListener);
        this.url = url;
        this.requestBody = requestBody.toString();
        setupRetryPolicy();
    }

    /**
     * Parses the success String into a JSONObject; a parse failure goes to the error listener as a
     * VolleyError, and a null listener drops the response.
     */
    private static void deliverParsedResponse(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String response) {
        try {
            if (listener != null) {
                listener.onResponse(new JSONObject(response));
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

    public StringServerRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // -1 is Volley's Method.DEPRECATED_GET_OR_POST, which sends POST when a body is present.
        this(-1, url, requestBody, listener, errorListener);
    }

    /**
     * Same shape as JsonServerRequest.buildServerError, but with no toast or debug log and with
     * the raw response String attached to the error.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject responseJson, String response, int status) {
        final int errorCode = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson);

        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(response);

        CrashLogWriter.getInstance().logJson(url, requestBody, responseJson);
        return error;
    }

    /**
     * 设置超时
     **/
    private void setupRetryPolicy() {
        this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
    }

    public void setUseTestHost(boolean useTestHost) {
        this.useTestHost = useTestHost;
    }

    @Override
    public String getUrl() {
        if (useTestHost) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileHelper.decodeGzipText(response.data);
            // Decoding happens here, before delivery, so handleResponse gets the decoded text; any
            // exception yields a ParseError.
            return Response.success(GZEncodeUtils.aDe3(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 业务级数据返回解析
     */
    protected void handleResponse(String response) {
        try {

            if (response == null) {
                // This goes through the overridden deliverError, so it arrives as a
                // CommonServerError carrying the mock response.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }
            JSONObject responseJson = new JSONObject(response);

            if (BuildFlags.isDebug()) {
                String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url,
                        requestBody, responseJson.toString());
                LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + message);
            }

            // A missing status object throws and becomes a ParseError; a missing code reads as 0
            // and fails the check.
            JSONObject jsonObj = responseJson.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final int code = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int subcode = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (code == 1 && subcode == 0) {
                // Passes the String to the wrapper listener from the constructor, which parses it
                // a second time.
                super.deliverResponse(response);
            } else {
                CommonServerError error = buildServerError(url, requestBody, jsonObj, response, code);
                super.deliverError(error);
            }


            // Logs only the status object, not the whole response.
            CrashLogWriter.getInstance().logWithLevel(url, requestBody, jsonObj);
        } catch (JSONException e) {
            ParseError error = new ParseError(e);
            super.deliverError(error);
        }
    }

    @Override
    protected void deliverResponse(String o) {
        handleResponse((String) o);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Any error reaching this override is replaced. The caller gets a CommonServerError whose
        // response is a JSON object with one fixed field set to 1, plus the server body when it
        // parses as JSON; the original error's type and message are not passed on.
        JSONObject mockJsonErrorResponse = new JSONObject();
        try {
            mockJsonErrorResponse.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
        }
        NetworkResponse networkResponse = error.networkResponse;
        // The server body is included only when present and valid JSON; otherwise it is left out
        // without notice.
        if (networkResponse != null && networkResponse.data != null) {
            try {
                mockJsonErrorResponse.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(new String(error.networkResponse.data)));
            } catch (Exception e) {
            }
        }
        CommonServerError serverError = new CommonServerError();
        serverError.setResponse(mockJsonErrorResponse.toString());
        super.deliverError(serverError);
        // The debug log still describes the original error, not the replacement.
        if (BuildFlags.isDebug()) {
            String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url,
                    requestBody, error.toString());
            LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n" + errorMsg);
            CrashLogWriter.getInstance().logDebug(url, errorMsg);
        }
    }
}
