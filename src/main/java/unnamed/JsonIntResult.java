/*
 * Carries a type code and a parameter through TypedPayload, and reads one integer out of a JSON
 * text stored as that parameter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIntResult extends TypedPayload {

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;

    public static final int TYPE_10 = 10;

    public static final int TYPE_11 = 11;

    public static final int TYPE_12 = 12;

    public static final int TYPE_13 = 13;

    public static final int TYPE_14 = 14;

    public static final int TYPE_15 = 15;

    public static final int TYPE_16 = 16;

    public JsonIntResult() {
    }

    public JsonIntResult(int type) {
        super(type);
    }

    public JsonIntResult(int type, Object param) {
        super(type, param);
    }

    /**
     * Parses the String parameter, takes the nested object under one decoded key, and returns the
     * int under another. A parse failure, a missing key or a value that is not an int raises
     * JSONException, which yields null; a parameter that is not a String is cast without a check.
     */
    public Integer getJsonInt() {
        String str = (String) getParam();
        JSONObject json;
        try {
            json = new JSONObject(str).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (json == null) {
                return null;
            } else {
                return json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
