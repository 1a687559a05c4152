/*
 * Single-method callback that receives the VipgiftRefreshLayout it was triggered on.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftLoadMoreListener {
    void onVipgiftLoadMore(VipgiftRefreshLayout refreshLayout);
}
