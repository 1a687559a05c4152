/*
 * Hosts a web page inside a pull-to-refresh layout and switches between loading, error and content
 * views as loads succeed, fail or time out. After XML inflation the views are bound, and the web
 * view gets its chrome, client, refresh, download and scroll handlers. A caller then installs a
 * JavaScript interface through setWebActivityCallback or resetWebInterface, and starts a load
 * through loadUrl or loadUrlWithParams. Each load arms a 30-second timeout on the main-thread
 * handler, which progress reaching 100 cancels; the flags loadError, pageLoaded and refreshPending
 * are shared by the load path, the timeout task and the web callbacks to choose which view shows.
 * The class also answers WebActivityCallback requests from the page, forwarding some to host
 * listeners, and release tears everything down.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastMaker;
import com.syvetor.business.R;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActivityCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.ErrorLogger;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class QuanWebView extends RelativeLayout implements WebActivityCallback, BaseWebChromeClient.FileChooserCallback {
    /**
     * When true, showLoadingPage leaves the loading view hidden; hiding is not affected.
     */
    private boolean loadingSuppressed;
    protected final long timeoutMillis;
    protected String url;
    protected final String tag;
    private RefreshListener reloadListener;
    private LoadListener loadListener;
    protected BaseWebInterface webInterface;
    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected BaseWebView webView;
    protected CommonErrorView errorView;
    protected View loadingView;
    protected View loadingGameView;
    protected FeedAdContainerView feedAdContainer;
    /**
     * Set by onReceivedError or the timeout task; onPageFinished reads it to pick the error layout
     * and then clears it, and loadPage clears it before a load while no page has loaded yet.
     */
    protected boolean loadError;
    /**
     * Set only by the timeout task, so that when progress later reaches 100 the flag is consumed
     * instead of cancelling a timeout that has already run; loadPage resets it.
     */
    protected boolean refreshPending;
    /**
     * True after a page finished without error; while it stays true, loadPage reloads without
     * switching back to the loading view, and shouldOverrideUrlLoading clears it for each in-page
     * navigation.
     */
    private boolean pageLoaded;
    /**
     * Decides whether loadPage adds the common network parameters to the JSON body and to the
     * request header.
     */
    private boolean withCommonParams;
    protected Handler handler;
    protected Runnable timeoutTask;
    private ViewGroup contentContainer;
    /**
     * Both constructors set the same defaults; no views are looked up here because the children
     * exist only after inflation.
     */
    public QuanWebView(Context context) {
        super(context);
        this.tag = this.getClass().getSimpleName();
        this.timeoutMillis = 30000L;
        this.debugMode = BuildFlags.isDebug();
        this.loadError = false;
        this.refreshPending = false;
        this.pageLoaded = false;
        this.withCommonParams = true;
        this.useJsBridge = true;
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = this.getClass().getSimpleName();
        this.timeoutMillis = 30000L;
        this.debugMode = BuildFlags.isDebug();
        this.loadError = false;
        this.refreshPending = false;
        this.pageLoaded = false;
        this.withCommonParams = true;
        this.useJsBridge = true;
    }

    public void setLoadingSuppressed(final boolean suppressed) {
        this.loadingSuppressed = suppressed;
    }

    /**
     * Children come from the inflated XML, so binding happens here; the handler and timeout task
     * are created afterwards, and loadPage skips arming the timeout while either is null.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bindViews();
        this.initComponents();
    }

    private void initComponents() {
        this.initHandler();
        this.initTimeoutTask();
    }

    /**
     * Posting on the main looper keeps the timeout task on the UI thread, where it changes view
     * visibility.
     */
    private void initHandler() {
       this.handler = new Handler(Looper.getMainLooper());

    }

    /**
     * The refresh layout must be found before initWebView, which takes its refreshable view as the
     * web view; pull-to-refresh starts disabled until a page enables it.
     */
    protected void bindViews() {
        this.errorView = this.findViewById(R.id.no_data_view);
        this.feedAdContainer = this.findViewById(R.id.ad_container_view);
        // Retrying goes through loadPage, so it reuses the last url, parameters and bridge mode.
        this.errorView.setOnRetryClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                QuanWebView.this.loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.loadingView = this.findViewById(R.id.page_loading);
        this.loadingGameView = this.findViewById(R.id.page_loading_game);
        this.pullToRefreshWebView = this.findViewById(R.id.share_order_webView);
        this.enablePullToRefresh(false);
        this.initWebView();
    }
    protected boolean debugMode;
    /**
     * An existing web view is kept, so when onRenderProcessGone installs a replacement and calls
     * this again, the new view receives every handler below.
     */
    protected void initWebView() {
        if (this.webView == null) {
            this.webView = this.pullToRefreshWebView.getRefreshableView();
        }
        // 2 is View.OVER_SCROLL_NEVER, which turns off overscroll effects.
        this.webView.setOverScrollMode(2);
        WebViewHelper.configure(this.getContext().getApplicationContext(), this.webView, this.debugMode);
        this.webView.setWebChromeClient(new BaseWebChromeClient(this) {
            public void onProgressChanged(final WebView view, final int newProgress) {
                final boolean debugMode = QuanWebView.this.debugMode;
                // Full progress counts as loaded: the listener is told and any refresh spinner
                // stops. If the timeout already fired, refreshPending is only cleared and the
                // error view stays up; otherwise the pending timeout is removed so it never runs.
                if (newProgress >= 100) {
                    if (QuanWebView.this.loadListener != null) {
                        QuanWebView.this.loadListener.onLoaded();
                    }
                    QuanWebView.this.onRefreshComplete();
                    if (QuanWebView.this.refreshPending) {
                        QuanWebView.this.refreshPending = false;
                    }
                    else if (QuanWebView.this.handler != null && QuanWebView.this.timeoutTask != null) {
                        QuanWebView.this.handler.removeCallbacks(QuanWebView.this.timeoutTask);
                    }
                }
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            // Urls the helper handles are consumed; others load in this same view with both state
            // flags reset, so the new page gets its own success or error outcome. Returning true
            // keeps the web view from loading the url a second time itself.
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (WebViewHelper.handleUrl(QuanWebView.this.getContext(), url)) {
                    return true;
                }
                QuanWebView.this.pageLoaded = false;
                QuanWebView.this.loadError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            // Both request overloads consult the shared cache manager; where it returns null the
            // web view fetches the resource itself.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheManager.getInstance().interceptRequest(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheManager.getInstance().interceptRequest(url);
            }

            // Only records the failure; the switch to the error view happens in onPageFinished,
            // which then sees loadError set.
            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                if (QuanWebView.this.debugMode) {
                    ErrorLogger.tag(QuanWebView.this.tag).d(StringDecoder.decode(new byte[0], new byte[0]));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                QuanWebView.this.loadError = true;
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // Cancelling makes the web view abandon the load on any certificate error rather
                // than proceed.
                handler.cancel();
            }

            // On success the error view is hidden and the content and refresh views shown. On
            // failure the error view replaces the rest and loadError is cleared so the next
            // navigation starts clean, while pageLoaded keeps its earlier value.
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                if (!QuanWebView.this.loadError) {
                    QuanWebView.this.pageLoaded = true;
                    QuanWebView.this.hideErrorView();
                    QuanWebView.this.showWebView();
                    QuanWebView.this.showRefreshView();
                }
                else {
                    QuanWebView.this.showErrorView();
                    QuanWebView.this.hideLoadingPage();
                    QuanWebView.this.hideWebView();
                    QuanWebView.this.hideRefreshView();
                    QuanWebView.this.loadError = false;
                }
            }

            // An analytics event records whether the renderer crashed; a failure to build or send
            // it is only printed. On API 26 and above a killed renderer is replaced and the page
            // reloaded, with true telling the system the loss was handled, while a crash returns
            // false. Below 26 the default handling applies.
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                try {
                    JSONObject sensorsData = new JSONObject();
                    sensorsData.put(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
                    sensorsData.put(StringDecoder.decode(new byte[0], new byte[0]), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[0], new byte[0]), sensorsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    if (BuildFlags.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[0], new byte[0]) + detail.didCrash());
                        ToastMaker.show(QuanWebView.this.getContext(), StringDecoder.decode(new byte[0], new byte[0]) + detail.didCrash());
                    }
                    if (!detail.didCrash()) {
                        // Renderer killed by system due to memory pressure. Try to recreate BaseWebView.
                        if (webView != null) {
                            webView = null;
                        }
                        // The new view takes the old one's place in the refresh layout and gets
                        // the existing JavaScript interface before initWebView attaches the
                        // clients and listeners again.
                        webView = new BaseWebView(QuanWebView.this.getContext());
                        pullToRefreshWebView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        initWebView();
                        // Reload the WebView.
                        loadPage();
                        return true;
                    }
                    // Renderer crashed because of an internal error.
                    return false;
                }
                return super.onRenderProcessGone(view, detail);}
        });
        // Pulling reloads the current page and then notifies the reload listener; nothing happens
        // once the web view has been released.
        this.pullToRefreshWebView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                 {
                    if (QuanWebView.this.webView != null) {
                        QuanWebView.this.webView.reload();
                        if (QuanWebView.this.reloadListener != null) {
                            QuanWebView.this.reloadListener.onRefresh();
                        }
                    }
                }
            }
        });
        // The file name is the text starting nine characters past where the marker found by
        // indexOf begins; with no disposition or no marker it stays null. Any exception from the
        // download call is ignored, so the listener never throws.
        this.webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            String filename = null;
            if (!TextUtils.isEmpty(contentDisposition)) {
                final String content = contentDisposition;
                int index = 0;
                if ((index = content.indexOf(StringDecoder.decode(new byte[0],new byte[0]))) >= 0) {
                    filename = contentDisposition.substring(index + 9);
                }
            }
            try {
                QuanWebView.this.webInterface.downloadFile(filename, downloadUrl);
            } catch (Exception ignored) {
            }
        });

        // Only the vertical delta is passed on to the host's scroll listener.
        this.webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScrolled(int dx, int dy, int oldScrollX, int oldScrollY) {
                if (QuanWebView.this.scrollListener != null) {
                    QuanWebView.this.scrollListener.onScrolled(dy);
                }
            }
        });
    }

    public void setReloadListener(final RefreshListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public WebView getWebView() {
        return this.webView;
    }

    public String getUrl() {
        return this.url;
    }

    public void setLoadListener(final LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void resetWebInterface() {
        setWebActivityCallback(null);
    }

    /**
     * Does nothing before the web view exists, so call it after inflation. A null callback makes
     * this view the handler of page requests; the new interface replaces the one the web view had,
     * and loadPage loads nothing until one is set.
     */
    public void setWebActivityCallback(WebActivityCallback callback) {
        if (webView == null){
            return;
        }
        if (callback==null){
            this.webInterface = new BaseWebInterface(this.getContext(), this.webView, this);

        }else {
            this.webInterface = new BaseWebInterface(this.getContext(), this.webView, callback);

        }
        this.webView.setJavascriptInterface(this.webInterface);
    }

    // Shows the error view when the page has not finished loading in time.
    protected void initTimeoutTask() {
        // Runs once per armed load, 30 seconds after loadPage posted it, on the main thread; it
        // also stops any refresh spinner.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                QuanWebView.this.refreshPending = true;
                QuanWebView.this.loadError = true;
                if (QuanWebView.this.pullToRefreshWebView != null) {
                    QuanWebView.this.pullToRefreshWebView.onRefreshComplete();
                }
                QuanWebView.this.hideWebView();
                QuanWebView.this.hideLoadingPage();
                QuanWebView.this.showErrorView();
            }
        };
    }

    /**
     * When true, loadPage hands the url and JSON to WebViewHelper.postJson; when false it calls
     * loadUrl, with the header map if the JSON has content.
     */
    private boolean useJsBridge;
    /**
     * JSON object text whose top-level keys are merged into the request JSON; it stays in effect
     * for later loads until another loadUrlWithParams replaces it.
     */
    private String extraParams;

    /**
     * Sets the bridge mode, so the page goes through postJson with the extra keys merged in.
     */
    public void loadUrlWithParams(String url, String extraParams, boolean withCommonParams){
        this.url = url;
        this.useJsBridge = true;
        this.withCommonParams = withCommonParams;
        this.extraParams = extraParams;
        loadPage();
    }

    /**
     * Leaves extraParams from an earlier loadUrlWithParams call in place; its keys still enter the
     * JSON, which on this path only decides whether the header form of loadUrl is used.
     */
    public void loadUrl(final String url, final boolean withCommonParams) {
        this.useJsBridge = false;
        this.url = url;
        this.withCommonParams = withCommonParams;
        this.loadPage();
    }

    /**
     * Needs both the web view and the interface, and returns silently otherwise. Example: with
     * withCommonParams true and extraParams {"a":1}, json holds the common-parameter entry plus
     * a=1, while the header carries only the common parameters as text.
     */
    protected void loadPage() {
        if (this.webView == null || this.webInterface == null) {
            return;
        }
        if (!this.pageLoaded) {
            this.loadError = false;
            this.showLoadingPage();
            this.hideErrorView();
            this.hideWebView();
        }
        this.onRefreshComplete();
        this.refreshPending = false;
        // Removing before posting leaves a single pending timeout when loads follow one another;
        // 30000 ms equals timeoutMillis.
        if (this.handler != null && this.timeoutTask != null) {
            this.handler.removeCallbacks(this.timeoutTask);
            this.handler.postDelayed(this.timeoutTask, 30000L);
        }
        // Any exception, such as extraParams that is not valid JSON, skips the load silently; the
        // timeout posted above still fires after 30 seconds and shows the error view.
        try {
            JSONObject json = new JSONObject();
            HashMap<String, String> header = new HashMap<String, String>();
            // The same base parameters go in twice: as a JSON value for the body and as a string
            // in the header map.
            if (this.withCommonParams) {
                json.put(StringDecoder.decode(new byte[0], new byte[0]),
                        NetParamsBuilder.getBaseParam(this.getContext().getApplicationContext()));
                header.put(StringDecoder.decode(new byte[0], new byte[0]),
                        NetParamsBuilder.getBaseParam(this.getContext()).toString());

            }

            // Top-level keys from extraParams overwrite same-named keys already in json, including
            // the common-parameter key.
            if (this.extraParams != null && !TextUtils.isEmpty(this.extraParams)) {
                JSONObject extraObj = new JSONObject(this.extraParams);
                Iterator<String> keys = extraObj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = extraObj.get(key);
                    json.put(key, value);
                }
            }
            if (useJsBridge){
                WebViewHelper.postJson(this.webView, this.url, json);
            }else {
                String jsonString = json.toString();
                // Empty JSON text, or text equal to the fixed decoded string, loads the bare url;
                // otherwise the header map is sent with it. The analytics helper is told of the
                // same call either way.
                if (TextUtils.isEmpty(jsonString) || jsonString.equals(StringDecoder.decode(new byte[0],new byte[0]))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(this.webView, url);
                }else {
                    this.webView.loadUrl(url, header);
                    SensorsDataAutoTrackHelper.loadUrl2(this.webView, url, header);
                }

            }
        } catch (Exception ex) {
        }
    }

    public boolean canGoBack() {
        return this.webView != null && this.webView.canGoBack();
    }

    public void goBack() {
        if (this.webView != null) {
            this.webView.goBack();
        }
    }

    public void reloadWebView() {
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibilityHelper.show(this.webView);
    }

    protected void hideWebView() {
        ViewVisibilityHelper.hide(this.webView);
    }

    protected void showRefreshView() {
        ViewVisibilityHelper.show(this.pullToRefreshWebView);
    }

    protected void hideRefreshView() {
        ViewVisibilityHelper.hide(this.pullToRefreshWebView);
    }

    @Override
    public void showLoadingPage() {
        // Only the main loading view is shown here, while hideLoadingPage hides both it and the
        // game loading view.
        if (!this.loadingSuppressed) {
            ViewVisibilityHelper.show(this.loadingView);
        }
    }

    @Override
    public void hideLoadingPage() {
        ViewVisibilityHelper.hide(this.loadingGameView);
        ViewVisibilityHelper.hide(this.loadingView);
    }

    /**
     * Ignored before the refresh layout is bound and after release.
     */
    @Override
    public void enablePullToRefresh(final boolean enabled) {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.setEnableRefresh(enabled);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enabled) {
        // Only forwarded; with no listener set, the page's request has no effect.
        if (loginReloadListener!=null){
            loginReloadListener.onReloadWhenLogin(enabled);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enabled) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enabled) {
        // Only forwarded to the host's listener; without one the request has no effect.
        if (resumePauseListener!=null){
            resumePauseListener.onResumeStateChanged(enabled);
        }
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enabled) {

    }

    @Override
    public void pullToRefresh() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.autoRefresh();
        }
    }

    /**
     * This view has no activity of its own to report, so callers of the callback get null.
     */
    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    protected JSONObject getExtraData() {
        return null;
    }

    @Override
    public void onRefreshComplete() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.onRefreshComplete();
        }
    }

    @Override
    public void updateCoveredActionBar(JSONObject actionParams) {

    }

    @Override
    public void updateTipStatus(int statusBarColor) {

    }

    @Override
    public void setActionButtons(String actionParams) {

    }

    @Override
    public void close() {

    }

    protected void showErrorView() {
        ViewVisibilityHelper.show(this.errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityHelper.hide(this.errorView);
    }

    @Override
    public void reload() {
        this.loadPage();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return this.feedAdContainer;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to the origin {0, 0} once the refresh layout is gone, for example after
        // release.
        final int[] location = {0, 0};
        if (this.pullToRefreshWebView == null) {
            return location;
        }
        return this.pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    /**
     * Drops views, interface and listeners; afterwards loadPage returns early because webView and
     * webInterface are null, and goBack, reload and the lifecycle calls do nothing.
     */
    public void release() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.onRefreshComplete();
            this.pullToRefreshWebView.clearAnimation();
            this.pullToRefreshWebView = null;
        }
        if (this.webView != null) {
            WebViewHelper.destroyWebView(this.webView);
            this.webView = null;
        }
        if (this.webInterface != null) {
            this.webInterface.destory();
            this.webInterface = null;
        }
        if (this.loadingView != null) {
            this.loadingView.clearAnimation();
            this.loadingView = null;
        }
        if (this.errorView != null) {
            this.errorView.setOnRetryClickListener(null);
            this.errorView = null;
        }
        this.setLoadListener(null);
        this.setFileChooserListener(null);
        // With handler and task null, later loads no longer arm a timeout.
        this.handler = null;
        this.timeoutTask = null;
    }

    public interface LoadListener {
        public abstract void onLoaded();
    }

    public interface RefreshListener {
        public abstract void onRefresh();
    }

    /**
     * Both file chooser callbacks are passed to the listener set by the host; without one, this
     * view passes the request on to nothing.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (this.fileChooserListener != null) {
            this.fileChooserListener.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        if (this.fileChooserListener != null) {
            this.fileChooserListener.showFileChooserCallBack(uploadMsg);
        }
    }

    private BaseWebChromeClient.FileChooserCallback fileChooserListener;

    public void setFileChooserListener(final BaseWebChromeClient.FileChooserCallback fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    private ResumePauseListener resumePauseListener;

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    /**
     * Receives the flag the page sends through enableOnResumeOnPause.
     */
    public interface ResumePauseListener{
        void onResumeStateChanged(boolean status);
    }
    private LoginReloadListener loginReloadListener;

    public void setLoginReloadListener(LoginReloadListener loginReloadListener) {
        this.loginReloadListener = loginReloadListener;
    }

    /**
     * Receives the flag the page sends through enableReloadWhenLogin.
     */
    public interface LoginReloadListener{
        void onReloadWhenLogin(boolean status);
    }

    private ScrollListener scrollListener;

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * dy is the vertical delta reported by the web view's scroll callback.
     */
    public interface ScrollListener{
        void onScrolled(int dy);
    }

    /**
     * The host calls these from its own lifecycle; both do nothing once the web view is gone.
     */
    public void resumeWebView() {
        if (this.webView != null){
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (this.webView != null){
            webView.onPause();
        }
    }
}
