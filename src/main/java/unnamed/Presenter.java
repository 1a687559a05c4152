package unnamed;

/**
 * 页面的presenter：加载提示与取消请求
 */
public interface Presenter {
    void showLoading();

    void hideLoading();

    void cancelRequests();
}
