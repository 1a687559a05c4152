/*
 * Wraps one SharedPreferences file together with a single Editor created when the wrapper is
 * opened. Puts go to that editor and reach storage only when commit2 or commitAsync runs. open
 * builds a new wrapper on every call, so the named openers and clearAllPrefs each get fresh
 * instances. getInstance instead keeps one lazily created wrapper, using double-checked locking on
 * a volatile field. The typed getters read through getAll and return the default when the key is
 * missing or holds a different type.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.MainHandlerUtils;

/**
 * 用于保持存储到 SharedPreferences 文件(XML文件)中的数据
 */
public final class SharedPrefs {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private static volatile SharedPrefs sInstance;

    private SharedPrefs() {}

    /**
     * The returned wrappers are discarded. These calls only make the platform open each of the
     * three files.
     */
    public static void initAll() {
        openDefaultPrefs(AppSystemUtils.getApplication());
        openUserPrefs(AppSystemUtils.getApplication());
        openSettingsPrefs(AppSystemUtils.getApplication());
    }

    public static SharedPrefs openDefaultPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static SharedPrefs openUserPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    public static SharedPrefs openSettingsPrefs(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * The context matters only on the first successful call; later calls return the same wrapper
     * whatever context they pass. If open returns null, the field stays null and the next call
     * tries again.
     */
    public static SharedPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SharedPrefs.class) {
                if (sInstance == null) {
                    sInstance = open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return sInstance;
    }

    public static void clearAllPrefs(Context context) {
        openUserPrefs(context).clear2();
        openSettingsPrefs(context).clear2();
        openDefaultPrefs(context).clear2();
    }

    public static SharedPrefs open(Context context, String name, int mode) {
        // A null context, or any exception while opening, produces a null wrapper instead of
        // throwing.
        if (context == null) return null;

        try {
            SharedPrefs pref = new SharedPrefs();
            pref.prefs = context.getSharedPreferences(name, mode);
            // One editor is kept per wrapper and reused for every put, so writes pile up until a
            // commit.
            pref.editor = pref.prefs.edit();
            return pref;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void clear2() {
        if (editor != null) {
            // Puts still pending on the shared editor are committed along with the clear and
            // survive it, because the platform applies a clear before the puts in the same edit.
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    public void remove2(String key) {
        // This uses a fresh editor, so it commits only the removal and leaves any puts pending on
        // the shared editor uncommitted.
        prefs.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean contains(String s) {
        if (prefs == null || s == null) return false;
        return prefs.contains(s);
    }

    // The keys are hidden strings, which in this copy all come out as the same "": a value of another
    // type under the key reads as absent.
    private Object value(String name) {
        return prefs == null ? null : prefs.getAll().get(name);
    }

    public boolean getBoolean(String name, boolean Default) {
        Object value = value(name);
        // For example, a key written with putInt(name, 5) and read through getLong returns
        // Default, because the stored Integer is not a Long.
        return value instanceof Boolean ? (Boolean) value : Default;
    }

    public float getFloat(String name, float Default) {
        Object value = value(name);
        return value instanceof Float ? (Float) value : Default;
    }

    public int getInt(String name, int Default) {
        Object value = value(name);
        return value instanceof Integer ? (Integer) value : Default;
    }

    public long getLong(String name, long Default) {
        Object value = value(name);
        return value instanceof Long ? (Long) value : Default;
    }

    public String getString(String name, String Default) {
        Object value = value(name);
        return value instanceof String ? (String) value : Default;
    }

    public Set<String> getStringSet(String name, Set<String> Default) {
        // Unlike the other getters, this delegates to the platform, which throws
        // ClassCastException when the key holds a non-set value.
        if (prefs != null) return prefs.getStringSet(name, Default);
        else return Default;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putBoolean(String name, boolean value) {
        // When the editor is null, every put is silently dropped; ensureEditor can restore an
        // editor before writing.
        if (editor != null) editor.putBoolean(name, value);
    }

    public void putInt(String name, int value) {
        if (editor != null) editor.putInt(name, value);
    }

    public void putFloat(String name, float value) {
        if (editor != null) editor.putFloat(name, value);
    }

    public void putLong(String name, long value) {
        if (editor != null) editor.putLong(name, value);
    }

    public void putString(String name, String value) {
        if (editor != null) editor.putString(name, value);
    }

    public void putStringSet(String name, Set<String> value) {
        if (editor != null) editor.putStringSet(name, value);
    }

    public boolean commit2() {
        // This writes to disk synchronously and returns the platform result. It returns false when
        // there is no editor.
        return editor != null ? editor.commit() : false;
    }

    public void commitAsync() {
        if (editor != null) {
            // The shared editor itself is handed over, so puts made after this call but before the
            // runnable runs are included in that commit.
            commitInBackground(editor);
        }
    }

    public void ensureEditor() {
        if (editor == null && prefs != null) {
            editor = prefs.edit();
        }
    }

    private static void commitInBackground(final SharedPreferences.Editor editor) {
        MainHandlerUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The boolean returned by commit is ignored, so a failed write is not reported.
                editor.commit();
            }
        });
    }
}
