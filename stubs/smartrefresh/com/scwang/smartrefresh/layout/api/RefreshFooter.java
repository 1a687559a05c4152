// Stands in for SmartRefreshLayout 1.x's api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
