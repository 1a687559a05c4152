/*
 * Shows a web page inside a dialog-style activity with a transparent background that becomes
 * opaque once the page finishes loading. onCreate reads the launch parameters, starts a 30-second
 * timeout, shows the loading indicator and sends the request, either as a JSON POST or as a GET
 * with optional headers. The hasError, timeout and loadSuccess flags are shared by the progress
 * callback, the error callback, the timeout runnable and the retry button. When progress reaches
 * 100, these flags decide whether the content or the error view is shown. Through
 * WebActivityCallback, page script can close the dialog, reload it, and turn on resume/pause and
 * back-press forwarding.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetParamsBuilder;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActivityCallback;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BuildFlags;
import unnamed.ErrorLogger;

/*
 * WebView Dialog版本的Activity,webView 备注：带Dialog字段名字的逻辑属于Dialog webview,之后其他地方需要弹Dialog 可以参考
 */
public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebActivityCallback {

    /**
     * Public extra keys that callers put values under; initData reads url, usePost, withHead and
     * data back with these keys.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_URL = StringDecoder.decode(new byte[]{},new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Controls the progress and error logging and is also passed to WebViewHelper.configure.
     */
    private final boolean DEBUG = BuildFlags.isDebug();
    private final String TAG = getClass().getSimpleName();
    //超时时间
    private final long LOAD_TIME_OUT = 30 * 1000;
    /**
     * usePost and withHead choose how postUrlData sends the request; takeOverBackPressed and
     * callbackWhenResumAndPause can later be switched by the page through enableOnBackPressed and
     * enableOnResumeOnPause.
     */
    protected boolean usePost;
    protected boolean withHead;
    protected String url;
    protected String data;
    protected boolean takeOverBackPressed;
    protected boolean callbackWhenResumAndPause;

    private BaseWebInterface webAppInterface;
    private BaseWebView contentWebView;
    private CommonErrorView carNoDataView;
    private ImageView closeButton;
    private View backgroundView;
    /**
     * A Handler created with no arguments binds to the creating thread's Looper, which is the main
     * thread here, so timeoutRunnable runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Set by onReceivedError, by an offline progress check or by the timeout, and read when
     * progress reaches 100 to pick between the content and the error view.
     */
    private boolean hasError = false;
    /**
     * Becomes true only after a load completes without error; onBackPressed forwards back presses
     * to the page only while this holds.
     */
    private boolean loadSuccess = false;
    /**
     * Marks that the timeout already showed the error view, so the next progress-100 callback is
     * skipped once.
     */
    private boolean timeout = false;
    private Runnable timeoutRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData must run before postUrlData, and initView before it too, because postUrlData
        // needs url and contentWebView; the timeout runnable must exist before it is posted below.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        //初始化Runable,并发送handler准备 超时倒数计时
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable,LOAD_TIME_OUT);

        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            url = intent.getStringExtra(KEY_URL);
            // Both flags default to true, so a bare Intent results in a POST with base params;
            // these reads overwrite any value set earlier.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // Keeps the dimmed backdrop fully transparent while loading; the progress callback raises
        // the alpha to 255 at 100%.
        backgroundView.getBackground().setAlpha(0);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = (CommonErrorView) findViewById(R.id.no_data_view);
        // Retrying resets the flags and views, restarts the 30-second countdown and sends the
        // request again; it does nothing once the web view or the interface is gone.
        carNoDataView.setOnRetryClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //重新加载
                if(contentWebView!=null && webAppInterface!=null){
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if(handler!=null && timeoutRunnable!=null){
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        //设置背景透明(dialog 版)
        contentWebView.setBackgroundColor(Color.TRANSPARENT);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.configure(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}) + newProgress);
                }
                // Decides the final state of a load. For example, onReceivedError sets hasError,
                // then progress reaches 100, so the error view is shown and hasError is cleared so
                // the next load starts clean.
                if (newProgress >= 100) {
                    //加载完成才显示关闭按钮
                    closeButton.setVisibility(View.VISIBLE);
                    //打开背景透明，使用背景色 （dialog 版）
                    backgroundView.getBackground().setAlpha(255);
                    // The timeout runnable has already swapped in the error view, so only the flag
                    // is consumed here and the visible state stays as it is.
                    if(timeout){
                        //超时已经处理过了
                        timeout = false;
                        return;
                    }
                    if(!hasError){
                        //加载成功
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    }else{
                        //出错
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }

                    // The load has finished either way, so the pending timeout is cancelled.
                    if(handler!=null && timeoutRunnable!=null){
                        handler.removeCallbacks(timeoutRunnable);
                    }

                }else {
                    //判断网络是否断开
                    boolean isNetworkAvailable = DeviceInfo.isNetworkAvailable(
                            getApplicationContext());
                    // Any progress update below 100 while the device is offline marks the load as
                    // failed.
                    if(!isNetworkAvailable){
                        hasError = true;
                    }
                }
            }

        });

        contentWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper.handleUrl accepts are not loaded here. Every other URL
                // is loaded in this view with its flags reset. Returning true in both cases means
                // the WebView never navigates on its own.
                if (WebViewHelper.handleUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }
        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView,this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Resets the load flags and sends the request. With POST, the body is a JSON object holding
     * the base params (when withHead is set) plus every top-level key from data; keys in data
     * replace a key with the same name. With GET, the same values go into request headers instead.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (withHead) {
                    jsonObject.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetParamsBuilder.getBaseParam(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    // data must be a JSON object string. If it cannot be parsed, the exception is
                    // caught and the body sent is whatever was put before the failure.
                    JSONObject dataJsonObject = new JSONObject(data);
                    for (Iterator it = dataJsonObject.keys(); it.hasNext(); ) {
                        String key = (String) it.next();
                        jsonObject.put(key, dataJsonObject.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, jsonObject);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            if (withHead) {
                // Headers take only strings, so the base params object is sent as its toString
                // text.
                hashMap.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetParamsBuilder.getBaseParam(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                hashMap.put(StringDecoder.decode(new byte[]{},new byte[]{}), data);
            }
            // With neither head params nor data, a plain loadUrl without headers is used.
            if (hashMap.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else{
                contentWebView.loadUrl(url, hashMap);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, hashMap);
            }
        }
    }

    /**
     * 初始化 超时 Runnable
     */
    private void initTimeoutRunable(){
        // Runs 30 seconds after the last post unless the progress-100 path cancels it first. It
        // sets both timeout and hasError and switches to the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    ErrorLogger.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                timeout = true;
                hasError = true;
                //说明超过了设定的倒数计时时间
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView(){
        if(contentWebView!=null && contentWebView.getVisibility()!=View.VISIBLE){
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView(){
        // INVISIBLE keeps the web view's layout space, while hideNoDataView uses GONE; both
        // helpers skip null views and redundant visibility changes.
        if(contentWebView!=null && contentWebView.getVisibility()!=View.INVISIBLE){
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView(){
        if(carNoDataView!=null && carNoDataView.getVisibility()!=View.VISIBLE){
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }


    private void hideNoDataView(){
        if(carNoDataView!=null && carNoDataView.getVisibility()!=View.GONE){
            carNoDataView.setVisibility(View.GONE);
        }
    }


    @Override
    public void close() {
        //关闭Acitvity
        finish();
    }

    @Override
    public void enableOnResumeOnPause(boolean enableOnResumeOnPause) {
        this.callbackWhenResumAndPause = enableOnResumeOnPause;
    }

    @Override
    public void enableOnBackPressed(boolean enableOnBackPressed) {
        this.takeOverBackPressed = enableOnBackPressed;
    }


    @Override
    public void reload() {
        // Only resends the request; the loading indicator, the shown views and the timeout
        // countdown are left as they are.
        postUrlData();
    }

    @Override
    public int[] getWebViewLocationOnScreen(){
        // The coordinates come from getLocationInWindow, so they are relative to the window; {0,0}
        // is returned once the web view has been destroyed.
        int[] locations = new int[]{0,0};
        BaseWebView contentWebView = this.contentWebView;
        if(contentWebView==null){
            return locations;
        }
        contentWebView.getLocationInWindow(locations);
        return locations;
    }

    /**
     * The web view is nulled after destruction, so the second of the calls from
     * onDetachedFromWindow and onDestroy does nothing.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the page's script hook only when the page has enabled resume/pause callbacks.
        if(callbackWhenResumAndPause){
            WebViewHelper.evaluateJs(contentWebView,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause){
            WebViewHelper.evaluateJs(contentWebView,StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onBackPressed() {
        if(takeOverBackPressed){
            // A back press goes to the page only after a successful, error-free load; otherwise,
            // or when forwarding is off, the default back behaviour finishes the activity.
            if (contentWebView != null && loadSuccess && !hasError) {
                WebViewHelper.evaluateJs(contentWebView,StringDecoder.decode(new byte[]{},new byte[]{}));
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // The interface is destroyed after the web view so the page cannot reach it any more.
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if(carNoDataView!=null){
            carNoDataView.setOnRetryClickListener(null);
            carNoDataView = null;
        }

        // Removes the pending timeout so it cannot touch released views after destruction.
        if(handler!=null){
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;

    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same alpha animation when leaving as onCreate used when entering.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
    }

    /**
     * This dialog version does not use this or the callbacks below, which return null or an empty
     * title or do nothing.
     */
    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonInfo) {

    }

    @Override
    public void setActionButtons(String jsonObject) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void pullToRefresh(){

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enablePullToRefresh(boolean enablePullToRefresh) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enableReloadWhenLogin) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enableUploadAdSdkStatistic) {

    }

    @Override
    public void updateTipStatus(int tip_status) {

    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }
}
