package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object that writes its members in the order they were put. Android's JSONObject keeps
 * its members in a LinkedHashMap, so the order is that of insertion.
 */
public class OrderJsonObject extends JSONObject {
}
