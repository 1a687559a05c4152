/*
 * Singleton network controller that POSTs a JSON body to its service path. It hands the server's
 * answer or error straight to the caller's Volley listeners.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONObject;

/**
 * 把 SDK 的神策相关数据发给 SDK 的服务器
 */
public class SensorsDataController extends BaseNetController {

    private static volatile SensorsDataController instance;

    private SensorsDataController() {
        // The application comes from the IModuleSceneAdService in ServiceLocator, so that service
        // must be registered before the first getInstance.
        super(ServiceLocator.getService(IModuleSceneAdService.class).getApplication());
    }

    public static SensorsDataController getInstance() {
        // Double-checked locking on a volatile field, so all threads share one controller that is
        // built once.
        if (instance == null) {
            synchronized (SensorsDataController.class) {
                if (instance == null) {
                    instance = new SensorsDataController();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** POSTs the data; the answer or the error goes to the listeners. */
    public void report(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The path comes from StringDecoder and is passed through getUrl to form the request URL;
        // this method returns before any answer arrives.
        requestBuilder().url(getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))).method(Request.Method.POST)
                .json(data).success(listener).fail(errorListener).build().request();
    }
}
