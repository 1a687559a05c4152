// Stands in for SmartRefreshLayout 1.x's listener.OnLoadMoreListener (under the name the code imports).
package unnamed;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
