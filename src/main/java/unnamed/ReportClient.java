/*
 * HTTP client built on BaseNetController with Volley listeners. requestJson sends a request to a
 * path made from the product id, channel and optional params, and hands the caller a nested JSON
 * object. postEvent sends an event as a JSON POST and only logs the outcome. A single shared
 * instance is created lazily and needs AdCoreConfig.getApplication() to be available at that
 * point.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportClient extends BaseNetController {

    public static ReportClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ReportClient INSTANCE = new ReportClient();
    }

    protected ReportClient() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * Returns the inherited getUrl result unchanged; both requests build their URLs through it.
     */
    protected String signParams(String urlParam) {
        return getUrl(urlParam);
    }

    public void requestJson(String params, final Response.Listener<JSONObject> resp, final Response.ErrorListener errorListener) {

        // Despite its name, deviceId holds the channel, falling back to the default channel when
        // the configured one is empty.
        String deviceId = TextUtils.isEmpty(AdCoreConfig.getChannel()) ? AdCoreConfig.getDefaultChannel() : AdCoreConfig.getChannel();
        final String apiPath = StringDecoder.decode(new byte[]{},new byte[]{}) + AdCoreConfig.getParams().getProductId()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + deviceId;
        String apiFullPath = apiPath;
        // Params are appended only when non-empty, so a null or empty value leaves the bare path.
        if (!TextUtils.isEmpty(params)) {
            apiFullPath += StringDecoder.decode(new byte[]{},new byte[]{})+ params;
        }

        NetRequest request = (NetRequest) NetRequest.requestBuilder(AdCoreConfig.getApplication()).url( signParams(apiFullPath))
                .success((Response.Listener<String>) response -> deliverResponse(resp, errorListener, response))
                .fail((Response.ErrorListener) error -> deliverError(errorListener, error)).build();
        request.request();
    }

    /**
     * The caller gets exactly one callback: the nested object on success, or a VolleyError when
     * that key is missing or the body is not valid JSON.
     */
    private static void deliverResponse(Response.Listener<JSONObject> resp, Response.ErrorListener errorListener, String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONObject rJson = json.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
            if (rJson != null) {
                resp.onResponse(rJson);
            } else {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})));
            }
        } catch (JSONException e) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{},new byte[]{})));
        }
    }

    private static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        errorListener.onErrorResponse(error);
    }

    /**
     * extra is left out when empty. Under org.json rules, a null clickId removes the key instead
     * of storing null.
     */
    public void postEvent(String evt, String extra, String clickId) {
        final String url = signParams(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject postObj;
        try {
            postObj = new JSONObject();
            postObj.put(StringDecoder.decode(new byte[]{},new byte[]{}), evt);
            if(!TextUtils.isEmpty(extra)){
                postObj.put(StringDecoder.decode(new byte[]{},new byte[]{}), extra);
            }
            postObj.put(StringDecoder.decode(new byte[]{},new byte[]{}), clickId);

            // Method 1 is Volley's POST; the result is not returned to the caller, only logged.
            requestBuilder().url(url).json(postObj)
                    .success((Response.Listener<JSONObject>) ReportClient::onReportSuccess)
                    .fail((Response.ErrorListener) ReportClient::onReportError).method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void onReportSuccess(JSONObject response) {
        AppLog.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    private static void onReportError(VolleyError error) {
        AppLog.debug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + error.getMessage());
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }
}
