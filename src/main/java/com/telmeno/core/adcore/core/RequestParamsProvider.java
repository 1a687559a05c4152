/*
 * Hook the SDK calls for the host's common request parameters; if it returns null or throws a
 * runtime error, no common parameters are sent.
 */
package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * Supplies the host app's common request parameters to the SDK (set with {@code SceneAdConfig.Builder.requestParamsProvider}).
 */
public interface RequestParamsProvider {

    JSONObject getRequestParams();
}
