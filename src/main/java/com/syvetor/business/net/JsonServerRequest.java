/*
 * Volley JSON request that adds one of two prefixes to its url, chosen by the useTestHost flag,
 * and unzips response bodies with FileHelper. It then checks a status object in each parsed reply.
 * Code 1 with subcode 0 reaches the success listener; anything else becomes a CommonServerError
 * for the error listener, and JSON failures become ParseErrors. Requests get a 10 second timeout
 * with no retries, and request and response bodies are written through CrashLogWriter.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileHelper;
import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.crashreport.CrashLogWriter;
import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.LogUtil;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.ErrorLogger;

public class JsonServerRequest extends JsonObjectRequest {

	public static final int DEFAULT_FLAG = 1;
	private String url;
	private String requestBody;
	/**
	 * False by default; newRequest turns it on, which changes the prefix that getUrl adds.
	 */
	private boolean useTestHost = false;

	public JsonServerRequest(int method, String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.url = url;
		// Volley still receives the original, possibly null, body, but the copy kept for logs and
		// errors becomes "{}".
		if (requestBody == null) {
			requestBody = new JSONObject();
		}
		this.requestBody = requestBody.toString();
		setupRetryPolicy();
	}

	public JsonServerRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, requestBody, listener, errorListener);
		this.url = url;
		if (requestBody == null) {
			requestBody = new JSONObject();
		}
		this.requestBody = requestBody.toString();
		// Unlike the method-taking constructor, this one also logs the body.
		LogUtil.logWarn(requestBody.toString());
		setupRetryPolicy();
	}

	/**
	 * Differs from the plain constructor only by enabling the test-host prefix.
	 */
	public static JsonServerRequest newRequest(String url, JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		JsonServerRequest request = new JsonServerRequest(url, requestBody, listener, errorListener);
		request.setUseTestHost(true);
		return request;
	}

	/** 设置超时 **/
	private void setupRetryPolicy() {
		// A 10000 ms timeout, 0 retries and a 0 backoff multiplier, so a request that times out
		// fails at once.
		this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0.0f));
	}

	public void setUseTestHost(boolean useTestHost) {
		this.useTestHost = useTestHost;
	}

	@Override
	public String getUrl() {
		// super.getUrl() is the url given to the constructor; only the prefix depends on the flag.
		if (useTestHost) {
			return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{}) + super.getUrl();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		// Response bytes are treated as gzip text; any failure there or in JSON parsing becomes a
		// ParseError and never reaches handleResponse.
		try {
			String jsonString =
					FileHelper.decodeGzipText(response.data);
			return Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * Static, so other code can build the same error. It reads the code and message from the
	 * status object, fills a CommonServerError whose message embeds that whole object, and logs
	 * the request.
	 */
	public static CommonServerError buildServerError(String url, final String requestBody, JSONObject requestJson, JSONObject responseJson, int status) {

		final int errorCode = responseJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

		String message = responseJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

		// 公共异常处理
		if (errorCode == 4) {
			ToastMaker.show(AppSystemUtils.getApplication(), message);
		}

		CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + responseJson.toString());

		error.setStatus(status);
		error.setErrorCode(errorCode);
		error.setMessage(message);
		if (BuildFlags.isDebug()) {
			Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) +
							errorCode + "   " + message + "   " + url);
		}
		// Logs requestJson; handleResponse passes the full response in that argument.
		CrashLogWriter.getInstance().logJson(url, requestBody, requestJson);
		return error;
	}

	/** 业务级数据返回解析 */
	protected void handleResponse(JSONObject response) {
		try {
			LogUtil.logWarn(response.toString());
			// getJSONObject throws if the status object is missing, which ends in the ParseError
			// branch; optInt reads a missing code as 0, which counts as a failure.
			JSONObject jsonObj = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			final int code = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
			int subcode = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
			// super.deliverResponse reaches the listener; calling this class's deliverResponse
			// here would loop back into handleResponse.
			if (code == 1 && subcode == 0) {
				super.deliverResponse(response);
			} else {
				CommonServerError error = buildServerError(url, requestBody, response, jsonObj, code);
				// super.deliverError bypasses this class's override, so business errors skip its
				// debug logging.
				super.deliverError(error);
			}
			// Debug only: a reported cost of 620 is logged, while 500 or less is not.
			if (BuildFlags.isDebug()) {
				int cost = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (cost > 500) {
					Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}),
							StringDecoder.decode(new byte[]{}, new byte[]{}) +
									cost + "   " + getUrl());
				}
			}
			// Runs after delivery, for both outcomes.
			CrashLogWriter.getInstance().logWithLevel(url, requestBody, response);
		} catch (JSONException e) {
			e.printStackTrace();
			ParseError error = new ParseError(e);
			super.deliverError(error);
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		// Every successful parse passes through handleResponse before the listener sees it.
		handleResponse((JSONObject) response);
	}

	@Override
	public void deliverError(VolleyError error) {
		// Transport and parse errors arrive here, and the debug log is written after delivery.
		super.deliverError(error);
		if (BuildFlags.isDebug()) {
			String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url,
					requestBody, error.toString());
			ErrorLogger.log((Object) errorMsg);
			CrashLogWriter.getInstance().logDebug(url, errorMsg);
		}
	}
}
