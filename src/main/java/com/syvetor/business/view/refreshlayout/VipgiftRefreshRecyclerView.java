/*
 * Refresh layout that builds its own RecyclerView as content and runs load-more through a
 * BaseQuickAdapter instead of the layout's footer, which stays disabled and replaced by a hidden
 * one. XML attributes read at construction pick a linear layout manager, a no-more-data text, an
 * empty/error view and the header/footer-with-empty flags; these are kept and applied in
 * setAdapter, while setters apply them to the adapter at once if it is already set. The
 * RecyclerView exists only after onFinishInflate, so setAdapter and getRecyclerView must come
 * after inflation. A scroll listener reports the reading position to an optional
 * UpdateFlowNumCallback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout{

    /**
     * Values of the layout_manager attribute; only the linear value makes initAttrs create a
     * manager, any other leaves mLayoutManager null until setLayoutManager is called.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;

    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView recyclerView;

    private BaseQuickAdapter adapter;

    /**
     * Set as the adapter's empty view and also driven directly by showLoading, showErrorPage and
     * the hideLoading calls in finishRefresh and finishLoadMore.
     */
    private EmptyView emptyView;

    /**
     * Kept because the RecyclerView that uses it is built later, in onFinishInflate.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    private boolean isEnableRefresh=true;

    /**
     * Load-more flag for the adapter, applied in setAdapter and by setEnableLoadMore.
     */
    private boolean isEnableLoadMore=true;

    private boolean isHeadAndEmptyEnable;

    private boolean isFootAndEmptyEnable;

    private SimpleLoadMoreView loadMoreDataView;
    private UpdateFlowNumCallback updateFlowNumCallback;

    /**
     * onListEmpty fires when the first item's top is near the screen top or the adapter has no
     * data, onScrolledUp on upward scrolls, and onFlowNumChanged with the 1-based first visible
     * position and the data count.
     */
    public interface UpdateFlowNumCallback {
        void onListEmpty();
        void onScrolledUp();
        void onFlowNumChanged(int number, int totolNumber);
    }

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // The parent's init calls setEnableLoadMore(false), which dispatches to this class's
        // override and only touches the adapter flag (that field's initializer then sets it back
        // to true), so the layout's own load-more is switched off here through super.
        super.setEnableLoadMore(false);

        setOverScrollMode(OVER_SCROLL_NEVER);

        // Views built in code without attributes get no empty view, no no-more-data view and no
        // layout manager from here.
        if (attrs == null) {
            return;
        }

        TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);

        int mLayoutManagerType = mTypedArray.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);

        boolean showNoMoreDataView = mTypedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);

        boolean showEmptyView = mTypedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);

        isHeadAndEmptyEnable = mTypedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
        isFootAndEmptyEnable = mTypedArray.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);

        String commonNoMoreHint = mTypedArray.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
        mTypedArray.recycle();

        if (showNoMoreDataView) {
            // An absent or empty hint attribute falls back to the decoded default text.
            if (TextUtils.isEmpty(commonNoMoreHint)) {
                commonNoMoreHint = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            loadMoreDataView = new SimpleLoadMoreView();
            loadMoreDataView.setNoMoreDataText(commonNoMoreHint);
        }

        if (showEmptyView) {
            emptyView = new SimpleEmptyAutoColorView(getContext());
            ((SimpleEmptyAutoColorView) emptyView).setOnRetryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (mLayoutManagerType == LINEAR_LAYOUT_MANAGER) {
            mLayoutManager = new LinearLayoutManager(getContext());
        }
    }

    @Override
    public void onFinishInflate() {
        // The RecyclerView is added before super.onFinishInflate so the base layout's own inflate
        // pass finds it among its children; mLayoutManager may still be null here.
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(contentLayoutParams);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                        //第一条数据顶部仍在屏幕高度1/3以内
                        if(linearLayoutManager.findFirstVisibleItemPosition() == 0
                                && layoutManager.findViewByPosition(0) != null
                                && (Math.abs(layoutManager.findViewByPosition(0).getTop()) < DisplayUtils.getScreenHeight() / 3)){
                            updateFlowNumCallback.onListEmpty();
                        } else {
                            notifyFlowNum(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            private void notifyFlowNum(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                if (dy < 0) {
                    updateFlowNumCallback.onScrolledUp();
                } else {
                    // Reads the adapter without a check, so reporting depends on setAdapter having
                    // been called before the list scrolls.
                    int itemCount = adapter.getData().size();
                    if (itemCount > 0) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // findFirstVisibleItemPosition is 0-based and -1 when nothing is
                            // visible; adding 1 makes it 1-based, and positions can exceed the
                            // data size because they count header rows, so with 20 items a value
                            // of 25 is clamped to 20, and the -1 case becomes 0 and is dropped by
                            // the check below.
                            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                            firstVisibleItemPosition = firstVisibleItemPosition > itemCount ? itemCount : firstVisibleItemPosition;
                            if (firstVisibleItemPosition > 0) {
                                updateFlowNumCallback.onFlowNumChanged(firstVisibleItemPosition, itemCount);
                            }
                        }
                    } else {
                        updateFlowNumCallback.onListEmpty();
                    }
                }
            }
        });
        // The footer is set after the base inflate pass so this hidden footer is the one the
        // layout ends up with.
        addView(recyclerView);
        super.onFinishInflate();

        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }

    public void setUpdateFlowNumCallback(UpdateFlowNumCallback updateFlowNumCallback) {
        this.updateFlowNumCallback = updateFlowNumCallback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * The adapter is re-bound after the manager changes so it attaches to the RecyclerView again.
     */
    public void setLayoutManager(RecyclerView.LayoutManager manager){
        this.mLayoutManager = manager;
        if(recyclerView != null){
            recyclerView.setLayoutManager(manager);
            if(adapter != null){
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener onVipgiftLoadMoreListener) {
        this.onVipgiftLoadMoreListener=onVipgiftLoadMoreListener;
        if(adapter!=null){
            setOnLoadMoreListener(onVipgiftLoadMoreListener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        // The parent stores this wrapper as onVipgiftRefreshListener, so every refresh, including
        // one from showLoadingRefresh, shows loading in the empty view before the caller's
        // listener runs.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onVipgiftRefresh(VipgiftRefreshLayout refreshLayout) {
                showLoading();
                listener.onVipgiftRefresh(refreshLayout);
            }
        });
    }

    /**
     * A null listener leaves any earlier adapter listener in place.
     */
    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener){
        if(listener==null){
            return;
        }
        if(adapter!=null){
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onVipgiftLoadMore(VipgiftRefreshRecyclerView.this);
                }
            },recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {
        // Loading is shown in the empty view before the layout decides whether a refresh starts.
        showLoading();
        return super.autoRefresh();
    }

    /**
     * 默认的finishRefresh 不包含load more 的关闭
     * @return
     */
    @Override
    public VipgiftRefreshLayout finishRefresh() {
        // Ends only the pull-to-refresh; the adapter's load-more state is left as it is.
        super.finishRefresh();

        if(emptyView!=null) {
            emptyView.hideLoading();
        }
        return this;
    }

    /**
     * 结束 adapter 的加载更多
     */
    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        // Ends the adapter's load-more, not the layout's; that one is ended by
        // finishOutsideLoadMore.
        adapter.loadMoreComplete();

        if(emptyView!=null) {
            emptyView.hideLoading();
        }
        return this;
    }

    public void setAdapter(BaseQuickAdapter adapter){
        this.adapter=adapter;
        // The stored flags, listener and views are applied before the adapter is attached, and
        // recyclerView must already exist, so this needs onFinishInflate to have run.
        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable,isFootAndEmptyEnable);

        if(onVipgiftLoadMoreListener!=null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if(emptyView!=null) {
            setEmptyView(emptyView);
        }
        if(loadMoreDataView != null){
            this.adapter.setLoadMoreView(loadMoreDataView);
        }

        // The adapter asks for more data when the list is within three items of its end instead of
        // waiting for the last one.
        this.adapter.setPreLoadNumber(3);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 头部与空白view 是否同时显示
     * @param b
     */
    public void setHeaderAndEmptyEnable(final boolean b) {
        isHeadAndEmptyEnable = b;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(b);
        }
    }
    public void setFootAndEmptyEnable(final boolean is){
        isFootAndEmptyEnable = is;
        if (adapter != null) {
            // Both flags go through together, so the stored head flag is reapplied with the new
            // foot flag.
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        }
    }

    /**
     * 自定义的加载更多提示view
     * @param loadMoreDataView
     */
    public void setLoadMoreView(SimpleLoadMoreView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if(adapter!=null){
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    /**
     * 自定义的空白view
     * @param emptyView
     */
    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if(adapter != null){
            adapter.setEmptyView(emptyView);
        }
    }

    /**
     * 没有更多数据
     */
    public void showNoMoreData(){
        if(adapter != null){
            adapter.loadMoreEnd();
        }
    }

    public void showLoadMoreFail(String message) {
        if(loadMoreDataView != null){
            // The message only reaches a load-more view that exists; without one the failure is
            // still shown.
            loadMoreDataView.setFailPromptText(message);
        }
        showLoadMoreFail();
    }

    /**
     * 结束加载更多数据，失败
     */
    public void showLoadMoreFail(){
        if(adapter != null){
            adapter.loadMoreFail();
        }
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enableRefresh) {
        // Also runs from the parent's constructor before this class's initializers, after which
        // the field initializer resets it to true.
        this.isEnableRefresh=enableRefresh;
        super.setEnableRefresh(enableRefresh);
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enableLoadMore) {
        // Changes only the adapter's load-more; the layout's own load-more is controlled through
        // setOutsideEnableLoadMore.
        this.isEnableLoadMore=enableLoadMore;
        if(adapter!=null) {
            adapter.setEnableLoadMore(enableLoadMore);
        }
        return this;
    }

    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enableLoadMore) {
        // Switches the layout-level load-more, separate from the adapter's load-more.
        super.setEnableLoadMore(enableLoadMore);
        return this;
    }

    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * 在请求数据之前，主动调用该函数，显示加载中
     */
    public void showLoading(){
        if(emptyView!=null){
            emptyView.showLoading();
        }
    }

    /**
     * 在错误页面，刷新请求数据
     */
    public void showLoadingRefresh() {
        showLoading();
        // The stored listener is the wrapper from setOnVipgiftRefreshListener, so loading is shown
        // again just before the caller's listener runs.
        if(onVipgiftRefreshListener != null){
            onVipgiftRefreshListener.onVipgiftRefresh(VipgiftRefreshRecyclerView.this);
        }
    }

    /**
     * 显示错误页面
     */
    public void showErrorPage(String errorMessage) {
        if(emptyView!=null){
            emptyView.showError();
        }
    }

    /**
     * 启用采用默认的item 动画，添加/删除时候的动画
     */
    public void openDefaultAnimator(){
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 关闭默认item动画.
     */
    public void closeDefaultAnimator() {
        // Zero durations make item changes appear at once, and turning off change animations stops
        // notifyItemChanged from cross-fading the rows; this expects the RecyclerView to still
        // have an animator.
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }

}
