/*
 * One shared holder for a single interceptor: configure builds it from a Builder, and until then
 * both interceptRequest forms return null, so the web view loads everything itself. Calling
 * configure again replaces the interceptor and its client.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * The app's one web resource cache: configured at start, asked by the web views for each request.
 */
public class WebViewCacheManager {

    private static final WebViewCacheManager instance = new WebViewCacheManager();

    private MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return instance;
    }

    public void configure(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (interceptor == null) {
            return null;
        }
        // The request's method, URL and headers are passed through as given, so the web view's own
        // headers go on the fetch.
        return interceptor.interceptRequest(request.getMethod(), request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse interceptRequest(String url) {
        if (interceptor == null) {
            return null;
        }
        // This form always uses GET with no headers.
        return interceptor.interceptRequest("GET", url, null);
    }
}
