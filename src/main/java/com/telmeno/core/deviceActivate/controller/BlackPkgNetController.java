/*
 * Posts one JSON object holding blackBox to a service path through the BaseNetController request
 * builder, and hands the answer or the error to the given listeners. The service name, the body
 * key and the path are decoded from StringDecoder arrays at each call.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the device's risk-control fingerprint (the blackbox {@code unnamed.DeviceIdManager2} gets)
 * to the server, which checks the device against its black list.
 */
public class BlackPkgNetController extends BaseNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** POSTs {@code blackBox}; the server's answer goes to {@code listener}, a failure to {@code errorListener} (either may be null). */
    public void requestBlackPkg(String blackBox, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Should put throw, the stack trace is printed and the request still goes out with an
            // empty body.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), blackBox);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBuilder().url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .method(Request.Method.POST).json(body).success(listener).fail(errorListener).build().request();
    }
}
