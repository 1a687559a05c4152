/*
 * Runs paged list loading for a ListView: refresh sets currentPage back to firstPage and calls the
 * subclass's load. Results come back through onSuccess or onDataLoaded, and errors through onError
 * or postError. Whether currentPage equals firstPage decides if the view's refresh or load-more
 * callbacks fire. currentPage only moves forward after a non-empty page below largestPage. Calls
 * kept in disposables are cancelled together by cancelRequests.
 */
package unnamed;

import com.syvetor.business.net.ApiCall;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 列表
 **/

public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements Presenter {
    protected IView view;
    protected int firstPage = 1;
    protected int currentPage;
    protected List<ApiCall> disposables = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void cancelRequests() {
        for (ApiCall apiCall : disposables) {
            ApiCall.cancel(apiCall);
        }
    }

    public void refresh() {
        currentPage = firstPage;
        load();
    }

    public abstract void load();

    /**
     * A null list counts as empty. Example with firstPage 1 and largestPage 3: at currentPage 1
     * with items, the refresh callbacks fire and currentPage becomes 2. At currentPage 3 with
     * items, the page is shown, currentPage stays 3 and onNoMoreData fires.
     */
    protected void onDataLoaded(int largestPage, List<Data> dataList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (currentPage == firstPage) {
            view.onRefreshData(dataList);
            view.finishRefresh();
        } else {
            view.onLoadMoreData(dataList);
            view.finishLoadMore();
        }
        if (dataList.isEmpty()) {
            view.onNoMoreData();
        } else {
            if (currentPage < largestPage) {
                currentPage++;
            } else {
                view.onNoMoreData();
            }
        }
    }

    /**
     * Integer.MAX_VALUE as largest page means only an empty list ends paging. An exception from
     * the view callbacks is turned into an error report.
     */
    protected void onSuccess(List<Data> dataList) {
        try {
            onDataLoaded(Integer.MAX_VALUE, dataList);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void onError(String msg) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.onRefreshError(msg);
        } else {
            view.finishLoadMore();
            view.onLoadMoreError(msg);
        }
    }

    private void deliverError(final String msg) {
        onError(msg);
    }

    /**
     * Switches to the main thread before the view callbacks run, so background callbacks can call
     * it.
     */
    protected void postError(final String msg) {
        MainHandlerUtils.runOnUiThread(() -> BaseListPresenter.this.deliverError(msg));
    }

}
