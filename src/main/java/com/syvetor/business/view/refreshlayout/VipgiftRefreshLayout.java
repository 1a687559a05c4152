/*
 * SmartRefreshLayout subclass that installs CommonSmartRefreshHeaderView, turns refresh on and the
 * layout's own load-more off at construction, and adapts the library's refresh and load-more
 * callbacks into the app's listener interfaces, which receive this layout. finishRefresh and
 * finishLoadMore only narrow the return type so calls can be chained on this class. autoRefresh
 * retries once after forcing the state back to None, so a refresh can be started even when the
 * first attempt is refused.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VipgiftRefreshLayout extends SmartRefreshLayout{

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;

    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    /**
     * Value handed to setEnableRefresh in init; VipgiftRefreshRecyclerView declares its own field
     * of the same name, which hides this one there.
     */
    protected boolean isEnableRefresh=true;
    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the constructor, so any subclass override of these setters is called before that
     * subclass's own field initializers have run.
     */
    private void init(){
        setRefreshHeader(new CommonSmartRefreshHeaderView(getContext()));
        setEnableRefresh(isEnableRefresh);
        setEnableFooterFollowWhenNoMoreData(true);
        setEnableLoadMore(false);
        setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * One object is registered through both setters, so it serves both the refresh and the
     * load-more callback.
     */
    public void setOnVipgiftRefreshLoadMoreListener(OnVipgiftRefreshLoadMoreListener onVipgiftRefreshLoadMoreListener) {
        setOnVipgiftRefreshListener(onVipgiftRefreshLoadMoreListener);
        setOnVipgiftLoadMoreListener(onVipgiftRefreshLoadMoreListener);
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener onVipgiftRefreshListener) {
        this.onVipgiftRefreshListener = onVipgiftRefreshListener;
        // The wrapper reads the field when the refresh fires, so whichever listener is stored at
        // that moment is the one called.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftRefreshListener.onVipgiftRefresh(VipgiftRefreshLayout.this);
            }
        });
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener = onVipgiftLoadMoreListener;
        super.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                VipgiftRefreshLayout.this.onVipgiftLoadMoreListener.onVipgiftLoadMore(VipgiftRefreshLayout.this);
            }
        });
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public VipgiftRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * If the base call returns false, the state is forced to None and the call made again, and the
     * second result is returned; a true first result is returned unchanged.
     */
    @Override
    public boolean autoRefresh() {
        boolean retVal = super.autoRefresh();
        if(!retVal){
            mState = RefreshState.None;
            retVal = super.autoRefresh();
        }
        return retVal;
    }
}
