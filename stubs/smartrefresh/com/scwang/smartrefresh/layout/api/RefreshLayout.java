// Stands in for SmartRefreshLayout 1.x's api.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
