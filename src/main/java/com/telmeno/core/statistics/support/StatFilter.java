/*
 * Implementations decide for each event, based on its id and JSON parameters.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计过滤: 返回 true 的事件不上报
 */
public interface StatFilter {

    boolean shouldFilter(String eventId, JSONObject params);
}
