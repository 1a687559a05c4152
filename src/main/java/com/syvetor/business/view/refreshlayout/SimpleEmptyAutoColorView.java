/*
 * Empty-state view inflated from a layout with three children: a loading indicator, an error panel
 * and a retry control that callers wire through setOnRetryClickListener. Loading and error never
 * show together, because showing one hides the other, while hideLoading only hides the indicator.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.business.R;

public class SimpleEmptyAutoColorView extends EmptyView {

    private final View loadingView;

    private final View errorView;

    private final View retryView;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.business_simple_empty_view, this);
        loadingView = findViewById(R.id.empty_loading_view);
        errorView = findViewById(R.id.empty_error_view);
        retryView = findViewById(R.id.empty_retry_btn);
        // Both start hidden, so the view stays blank until showLoading or showError is called; the
        // retry view keeps whatever visibility the layout gives it.
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryView.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        errorView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }

    @Override
    public void showError() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }
}
