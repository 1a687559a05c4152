/*
 * One method that takes the whole batch as a single JSONObject payload.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 把一批统计数据发给服务器
 */
public interface StatStorage {

    void send(JSONObject payload);
}
