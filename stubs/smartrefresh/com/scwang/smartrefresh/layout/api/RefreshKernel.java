// Stands in for SmartRefreshLayout 1.x's RefreshKernel: what a header may ask of its layout.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    void setState(RefreshState state);

    void moveSpinner(int spinner, boolean isDragging);

    ValueAnimator animSpinner(int endSpinner, int duration);

    void finishTwoLevel();
}
