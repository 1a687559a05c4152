/*
 * Bridge object whose methods the page's script calls with a JSON argument. Commands go through
 * onHost, which posts them to the main thread, where they run against whatever host is current at
 * that moment, so calls that arrive after destory are dropped. Getters instead read the host
 * directly on the calling thread and return text to the script. Ad calls create one
 * FeedAdBannerManager on the main thread and reuse it in showAdView and hideAdView; destory
 * releases it and clears every reference.
 */
package com.syvetor.business.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.syvetor.business.cocos.feed_display_support.FeedAdBannerManager;
import com.syvetor.business.download.update.NotificationDownloadFactory;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.NoopUpdateTask;
import com.syvetor.business.download.update.UpdateCacheStorage;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.DownloadTaskBuilder;
import unnamed.MainHandlerUtils;

/**
 * The web pages' JS object (set with {@code DWebView.setJavascriptInterface}): the page's script calls
 * these methods with a JSON argument; each hands the request to the screen hosting the page
 * ({@link WebActivityCallback}) on the main thread, or answers from it.
 */
public class BaseWebInterface {

    private Context context;
    private BaseWebView webView;
    private WebActivityCallback callback;
    /**
     * Created by the first loadAdView that finds both a container and an activity, and touched
     * only on the main thread after that.
     */
    private FeedAdBannerManager feedAdManager;

    public BaseWebInterface(Context context, BaseWebView webView, WebActivityCallback callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    private boolean flag(JSONObject args) {
        // Reads one boolean under a key decoded at call time; null args or a missing key give
        // false.
        return args != null && args.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    private void onHost(final HostCall call) {
        // Script calls arrive on a WebView background thread, while the host works with views, so
        // every command is posted to the UI thread.
        MainHandlerUtils.runOnUiThread(() -> {
            // The callback is read inside the posted task, not when the task is posted, so a
            // destory between posting and running makes the call a no-op.
            WebActivityCallback host = callback;
            if (host != null) {
                call.run(host);
            }
        });
    }

    /**
     * Target of the lambdas and method references the bridge methods pass to onHost, each naming
     * one host action.
     */
    private interface HostCall {
        void run(WebActivityCallback host);
    }

    @JavascriptInterface
    public void close(JSONObject args) {
        onHost(WebActivityCallback::close);
    }

    @JavascriptInterface
    public void reload(JSONObject args) {
        onHost(WebActivityCallback::reload);
    }

    @JavascriptInterface
    public void enableOnBackPressed(JSONObject args) {
        // The flag is read on the script's thread, so the posted lambda captures a plain boolean
        // instead of the JSON object.
        boolean enable = flag(args);
        onHost(host -> host.enableOnBackPressed(enable));
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject args) {
        boolean enable = flag(args);
        onHost(host -> host.enableOnResumeOnPause(enable));
    }

    @JavascriptInterface
    public void enablePullToRefresh(JSONObject args) {
        boolean enable = flag(args);
        onHost(host -> host.enablePullToRefresh(enable));
    }

    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject args) {
        boolean enable = flag(args);
        onHost(host -> host.enableReloadWhenLogin(enable));
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject args) {
        boolean enable = flag(args);
        onHost(host -> host.enableUploadAdSdkStatistic(enable));
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject args) {
        onHost(WebActivityCallback::pullToRefresh);
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject args) {
        onHost(WebActivityCallback::onRefreshComplete);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject args) {
        onHost(WebActivityCallback::showLoadingPage);
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject args) {
        onHost(WebActivityCallback::hideLoadingPage);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject args) {
        onHost(WebActivityCallback::showLoadingDialog);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject args) {
        onHost(WebActivityCallback::hideLoadingDialog);
    }

    @JavascriptInterface
    public void updateCoveredActionBar(JSONObject args) {
        // The JSON object itself is passed on and read later, on the main thread.
        onHost(host -> host.updateCoveredActionBar(args));
    }

    /** The page's action-bar buttons, as the JSON text the host parses. */
    @JavascriptInterface
    public void setActionButtons(JSONObject args) {
        // Turned into text before posting; null args reach the host as a null string.
        String buttons = args == null ? null : args.toString();
        onHost(host -> host.setActionButtons(buttons));
    }

    @JavascriptInterface
    public void updateTipStatus(JSONObject args) {
        // Null args or a missing key give status 0.
        int status = args == null ? 0 : args.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        onHost(host -> host.updateTipStatus(status));
    }

    @JavascriptInterface
    public String getWebViewLocationOnScreen(JSONObject args) {
        // Getters read the host directly instead of going through onHost, because their value has
        // to be returned to the script at once.
        WebActivityCallback host = callback;
        // Without a host the page gets [0,0]; otherwise the values are copied in order, so for
        // example {12, 340} becomes "[12,340]".
        int[] location = host == null ? new int[]{0, 0} : host.getWebViewLocationOnScreen();
        JSONArray array = new JSONArray();
        for (int value : location) {
            array.put(value);
        }
        return array.toString();
    }

    @JavascriptInterface
    public String getPathId(JSONObject args) {
        WebActivityCallback host = callback;
        // Null without a host; the two getters below follow the same rule.
        return host == null ? null : host.getPathId();
    }

    @JavascriptInterface
    public String getPushArriveId(JSONObject args) {
        WebActivityCallback host = callback;
        return host == null ? null : host.getPushArriveId();
    }

    @JavascriptInterface
    public String getWebviewTitle(JSONObject args) {
        WebActivityCallback host = callback;
        return host == null ? null : host.getWebviewTitle();
    }

    /** Loads a banner/feed ad into the host's ad container; its events go to the page's script. */
    @JavascriptInterface
    public void loadAdView(JSONObject args) {
        // Null args are rejected before anything is posted.
        if (args == null) {
            return;
        }
        onHost(host -> {
            FeedAdContainerView container = host.getFeedAdContainer();
            Activity activity = host.getActivity();
            // When the container or activity is missing, no manager is created, so a later call
            // can still create one once the host provides both.
            if (container == null || activity == null) {
                return;
            }
            // One manager per bridge: later loads reuse the first container and activity even if
            // the host now returns different ones.
            if (feedAdManager == null) {
                feedAdManager = new FeedAdBannerManager(container, activity);
            }
            try {
                // Each result is placed between two decoded fragments, and the resulting script is
                // run in the page through evaluateJs.
                feedAdManager.loadAd(args, result -> WebViewHelper.evaluateJs(webView,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                                + StringDecoder.decode(new byte[]{}, new byte[]{})));
            } catch (Exception e) {
                // Exceptions from loadAd are printed and swallowed instead of propagating on the
                // main thread.
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void showAdView(JSONObject args) {
        if (args == null) {
            return;
        }
        // Posted directly instead of through onHost because only the manager is needed; it does
        // nothing until loadAdView has created the manager.
        MainHandlerUtils.runOnUiThread(() -> {
            if (feedAdManager != null) {
                feedAdManager.updatePosition(args);
            }
        });
    }

    @JavascriptInterface
    public void hideAdView(JSONObject args) {
        if (args == null) {
            return;
        }
        // Like showAdView, this does nothing until loadAdView has created the manager.
        MainHandlerUtils.runOnUiThread(() -> {
            if (feedAdManager != null) {
                feedAdManager.show(args);
            }
        });
    }

    /** Downloads a file the page links to, with a progress notification, then offers to install it. */
    public void downloadFile(String name, String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadTask task = new DownloadTask();
        task.setUrl(url);
        // Without a name, the current time in milliseconds, written as decimal digits, becomes the
        // file name.
        task.setFileName(TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name);
        // The builder comes from getInstance; tasks are added in this order: cache storage,
        // notification download, install notification, then the no-op task.
        DownloadTaskBuilder builder = DownloadTaskBuilder.getInstance();
        builder.addTask(new UpdateCacheStorage());
        builder.addTask(new NotificationDownloadFactory());
        builder.addTask(new NotificationInstallCreator());
        builder.addTask(new NoopUpdateTask());
        DownloadManager.getInstance().enqueue(task, builder);
    }

    public void destory() {
        // The ad manager is destroyed first, then every reference is dropped, so tasks still
        // queued by onHost and later getters find no host.
        if (feedAdManager != null) {
            feedAdManager.destroy();
            feedAdManager = null;
        }
        callback = null;
        webView = null;
        context = null;
    }
}
