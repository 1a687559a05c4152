/*
 * Turns a JSON object whose values are RSA-encrypted strings into usable config data.
 * parseConfigMap walks each top-level key, decrypts its value through decryptConfig with the
 * class's private key, and splits the decrypted JSON into four strings through parseConfigEntry.
 * cacheConfig follows the same decrypt path but rebuilds the object with each value replaced by
 * its decrypted JSON, then logs the result, and it does nothing while AdCoreState reports
 * disabled. Every method times itself and prints the elapsed milliseconds only when they exceed a
 * fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreState;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigDecoder {
    /**
     * Key handed to RSAUtils.decryptByPrivate for every value; it is computed once when the class
     * loads.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static Map<String, List<String>> parseConfigMap(String configText) {
        long aopMetricTime = System.currentTimeMillis();
        Map<String, List<String>> maps = new HashMap<>();
        // Empty or null input returns an empty map, not null, so callers can iterate the result
        // directly.
        if (TextUtils.isEmpty(configText)) {
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            // Printing happens only when the elapsed milliseconds exceed this constant; the timing
            // check never changes the return value.
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return maps;
        }
        try {
            JSONObject jsonObj = new JSONObject(configText);
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObj.optString(key);
                // A key whose value is empty or fails to decrypt still gets an entry, mapped to an
                // empty list; a decrypted entry adds four strings, so {"k": cipher} gives k mapped
                // to [a, b, c, d].
                List<String> configList = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String s = decryptConfig(value);
                    if (!TextUtils.isEmpty(s)) {
                        configList.addAll(parseConfigEntry(s));
                    }
                }
                maps.put(key, configList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maps;
    }

    public static String decryptConfig(String configText) {
        long aopMetricTime = System.currentTimeMillis();
        // The ciphertext goes straight to the RSA helper and its output is returned unchanged;
        // parseConfigMap skips a null or empty result.
        String result = RSAUtils.decryptByPrivate(configText, privateKey);
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads four string fields of a decrypted entry, in a fixed order; missing fields become empty strings.
     */
    private static List<String> parseConfigEntry(String entryText) {
        long aopMetricTime = System.currentTimeMillis();
        // Malformed entry text leaves this list empty, so callers see either zero or exactly four
        // items.
        List<String> results = new ArrayList<>();
        try {
            JSONObject jobj = new JSONObject(entryText);
            String firstValue = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondValue = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdValue = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthValue = jobj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            results.add(firstValue);
            results.add(secondValue);
            results.add(thirdValue);
            results.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }


    public static void cacheConfig(String configText) {
        long aopMetricTime = System.currentTimeMillis();
        // When the core is disabled the method returns before touching the input.
        if (!AdCoreState.isEnabled()) {
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(configText)) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - aopMetricTime;
            if (elapsed > 1694422890006L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String json;
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(configText);
            Iterator<String> it = jsonObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObj.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    String s = decryptConfig(value);
                    // Each non-empty value must decrypt to a valid JSON object; one JSONException
                    // lands in the catch, which discards every key, including those already
                    // replaced.
                    JSONObject jo2 = new JSONObject(s);
                    jsonObj.put(key, jo2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObj = new JSONObject();
        }
        // The rebuilt object is only logged here; nothing is stored or returned, so callers get no
        // result from this method.
        json = jsonObj.toString();
        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        long elapsed = System.currentTimeMillis() - aopMetricTime;
        if (elapsed > 1694422890006L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
