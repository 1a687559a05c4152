/*
 * Sends two kinds of JSON POST reports about a user, built with the request builder inherited from
 * BaseNetController. Each post method fills a two-field body, builds a path with getUrl and hands
 * the request to the builder. getUrl prefixes the path with a host that getHostUrl picks on each
 * call from the net mode of the IModuleSceneAdService found through ServiceLocator. postValue
 * sends the fixed number 2 with the user, and postWithType sends a mode name from
 * StatLogger.toModeName with the user. Neither method returns anything, and the listeners act on
 * no response or error.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is protected, so only this package or a subclass can create a reporter.
 */
public class ReportRequest extends BaseNetController {
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getUrl(String path) {
        long _ct = System.currentTimeMillis();
        String check = getUrl(getHostUrl(), path);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return check;
    }

    @Override
    protected String getServiceName() {
        long _ct = System.currentTimeMillis();
        String ret = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    // Host depends on the configured network mode
    private String getHostUrl() {
        long _ct = System.currentTimeMillis();
        // The service is looked up again on every call, so a change of net mode applies to the
        // next URL built; mode 0 picks the first host and any other value, such as 1 or -1, picks
        // the second.
        if (com.telmeno.core.base.services.ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String tmp = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            long _et = System.currentTimeMillis() - _ct;
            if (_et > 1694422890278L)
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tmp;
        } else {
            String tmp = StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            long _et = System.currentTimeMillis() - _ct;
            if (_et > 1694422890278L)
                System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tmp;
        }
    }

    /**
     * The body holds the constant integer 2 under one decoded key and the user string under
     * another, and is posted to a decoded path on the chosen host.
     */
    public void postValue(String user) {
        long _ct = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        // If a put throws, the exception is only printed and the request is still sent with
        // whatever fields were added before the failure.
        try {
            json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 2);
            json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // method(1) is the POST constant of Volley's Request.Method, so the JSON object travels as
        // the request body.
        requestBuilder().url(path)
                .json(json)
                .method(1)
                .success(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        long _ct = System.currentTimeMillis();
                        // The cast assumes the success response is a JSONObject; any other type
                        // would throw ClassCastException inside the listener.
                        logResponse((JSONObject) response);
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Receives the cast response but reads nothing from it.
                    public void logResponse(JSONObject jsonObject) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .request();
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Works the same way as postValue, except that the first field holds a mode name in place of
     * the number 2: type 1 gives one name and any other type, such as 0 or 2, gives the other.
     */
    public void postWithType(String user, int type) {
        long _ct = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // The key decoded here may differ from the one in postValue, so the two reports should
            // not be assumed to share a field name.
            json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), StatLogger.toModeName(type));
            json.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String path = getUrl(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        // Same POST setup as postValue; only the body differs.
        requestBuilder().url(path)
                .json(json)
                .method(1)
                .success(new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        long _ct = System.currentTimeMillis();
                        logResponse((JSONObject) response);
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    public void logResponse(JSONObject jsonObject) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .request();
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
