package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class RequestSender extends com.telmeno.core.base.net.b {

    private static final String logTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    private static final String basePath = StringDecoder.decode(new byte[] {}, new byte[] {});

    protected RequestSender(Context context) {
        super(context);
    }

    @Override
    protected String n_() {
        long startTime = System.currentTimeMillis();

        String endpoint = StringDecoder.decode(new byte[] {}, new byte[] {});

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));

        return endpoint;
    }

    void postData(String data, com.android.volley.o.b<JSONObject> success, com.android.volley.o.a fail) {
        long startTime = System.currentTimeMillis();

        String requestEndpoint = b(
                StringDecoder.decode(new byte[] {}, new byte[] {}));
        try {
            JSONObject jsonPayload = new JSONObject();
            jsonPayload.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}),
                    data);
            d()
                    .a(requestEndpoint)
                    .a(jsonPayload)
                    .a(success)
                    .a(fail)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            AdLogger.errorThrowable(logTag, e);
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    void postTimedStatus(long timestamp, int value, int status,
                          com.android.volley.o.b<JSONObject> success, com.android.volley.o.a fail) {
        long startTime = System.currentTimeMillis();

        String urlPath = b(basePath);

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
            d()
                    .a(urlPath)
                    .a(payload)
                    .a(success)
                    .a(fail)
                    .a(1)
                    .a()
                    .a();
        } catch (Exception e) {
            AdLogger.errorThrowable(logTag, e);
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1694422890454L)
            System.out.println(elapsedTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


}
