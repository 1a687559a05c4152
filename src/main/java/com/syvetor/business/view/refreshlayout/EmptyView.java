/*
 * Subclasses supply the three states. Only the one-argument constructor exists, so a subclass
 * needs its own (Context, AttributeSet) constructor to be inflated from XML.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 列表为空时显示的view：加载中、加载失败
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    public abstract void hideLoading();

    public abstract void showError();
}
