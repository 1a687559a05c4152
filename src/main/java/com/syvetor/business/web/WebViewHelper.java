/*
 * Configures DWebView instances and keeps a static weak registry of them so that image blocking
 * can be switched on or off across all live views. It also routes URLs, posts wrapped JSON bodies,
 * runs JavaScript and tears views down. configure applies the settings and registers the view
 * through trackWebView. setBlockNetworkImages then walks that shared list under the class monitor.
 * handleUrl lets the web view load URLs with two prefixes, consumes those matched by
 * isNativeScheme, and sends anything else to an activity.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsAnalytics;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Created lazily by trackWebView and read or written only while holding the
     * WebViewHelper.class monitor. The weak references keep this list from holding views alive.
     */
    private static ArrayList<WeakReference<DWebView>> webViews;

    /**
     * A null view returns at once. If the settings are null, the chrome client is already set, but
     * the view is not tracked and the remaining settings are skipped.
     */
    public static void configure(Context context, DWebView webView, boolean debugMode) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // This switch is static, so it turns content debugging on or off for every WebView in
            // the process, not just this one.
            DWebView.setWebContentsDebuggingEnabled(debugMode);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // Context must be non-null here. getDir returns a private app directory and creates it if
        // it is missing.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        trackWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeUnsafeJavascriptInterfaces(webView);
        SensorsAnalytics.enableWebViewTracking(webView);
        DeviceUtils.setCachedTag(webSettings.getUserAgentString());
        // Lets media start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    // Remembers the web view weakly, dropping references whose view is gone.
    public static void trackWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<>();
            }
            // Dead entries are collected first and removed after the loop, because removing inside
            // a for-each would throw ConcurrentModificationException.
            ArrayList<WeakReference<DWebView>> deletes = new ArrayList<>();
            for (WeakReference<DWebView> wv : webViews) {
                if (wv == null) {
                    deletes.add(wv);
                    continue;
                }
                if (wv.get() == null) {
                    deletes.add(wv);
                    continue;
                }
                if (wv.get() == webView) {
                    // A view that is already registered is not added twice. This early return also
                    // skips the removeAll below, so dead entries found so far stay until a later
                    // call.
                    return;
                }
            }
            webViews.removeAll(deletes);
            webViews.add(new WeakReference<>(webView));
        }
    }

    /**
     * Does nothing until some view has been tracked. For example, with two tracked views where one
     * has been garbage collected, the live one is updated and the dead entry is pruned. Views
     * whose settings are null are skipped but stay registered.
     */
    public static void setBlockNetworkImages(boolean blockNetworkImages) {
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                return;
            }
            ArrayList<WeakReference<DWebView>> deletes = new ArrayList<>();
            for (WeakReference<DWebView> wv : webViews) {
                if (wv == null) {
                    deletes.add(wv);
                    continue;
                }
                DWebView webView = wv.get();
                if (webView == null) {
                    deletes.add(wv);
                    continue;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings == null) {
                    continue;
                }
                webSettings.setBlockNetworkImage(blockNetworkImages);
            }
            webViews.removeAll(deletes);
        }
    }

    /**
     * Acts only below API 17, where it removes three named JavaScript interfaces; on API 17 and
     * above it does nothing.
     */
    public static void removeUnsafeJavascriptInterfaces(android.webkit.WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
            webView.removeJavascriptInterface(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ));
        }
    }

    // Returns false when the web view should load the url itself; otherwise the url is handled here.
    public static boolean handleUrl(Context context, String url) {
        // url must be non-null: startsWith is called here before isNativeScheme's null check can
        // run.
        if (url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))
            || url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            return false;
        }
        if (isNativeScheme(url)) {
            return true;
        }
        // Any failure to start the activity, such as no matching handler, is swallowed, and the
        // URL still counts as handled.
        try {
            Intent intent = new Intent(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignore) {
        }
        return true;
    }

    /**
     * Returns true for null or for any of four prefixes; handleUrl then consumes the URL without
     * starting anything.
     */
    private static boolean isNativeScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ));
    }

    /**
     * Wraps jsonObject under a third key next to two fields set to 0. If jsonObject is null,
     * org.json's put leaves that key absent.
     */
    public static void postJson(android.webkit.WebView webView, String url, JSONObject jsonObject) {
        JSONObject o = new JSONObject();
        try {
            o.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), 0);
            o.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), 0);
            o.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            ), jsonObject);
        } catch (Exception e) {
            // A JSON failure is only printed, and the body is still posted with whatever keys were
            // added.
            e.printStackTrace();
        }
        byte[] bytes = o.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, bytes);
        // The analytics helper receives the same URL and byte array that were just posted.
        SensorsDataAutoTrackHelper.postUrl2(webView, url, bytes);
    }

    /**
     * The view is detached from its parent before destroy, so it is no longer in the view
     * hierarchy when destroyed. Destroy runs last because the view must not be used after it. The
     * parent is assumed to be a ViewGroup.
     */
    public static void destroyWebView(android.webkit.WebView webView) {
        if (webView != null) {
            if (Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void evaluateJs(BaseWebView webView, String javaScript) {
        try {
            if (webView == null) {
                return;
            }
            if (javaScript == null) {
                return;
            }
            // The trimmed copy is used only for the emptiness check; the original script is passed
            // on. For example, "  " is skipped, while " a() " runs with its spaces.
            String url = javaScript.trim();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            webView.evaluateJavascript(javaScript);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null returns false; otherwise the result is true when either of two substrings appears
     * anywhere in marker.
     */
    public static boolean containsMarker(String marker) {
        return marker != null
            && (marker.contains(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        ))
            || marker.contains(StringDecoder.decode(
            new byte[]{},
            new byte[]{}
        )));
    }
}
