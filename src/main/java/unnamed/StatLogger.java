/*
 * Static helpers that send analytics events through SceneAdSdk.reportEvent and map a stat type to
 * a mode name. putLong and putFlag each wrap a name and a value in a two-field JSON object and
 * report it under a decoded event name. logIntEvent writes its arguments to AppLog and then sends
 * userActive through putFlag, and logLongEvent sends firstTime through putLong. toModeName
 * supplies the mode string that ReportRequest.postWithType puts in its body, and no state is kept
 * between calls.
 */
package unnamed;

import com.telmeno.core.adcore.core.SceneAdSdk;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StatLogger {

    /**
     * The log message joins three decoded labels with userActive, statType and logTime, but only
     * userActive goes into the reported event, under a fixed decoded name.
     */
    public static void logIntEvent(boolean userActive, int statType, long logTime) {
        long _ct = System.currentTimeMillis();
        AppLog.info(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + userActive + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + statType + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + logTime
        );
        putFlag(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), userActive);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reports firstTime as a long under a fixed decoded name through putLong.
     */
    public static void logLongEvent(boolean spendUser, long firstTime, int type) {
        long _ct = System.currentTimeMillis();
        putLong(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), firstTime);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Only the exact value 1 selects the first string; 0, 2, negative numbers and every other int
     * fall through to the second.
     */
    public static String toModeName(int statType) {
        long _ct = System.currentTimeMillis();
        String ret = statType == 1
                ? StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )
                : StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Builds the object as name under one decoded key and value under another; on JSONException
     * the trace is printed and the object is reported anyway, possibly missing a field.
     */
    public static void putLong(String name, long value) {
        long _ct = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ),
                    name);
            object.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ),
                    value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SceneAdSdk.reportEvent(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                object);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same shape as putLong but with a boolean value; a failed put is printed and the event is
     * still reported.
     */
    public static void putFlag(String name, boolean value) {
        long _ct = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ),
                    name);
            object.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ),
                    value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SceneAdSdk.reportEvent(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                object);
        long _et = System.currentTimeMillis() - _ct;
        if (_et > 1694422890278L)
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
