/*
 * Wraps one named SharedPreferences file in private mode with typed put and get helpers. Each
 * writer opens an editor, sets one key and commits synchronously on the calling thread. Each
 * reader looks the key up in the map from getAll and returns a fixed default (empty string, false
 * or 0) when the key is missing or holds another type, so no read throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences工具类
 *
 */
public class SharedPrefs {
    /**
     * Set once by the constructor; every helper reads and writes through this instance.
     */
    private SharedPreferences prefs;

    public SharedPrefs(Context context, String prefsName) {
        // MODE_PRIVATE keeps the file to this app. Two SharedPrefs objects with the same prefsName
        // share the same stored data.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    // The keys are hidden strings, which in this copy all come out as the same "": a value of another
    // type under the key reads as absent.
    private Object value(String key) {
        // A missing key gives null, which fails every instanceof test in the getters and so yields
        // their default.
        return prefs.getAll().get(key);
    }

    /**
     * 存储string到sp里
     */
    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until the write is stored and returns whether it succeeded, but that
        // result is dropped here; remove is the only helper that returns it.
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从sp里获取string
     */
    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // A missing key returns an empty string, not null, so callers cannot tell an absent value
        // from a stored empty string.
        String value = stored instanceof String ? (String) stored : "";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 存储boolean到sp里
     */
    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除key
     */
    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's result, which is true when the change was written to storage.
        boolean commit = editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return commit;
    }

    /**
     * 从sp里获取boolean
     */
    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // A stored false and a missing key give the same result here; use getBooleanOrDefault or
        // contains to tell them apart.
        boolean value = stored instanceof Boolean ? (Boolean) stored : false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 从sp里获取boolean, 可以指定默认值
     */
    public boolean getBooleanOrDefault(String key, boolean defaultVal) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // Example: with nothing stored, getBooleanOrDefault(k, true) returns true, and after
        // putInt(k, 1) it also returns true, because an Integer is not a Boolean.
        boolean value = stored instanceof Boolean ? (Boolean) stored : defaultVal;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * key是否存在
     */
    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // Unlike the getters, this is true for a key of any stored type, so contains can be true
        // while getInt returns 0.
        boolean contains = prefs.contains(key);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return contains;
    }

    /**
     * 存储int到sp里
     */
    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从sp里获取int
     */
    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // Example: after putLong(k, 7L), getInt(k) returns 0, because the stored Long is not an
        // Integer and no conversion is attempted.
        int value = stored instanceof Integer ? (Integer) stored : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 存储float到sp里
     */
    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从sp里获取float
     */
    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // The int 0 widens to 0.0f, and a value stored with putInt also reads as 0.0f here.
        float value = stored instanceof Float ? (Float) stored : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * 存储long到sp里
     */
    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从sp里获取long
     */
    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        Object stored = value(key);
        // Long values come back boxed from the map and are unboxed; the default 0 widens to 0L.
        long value = stored instanceof Long ? (Long) stored : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694422890746L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
