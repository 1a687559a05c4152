/*
 * Each event is a name plus a JSONObject of its fields.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计上报: 记录一条事件, flush 时把缓存的事件发出去
 */
public interface StatReporter {

    void report(String eventName, JSONObject content);

    void flush();
}
