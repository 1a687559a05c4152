/*
 * Sends two kinds of POST request through the inherited request builder: postData wraps one string
 * in a JSON object, and postTimedStatus sends a value, a timestamp and a status to the URL built
 * from basePath. Both pass the caller's Volley listeners straight to the builder. Any exception
 * raised while building or sending is logged under logTag instead of being thrown back to the
 * caller.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RequestSender extends com.telmeno.core.base.net.BaseNetController {

    /**
     * Decoded once at class load and used as the tag for AppLog error entries in both post
     * methods.
     */
    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Path passed to getUrl by postTimedStatus, decoded once and shared by every call.
     */
    private static final String basePath = StringDecoder.decode(new byte[] {}, new byte[] {});

    protected RequestSender(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();

        String endpoint = StringDecoder.decode(new byte[] {}, new byte[] {});

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return endpoint;
    }

    /**
     * Package-private. A null data leaves the body as an empty object, because org.json's put with
     * a null value removes the key instead of storing it.
     */
    void postData(String data, com.android.volley.Response.Listener<JSONObject> success, com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String requestEndpoint = getUrl(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    data);
            // Method code 1 matches Volley's Request.Method.POST, and the listeners are handed
            // over unchanged.
            requestBuilder()
                    .url(requestEndpoint)
                    .json(jsonPayload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Errors are logged rather than rethrown, so this method does not forward them to the
            // fail listener and the caller hears nothing for that attempt.
            AppLog.errorThrowable(logTag, e);
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * timestamp is stored as a JSON long and value and status as ints, each under its own decoded
     * key; no range checks are made on any of them.
     */
    void postTimedStatus(long timestamp, int value, int status,
                          com.android.volley.Response.Listener<JSONObject> success, com.android.volley.Response.ErrorListener fail) {
        long startTime = System.currentTimeMillis();

        String urlPath = getUrl(basePath);

        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    value);
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    timestamp);
            payload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    status);
            requestBuilder()
                    .url(urlPath)
                    .json(payload)
                    .success(success)
                    .fail(fail)
                    .method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            // Unlike postData, this path both logs through AppLog and prints the stack trace.
            AppLog.errorThrowable(logTag, e);
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


}
