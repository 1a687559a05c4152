/*
 * Debug screen that loads a decoded URL into a pull-to-refresh web view and exercises
 * BaseWebInterface's ad calls directly. It builds two JSON parameter sets, asks the interface to
 * load an ad view for each, and shows both ten seconds later on the main thread. As the
 * WebActivityCallback it leaves most hooks empty. It returns only the ad container, the web view's
 * screen position and itself as the activity.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebActivityCallback;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MainHandlerUtils;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebActivityCallback {
    private CommonPullToRefreshWebView pullToRefreshWebView;
    /**
     * This container is handed to callers through getFeedAdContainer.
     */
    private FeedAdContainerView mFlAdContainer;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }

    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same load to the analytics SDK after the real loadUrl call.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);

        // The activity is passed both as the host and as the callback, so the interface reaches
        // the overrides below.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);
        try{
            JSONObject params = new JSONObject();
            // Each set holds five numeric entries under decoded keys. The same objects are later
            // passed to showAdView, so they must not be changed between load and show.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(params);
            JSONObject params1 = new JSONObject();
            params1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            params1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            params1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            params1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            params1.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(params1);
            //10秒后展示广告
            MainHandlerUtils.postDelayed(() -> {
                try{
                    baseWebInterface.showAdView(params);
                    baseWebInterface.showAdView(params1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }, 10000L);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The empty overrides below ignore the page's requests for closing, refresh, reload, loading
     * pages, title and button changes.
     */
    @Override
    public void close() {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean reload) {

    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enableOnBackPressed(boolean enable) {

    }

    @Override
    public void reload() {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    /**
     * No path or push-arrival ID exists for this screen, so null is returned.
     */
    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject jsonObject) {

    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0,0} when the view has not been found yet, that is, before initView runs.
        int[] location = {0,0};
        if(pullToRefreshWebView == null){
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateTipStatus(int status) {

    }
}
