package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.b;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends b {
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String b(String path) {
        long _ct = System.currentTimeMillis();
        String check = com.telmeno.core.base.net.i.a(getHostUrl(), n_(), path);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return check;
    }

    @Override
    protected String n_() {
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
        if (com.telmeno.core.base.services.a.a(IModuleSceneAdService.class).getNetMode() == 0) {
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

    public void postValue(String user) {
        long _ct = System.currentTimeMillis();
        JSONObject json = new JSONObject();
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
        String path = b(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        ((com.telmeno.core.base.net.m) com.telmeno.core.base.net.m.a(b_3).a(path)
                .a(json)
                .a(1)
                .a(new Response.Listener() {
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
                .a(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .a())
                .b();
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postWithType(String user, int type) {
        long _ct = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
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
        String path = b(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ));
        ((com.telmeno.core.base.net.m) com.telmeno.core.base.net.m.a(b_3).a(path)
                .a(json)
                .a(1)
                .a(new Response.Listener() {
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
                .a(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long _ct = System.currentTimeMillis();
                        long _et = System.currentTimeMillis() - _ct;
                        if (_et > 1694422890277L)
                            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .a())
                .b();
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
