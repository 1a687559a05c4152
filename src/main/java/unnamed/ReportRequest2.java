/*
 * Network controller on top of BaseNetController for report traffic: getServiceName supplies the
 * service name, and sendPost builds a JSON POST with caller-supplied success and failure listeners
 * and fires it. AdStatsReporter creates the instance it uses and calls requestWithParams on it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class ReportRequest2 extends BaseNetController{

    private final String presetValue = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Protected, so only same-package code such as AdStatsReporter, or a subclass, can construct
     * it.
     */
    protected ReportRequest2(Context context){
        super(context);
    }

    @Override
    protected String getServiceName() {
        long start = System.currentTimeMillis();

        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }
    protected void sendPost(JSONObject body,Response.Listener<JSONObject> lis, Response.ErrorListener errLis){
        long start = System.currentTimeMillis();

        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // method(1) matches Volley's Request.Method.POST, and the body is attached as JSON.
        requestBuilder().url(url).json(body).success(lis).fail(errLis).method(1).build().request();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void requestWithParams(int state, String poolName, String model, String scene, String config, Response.Listener<JSONObject> lis, Response.ErrorListener errLis){
        long start = System.currentTimeMillis();

        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890499L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
