/*
 * Single-method callback that receives the VipgiftRefreshLayout whose refresh triggered it.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshListener {
    void onVipgiftRefresh(VipgiftRefreshLayout refreshLayout);
}
