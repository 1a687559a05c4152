/*
 * Joins the refresh and load-more callbacks so one object can implement both.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
