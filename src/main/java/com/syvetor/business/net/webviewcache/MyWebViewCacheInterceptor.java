/*
 * Answers web view resource requests by fetching them through an OkHttp client with a disk cache,
 * returning the body as a WebResourceResponse, or null so that the web view loads the resource
 * itself. The Builder gathers the cache directory, size, timeouts, cache type, extension filter
 * and debug flag, and build() creates the client once for every later request. Only GET requests
 * to URLs starting with "http" whose extension passes the filter are handled, and any failure also
 * falls back to null.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.CacheType;

/**
 * Serves the web views' static resources through a disk cache. In {@link CacheType#FORCE} mode a
 * cached copy is used whatever the server's cache headers say.
 */
public class MyWebViewCacheInterceptor {

    private final OkHttpClient client;
    private final Builder builder;

    private MyWebViewCacheInterceptor(Builder builder) {
        this.builder = builder;
        // Without a set directory the cache lives in a "web" folder under the app's cache dir,
        // taken from the application context the Builder kept.
        File dir = builder.cacheDirectory != null ? builder.cacheDirectory : new File(builder.context.getCacheDir(), "web");
        // OkHttp's Cache evicts entries once their total passes maxCacheSize, 100 MB by default;
        // both timeouts are in seconds, 20 each by default.
        client = new OkHttpClient.Builder()
                .cache(new Cache(dir, builder.maxCacheSize))
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The cached or fetched resource, or null to let the web view load it itself.
     */
    WebResourceResponse interceptRequest(String method, String url, Map<String, String> headers) {
        // startsWith("http") lets both http and https through; other schemes, empty URLs and
        // methods other than GET go to the web view.
        if (!"GET".equalsIgnoreCase(method) || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // With no config every extension passes; with one, canCache must return true for the
        // extension taken from the URL, for example "js" from a URL ending in app.js.
        if (builder.config != null && !builder.config.canCache(extension)) {
            return null;
        }
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // The web view's headers are copied onto the request; header() replaces an earlier
                // value with the same name.
                request.header(header.getKey(), header.getValue());
            }
        }
        if (builder.cacheType == CacheType.FORCE) {
            // A maxStale of Integer.MAX_VALUE seconds lets OkHttp answer from a cached copy
            // however old it is; a cache miss still goes to the network.
            request.cacheControl(new CacheControl.Builder().maxStale(Integer.MAX_VALUE, TimeUnit.SECONDS).build());
        }
        try {
            // execute() is a blocking network call and runs on whatever thread called
            // interceptRequest.
            Response response = client.newCall(request.build()).execute();
            // A failed or empty response is closed here so its connection is released, and the web
            // view loads the resource itself.
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                return null;
            }
            // The MIME type comes from the URL's extension first, then from the response's
            // Content-Type without parameters; for example "text/css; charset=utf-8" gives
            // "text/css". Both can be missing, leaving null.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime == null && response.body().contentType() != null) {
                mime = response.body().contentType().type() + "/" + response.body().contentType().subtype();
            }
            // The open body stream is handed over as it is, so the response is not closed here;
            // the encoding is always given as UTF-8.
            return new WebResourceResponse(mime, "UTF-8", response.body().byteStream());
        } catch (Exception e) {
            // Failures are printed only in debug mode; either way null sends the request back to
            // the web view.
            if (builder.debug) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Collects the settings; everything but the context is optional, with the defaults shown on
     * each field.
     */
    public static class Builder {
        private final Context context;
        private File cacheDirectory;
        private File dataDirectory;
        private long maxCacheSize = 100 * 1024 * 1024L;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        private CacheType cacheType = CacheType.NORMAL;
        private ren.yale.android.cachewebviewlib.config.a config;
        private boolean debug;

        public Builder(Context context) {
            // Only the application context is kept, so a builder made from an activity does not
            // hold on to that activity.
            this.context = context.getApplicationContext();
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder setDataDirectory(File dataDirectory) {
            this.dataDirectory = dataDirectory;
            return this;
        }

        public Builder setMaxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setConfig(ren.yale.android.cachewebviewlib.config.a config) {
            this.config = config;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
