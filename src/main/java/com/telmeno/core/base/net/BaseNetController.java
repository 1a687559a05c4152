/*
 * Base class for API clients that build request URLs from the shared base URL, a service segment
 * supplied by the subclass, and a path. It also hands out request builders bound to the SDK's
 * single Volley queue. The constructor keeps the application context when there is one, so a
 * client built from an Activity does not keep that Activity.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the SDK's API clients: each names its service on the server, builds its URLs from
 * it and sends its requests on the SDK's queue.
 */
public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /** The service's path on the server (between the host and the API path); null for none. */
    protected abstract String getServiceName();

    /** The URL of {@code path} of this service on the SDK's server ({@link NetHost}). */
    protected String getUrl(String path) {
        return getUrl(NetHost.getBaseUrl(), path);
    }

    /** The URL of {@code path} of this service on {@code host}. */
    protected String getUrl(String host, String path) {
        return NetUrlHelper.buildUrl(host, getServiceName(), path);
    }

    /** A builder of a request on the SDK's queue. */
    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(context);
    }
}
