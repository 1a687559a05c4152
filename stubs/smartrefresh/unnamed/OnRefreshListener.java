// Stands in for SmartRefreshLayout 1.x's listener.OnRefreshListener (under the name the code imports).
package unnamed;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
