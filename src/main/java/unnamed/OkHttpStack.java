/*
 * Bridges Volley to OkHttp: executeRequest makes a per-call client, copies the headers, sets the
 * method and body through setMethodAndBody and createBody, runs the call synchronously and turns
 * the OkHttp response into Volley's HttpResponse. The shared client passed in is never changed;
 * each request gets its own copy with timeouts set. The response is closed on return, so the body
 * is read fully into bytes first.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley's HTTP stack carried out by OkHttp: each Volley request becomes one OkHttp call with
 * the request's method, headers, body and timeout.
 */
public class OkHttpStack extends BaseHttpStack {
    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // newBuilder keeps the shared client's settings; connect, read and write each get the
        // request's timeout, e.g. 2500 ms allows up to 2.5 s for each phase.
        int timeoutMs = request.getTimeoutMs();
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // Copied into a new map so the request's own map is untouched; the additional headers go
        // in last and win on a clash, and header() replaces rather than adds, so each name is sent
        // once.
        Map<String, String> headers = new HashMap<>(request.getHeaders());
        headers.putAll(additionalHeaders);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // execute blocks until the response arrives; try-with-resources closes it after the body
        // bytes are read, and an IOException goes up to the caller.
        try (Response response = callClient.newCall(builder.build()).execute()) {
            List<Header> responseHeaders = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                responseHeaders.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody body = response.body();
            if (body == null) {
                // Without a body the response is built from the status code and headers only.
                return new HttpResponse(response.code(), responseHeaders);
            }
            return new HttpResponse(response.code(), responseHeaders, body.bytes());
        }
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // The legacy method posts only when getPostBody returns bytes; otherwise it is sent as
            // a GET.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(postBody, MediaType.parse(request.getPostBodyContentType())));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                // DELETE may go without a body, so required is false and a missing body stays
                // null.
                builder.delete(createBody(request, false));
                break;
            case Request.Method.POST:
                // POST, PUT and PATCH need a body in OkHttp, so createBody supplies an empty one
                // when the request has none.
                builder.post(createBody(request, true));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request, true));
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request, true));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OkHttp's builder has no shortcut for OPTIONS and TRACE, so the method name is
                // given with no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            default:
                // Any other method code fails the request with an IllegalStateException.
                throw new IllegalStateException("Unknown method type: " + request.getMethod());
        }
    }

    /** The request's body; an empty one where the method needs a body and the request has none. */
    private static RequestBody createBody(Request<?> request, boolean required) throws AuthFailureError {
        byte[] body = request.getBody();
        if (body == null) {
            // A null MediaType means the empty body carries no Content-Type.
            return required ? RequestBody.create(new byte[0], (MediaType) null) : null;
        }
        return RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
    }
}
