/*
 * Network side of the statistics cache. report and flush are passed to a StatBatchReporter built
 * around this controller, and send POSTs a JSON payload to the service path. Responses and errors
 * are only logged and are never passed back to a caller.
 */
package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.StatBatchReporter;
import unnamed.StatReporter;
import unnamed.StatStorage;

/**
 * 统计的网络上报: 事件先进缓存 (StatBatchReporter), 成批 POST 给服务器
 */
public class StatCacheNetController extends BaseNetController implements StatReporter, StatStorage {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final StatBatchReporter batchReporter;

    public StatCacheNetController(Context context) {
        super(context);
        // Passes this controller, which implements both StatReporter and StatStorage, into the
        // batch reporter.
        batchReporter = new StatBatchReporter(this);
    }

    @Override
    protected String getServiceName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void report(String eventName, JSONObject content) {
        batchReporter.report(eventName, content);
    }

    @Override
    public void flush() {
        batchReporter.flush();
    }

    @Override
    public void send(JSONObject payload) {
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Response.Listener<JSONObject> success = response -> AppLog.debug(TAG, String.valueOf(response));
        Response.ErrorListener fail = error -> AppLog.error(TAG, String.valueOf(error));
        // The request is sent with no result handed back to the caller of send.
        requestBuilder().url(url).method(Request.Method.POST).json(payload).success(success).fail(fail).build().request();
    }
}
