/*
 * Persists the current user as Gson JSON, the two bound-account flags and the first-seen time in a
 * private SharedPreferences file, and caches the user in memory after the first read. Both server
 * calls go through post(), which sends a copy of the Server's common head to baseUrl plus a path
 * on a Volley queue this class creates lazily. post() reports a missing base URL, a transport
 * error or a non-200 code to the error listener. loginByAdHead also parses "data" into a
 * WxUserLoginResult and stores it before notifying the caller.
 */
package com.telmeno.core.base.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The SDK's {@link IUserService}. Keeps the user the last login handed over and which accounts
 * are bound in the app's preferences, so that they survive a restart.
 *
 * Server requests (POST, JSON, under the base URL of {@link Server}):
 * <ul>
 *     <li>{@value #LOGIN_BY_HEAD_PATH}: body = the common request head; answer
 *     {@code {"code": 200, "data": {"userId": "...", "currentIp": "...", "currentCity": "..."}}};</li>
 *     <li>{@value #UPDATE_CDID_PATH}: body = the common request head plus {@code "cdid"}; the answer
 *     goes to the caller as it is (a {@code "code"} other than 200 counts as an error).</li>
 * </ul>
 */
public class UserService implements IUserService {

    /** What the user requests need from the SDK. */
    public interface Server {
        /** The server's base URL (ending with '/'), or null/empty while none is known. */
        String baseUrl();

        /** The common request head (device, channel, version ...); null when there is none. */
        JSONObject head();
    }

    static final String LOGIN_BY_HEAD_PATH = "user/login/head";
    static final String UPDATE_CDID_PATH = "user/cdid";
    static final String FIELD_CODE = "code";
    static final String FIELD_DATA = "data";
    static final String FIELD_CDID = "cdid";
    /**
     * An answer without a "code" field also counts as success, because post reads the code with
     * CODE_SUCCESS as its default.
     */
    static final int CODE_SUCCESS = 200;

    private static final String PREFS_NAME = "telmeno_core_user";
    private static final String KEY_USER = "user";
    private static final String KEY_WX_BOUND = "wx_bound";
    private static final String KEY_ALI_BOUND = "ali_bound";
    private static final String KEY_ATTRIBUTION_TIME = "attribution_time";

    private final Context context;
    private final Server server;
    private final Gson gson = new Gson();
    /**
     * Created on the first post through queue(); it is separate from the SDK-wide queue in
     * RequestQueueProvider.
     */
    private RequestQueue requestQueue;
    /**
     * user counts only once userLoaded is true. Both fields are volatile, so the unlocked fast
     * path in getWxUserInfo sees values written under the lock. A null user with userLoaded set
     * means there is no user, and it stops preferences from being read again.
     */
    private volatile WxUserLoginResult user;
    private volatile boolean userLoaded;

    public UserService(Context context, Server server) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.server = server;
        SharedPreferences prefs = prefs();
        // The attribution time is written only when the key is missing, so later constructions
        // keep the first stored value.
        if (!prefs.contains(KEY_ATTRIBUTION_TIME)) {
            prefs.edit().putLong(KEY_ATTRIBUTION_TIME, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // Double-checked loading: the first caller reads and parses preferences under the lock,
        // and later callers return the cached value without locking.
        if (!userLoaded) {
            synchronized (this) {
                if (!userLoaded) {
                    user = readUser();
                    userLoaded = true;
                }
            }
        }
        return user;
    }

    @Override
    public boolean hasBindWxInfo() {
        return prefs().getBoolean(KEY_WX_BOUND, false);
    }

    @Override
    public boolean hasBindAliInfo() {
        return prefs().getBoolean(KEY_ALI_BOUND, false);
    }

    @Override
    public long getUserAttributionTime() {
        // The current-time default applies only when the key is missing, which the constructor has
        // already prevented by the time this runs.
        return prefs().getLong(KEY_ATTRIBUTION_TIME, System.currentTimeMillis());
    }

    @Override
    public void saveWxUserInfo(WxUserLoginResult wxUser) {
        // A null user clears the stored user but leaves the WeChat bound flag as it was; only a
        // non-null user sets the flag to true.
        keepUser(wxUser);
        if (wxUser != null) {
            prefs().edit().putBoolean(KEY_WX_BOUND, true).apply();
        }
    }

    @Override
    public void setAliBound(boolean bound) {
        prefs().edit().putBoolean(KEY_ALI_BOUND, bound).apply();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        post(LOGIN_BY_HEAD_PATH, head(), answer -> {
            WxUserLoginResult loggedIn;
            try {
                // A 200 answer with no "data" object, or with data Gson cannot map, is reported as
                // an error and leaves the stored user unchanged.
                JSONObject data = answer.optJSONObject(FIELD_DATA);
                loggedIn = data == null ? null : gson.fromJson(data.toString(), WxUserLoginResult.class);
            } catch (JsonParseException e) {
                loggedIn = null;
            }
            if (loggedIn == null) {
                deliverError(errorListener, new VolleyError("login answer without user"));
                return;
            }
            // The user is stored before the listener runs, so getWxUserInfo called inside the
            // listener already returns the new user.
            keepUser(loggedIn);
            if (listener != null) {
                listener.onResponse(loggedIn);
            }
        }, errorListener);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // head() returns a new object, so adding the cdid never changes the Server's own head.
        JSONObject body = head();
        try {
            // A null cdid removes the key rather than failing, since JSONObject.put with a null
            // value deletes the mapping.
            body.put(FIELD_CDID, cdid);
        } catch (JSONException e) {
            deliverError(errorListener, new VolleyError(e));
            return;
        }
        post(UPDATE_CDID_PATH, body, listener, errorListener);
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Without a base URL nothing is sent, and the error listener is called at once on the
        // caller's thread, unlike the errors that come back through the queue.
        String baseUrl = server == null ? null : server.baseUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            deliverError(errorListener, new VolleyError("no server address"));
            return;
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, baseUrl + path, body, answer -> {
            // Example: an answer with "code": 200, or with no code at all, reaches the listener,
            // while "code": 401 becomes a VolleyError "server answered code 401".
            int code = answer.optInt(FIELD_CODE, CODE_SUCCESS);
            if (code != CODE_SUCCESS) {
                deliverError(errorListener, new VolleyError("server answered code " + code));
            } else if (listener != null) {
                listener.onResponse(answer);
            }
        }, error -> deliverError(errorListener, error));
        queue().add(request);
    }

    /**
     * Copies the head key by key so the request body can change without touching the Server's
     * object. The copy is shallow, so nested objects and arrays stay shared with the original.
     */
    private JSONObject head() {
        JSONObject head = server == null ? null : server.head();
        JSONObject copy = new JSONObject();
        if (head != null) {
            try {
                for (Iterator<String> keys = head.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    copy.put(key, head.opt(key));
                }
            } catch (JSONException e) {
                // a key that cannot be copied is left out
            }
        }
        return copy;
    }

    private void keepUser(WxUserLoginResult newUser) {
        // The lock orders this write against the loading block in getWxUserInfo, so a first read
        // running at the same time cannot overwrite a newly kept user with the older stored one.
        synchronized (this) {
            user = newUser;
            userLoaded = true;
        }
        // Written with apply(), so the in-memory preferences update at once while the file is
        // written in the background.
        SharedPreferences.Editor editor = prefs().edit();
        if (newUser == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, gson.toJson(newUser));
        }
        editor.apply();
    }

    private WxUserLoginResult readUser() {
        String json = prefs().getString(KEY_USER, null);
        // An empty or unparsable stored value reads as no user instead of throwing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, WxUserLoginResult.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Synchronized on this, the same monitor as the user fields, so concurrent first requests end
     * up sharing one queue.
     */
    private synchronized RequestQueue queue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * Every failure path passes through here, so with a null error listener failures are dropped
     * without a sound.
     */
    private static void deliverError(Response.ErrorListener errorListener, VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    private SharedPreferences prefs() {
        // getSharedPreferences returns the same instance for a name within the process, so calling
        // it each time costs a lookup, not a reload from disk.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
