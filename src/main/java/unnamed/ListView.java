/*
 * Callbacks a paged list is driven by: page data, finish signals, end of data and errors.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表页面：刷新得到第一页，加载更多得到后面的页
 */
public interface ListView<Data> {
    void onRefreshData(List<Data> dataList);

    void onLoadMoreData(List<Data> dataList);

    void finishRefresh();

    void finishLoadMore();

    void onNoMoreData();

    void onRefreshError(String msg);

    void onLoadMoreError(String msg);
}
