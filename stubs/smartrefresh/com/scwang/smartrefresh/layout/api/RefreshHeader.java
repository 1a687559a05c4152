// Stands in for SmartRefreshLayout 1.x's api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface RefreshHeader extends RefreshInternal {
}
