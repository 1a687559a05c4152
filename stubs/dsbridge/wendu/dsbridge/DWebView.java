/* Stand-in for DSBridge's DWebView (wendu.dsbridge, not served by any registry): a WebView whose page can
 * call the methods of one Java object. The object given to setJavascriptInterface answers through
 * DWebViewBridge.call(method, argsJson, callbackName): its method(JSONObject) annotated with
 * @JavascriptInterface returns a value, or its method(JSONObject, CompletionHandler) answers later by
 * calling the page's function callbackName(value, done). evaluateJavascript(String) runs a script on the
 * main thread. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Lets the page call one Java object's annotated methods under the name DWebViewBridge, where
 * DSBridge uses _dsbridge, so page code that calls _dsbridge finds nothing here.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "DWebViewBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object javascriptInterface;

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the object whose methods the page may call; the bridge is added to the page the first time. */
    public void setJavascriptInterface(Object object) {
        // The bridge is added only once an object is first set, while DSBridge adds its own when
        // the view is built.
        boolean first = javascriptInterface == null;
        javascriptInterface = object;
        if (first && object != null) {
            addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        }
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String method, String args, final String callbackName) {
            Object target = javascriptInterface;
            if (target == null || method == null) {
                return "";
            }
            JSONObject arg;
            try {
                arg = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            } catch (JSONException e) {
                Log.w(TAG, "bad arguments for " + method + ": " + args);
                return "";
            }
            try {
                Object ret;
                if (callbackName != null && !callbackName.isEmpty()) {
                    if (!callbackName.matches("[A-Za-z_$][A-Za-z0-9_$.]*")) {
                        Log.w(TAG, "bad callback name " + callbackName);
                        return "";
                    }
                    // Async methods get the callback name as a separate argument here, while
                    // DSBridge reads it from the arguments JSON.
                    Method async = target.getClass().getMethod(method, JSONObject.class, CompletionHandler.class);
                    checkExposed(async);
                    ret = async.invoke(target, arg, new PageCallback(callbackName));
                } else {
                    Method sync = target.getClass().getMethod(method, JSONObject.class);
                    checkExposed(sync);
                    ret = sync.invoke(target, arg);
                }
                return ret == null ? "" : ret.toString();
            } catch (NoSuchMethodException | IllegalAccessException e) {
                Log.w(TAG, "no bridge method " + method, e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "bridge method " + method + " failed", e.getCause());
            }
            return "";
        }

        private void checkExposed(Method method) throws NoSuchMethodException {
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                throw new NoSuchMethodException(method.getName() + " is not a @JavascriptInterface");
            }
        }
    }

    private class PageCallback implements CompletionHandler<String> {
        private final String callbackName;

        PageCallback(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(String retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(String value) {
            send(value, false);
        }

        private void send(String value, boolean done) {
            String quoted = JSONObject.quote(value == null ? "" : value);
            evaluateJavascript(callbackName + "(" + quoted + "," + done + ");");
        }
    }
}
