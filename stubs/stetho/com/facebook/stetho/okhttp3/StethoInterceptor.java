/* Stand-in for Facebook Stetho's OkHttp 3 network interceptor (com.facebook.stetho.okhttp3, not served
 * by any registry here): there is no debugging inspector to report to, so it passes the request on. */
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Stetho's interceptor would also record each request and response for Chrome DevTools;
        // here the response comes back exactly as the chain gives it.
        return chain.proceed(chain.request());
    }
}
