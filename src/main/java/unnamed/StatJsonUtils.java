/*
 * Static helpers shared by the statistics code. They turn cached Stat records into an upload JSON
 * object and read event names back out of such an object. They also build Stat records from a name
 * plus JSON content and start background handler threads. createStat stores content as a string,
 * empty when content is null, and buildPayload parses that string again, adding session ids, a
 * timestamp and a cache delay to each item. log takes a message and drops it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.DeviceInfoUtil;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些静态方法
 */
public final class StatJsonUtils {

    /**
     * 构造 Json 上报数据
     *
     * @param statList 待上报的列表
     * @return 上报 Json 数据
     */
    public static JSONObject buildPayload(List<Stat> statList, long now) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject total = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            // Read once before the loop, so every item's delay is measured against the same
            // instant.
            long currentTime = TimeUtils.getCurrentTime();
            // The session id at build time. Each item also carries the session id saved with its
            // Stat, so both the current and the recorded session are sent.
            String sessionId = DeviceInfoUtil.getSessionId();
            for (Stat stat : statList) {
                JSONObject item = new JSONObject();
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject payload;
                // An empty content string, which createStat stores for null content, becomes an
                // empty object instead of failing to parse.
                if (TextUtils.isEmpty(stat.content)) {
                    payload = new JSONObject();
                } else {
                    payload = new JSONObject(stat.content);
                }
                // 追加一些公共的参数
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
                // now comes from the caller and is separate from currentTime, which is used for
                // the delay below.
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now);
                payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
                // 计算上报的延迟时间
                item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime - stat.statCacheTime);
                array.put(item);
            }
            total.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
        } catch (JSONException e1) {
            // Malformed content in any one stat throws and ends the loop before the array is
            // attached to total, so none of the batch's items are added.
            log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e1);
        }
        if (total.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694422890491L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return total;
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 提取事件的名字
     *
     * @param payload 上报的数据
     * @return 事件的名字列表
     */
    public static List<String> extractEventNames(JSONObject payload) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns null, not an empty list, for a null payload and for a missing or empty array, so
        // callers must check for null.
        if (payload == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694422890491L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray jsonArray = payload.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonArray == null || jsonArray.length() == 0) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1694422890491L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> eventNames = new ArrayList<>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            // optString gives an empty string when an item lacks the name key, so the list keeps
            // one entry per array element.
            eventNames.add(object.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return eventNames;
    }

    /**
     * 创建 handler 对象
     *
     * @param name 线程的名字
     * @return handler 对象
     */
    public static Handler createHandler(String name) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates with a null callback, so messages fall to the Handler's own dispatch, such as
        // running posted Runnables.
        Handler handler = createHandler(name, null);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * 创建 handler 对象
     *
     * @param name     线程的名字
     * @param callback 回调
     * @return handler 对象
     */
    public static Handler createHandler(String name, Handler.Callback callback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Each call starts a new thread. getLooper waits until that thread's looper is ready, so
        // the handler is usable as soon as this method returns.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /**
     * 创建上报数据
     *
     * @param eventName 事件名
     * @param content   事件内容
     * @return 统计数据
     */
    public static Stat createStat(String eventName, JSONObject content) {
        long currentTimeMillis = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = DeviceInfoUtil.getSessionId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildPayload reads back as an empty
        // object.
        stat.content = content == null ? "" : content.toString();
        // Uses the same clock that buildPayload subtracts from to compute the upload delay.
        stat.statCacheTime = TimeUtils.getCurrentTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * 日志占位，不输出内容
     *
     * @param msg 日志信息
     */
    public static void log(String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1694422890491L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
