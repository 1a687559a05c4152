/*
 * Keeps one JSON object as text in a SharedPrefs store and converts it on each read and write.
 * Nothing is cached between calls, so every getJson parses the stored text again and returns a new
 * object.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>类说明：包装SharedPrefs实现JSON
 */
public class JsonPrefs {
    /**
     * Built along with the object, so AdCoreConfig must already hold a context when a JsonPrefs is
     * constructed.
     */
    private final SharedPrefs prefs = new SharedPrefs(
            AdCoreConfig.getContext(),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    
    public JSONObject getJson() {
        long startTime = System.currentTimeMillis();
        String json = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = null;
        // Missing or empty text yields a new empty object, so callers get a usable object when
        // nothing was saved.
        if (TextUtils.isEmpty(json)) {
            result = new JSONObject();
        } else {
            // A parse failure is printed and result stays null, so null is returned only for
            // stored text that is not valid JSON.
            try {
                result = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890284L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    public void setJson(JSONObject json) {
        long startTime = System.currentTimeMillis();
        // The whole object replaces the stored text; passing null throws NullPointerException at
        // toString.
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        long endTime = System.currentTimeMillis();
        long longtime = endTime-startTime;
        if( longtime >  1694422890284L){
            System.out.println(longtime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
