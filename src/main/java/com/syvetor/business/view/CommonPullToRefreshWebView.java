/*
 * Uses one BaseWebView as the refresh content. The setRefreshContent override keeps webView in
 * step with whatever content is set, which is why the constructor goes through it rather than
 * adding the view directly.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syvetor.business.view.refreshlayout.VipgiftRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The pages' web view with pull to refresh: a {@link VipgiftRefreshLayout} whose content is a
 * {@link BaseWebView}; refreshing ends with {@link #onRefreshComplete()}.
 */
public class CommonPullToRefreshWebView extends VipgiftRefreshLayout {

    private BaseWebView webView;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs the override below, so webView is assigned before the constructor returns.
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    /** Puts the web view in place of the current one (e.g. after its renderer was gone). */
    @Override
    public RefreshLayout setRefreshContent(View content) {
        // A content that is not a BaseWebView throws ClassCastException here before super is
        // called, so the old content stays in place.
        webView = (BaseWebView) content;
        return super.setRefreshContent(content);
    }

    public void onRefreshComplete() {
        // Ends the refresh started by the pull; nothing else here stops it.
        finishRefresh();
    }

    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} when no web view is set; otherwise getLocationOnScreen fills in x and y.
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
