/* Stand-in for the app server's statistics intake (part of the AppServer stand-in): the SDK's cached
 * statistics arrive in batches, {"": [event, ...]} (the payload's key names are hidden strings, all ""
 * in this copy, so each event shows as {"": its upload delay}). It keeps every batch as it came. */
package com.syvetor.stubs.appserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StatBatches {

    private final List<JSONArray> batches = new ArrayList<>();

    /** Keeps the body's batch and answers true when the body is one; false leaves it to the others. */
    synchronized boolean accept(JSONObject body) {
        Object events = body == null ? null : body.opt("");
        if (!(events instanceof JSONArray)) {
            return false;
        }
        batches.add((JSONArray) events);
        return true;
    }

    /** The batches received, each the events of one upload. */
    public synchronized List<JSONArray> batches() {
        return new ArrayList<>(batches);
    }
}
