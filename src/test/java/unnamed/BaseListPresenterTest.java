/*
 * Checks BaseListPresenter's paging callbacks through a view that records each call as a string,
 * in order. It uses a presenter whose load either reports the set error or hands over the set page
 * through onDataLoaded. The assertions show what counts as a full page: two items end without
 * noMore, while one item, or a null page, ends with it. A refresh reports through the refresh
 * callbacks and a plain load through the load-more ones. In every case, finishing comes before
 * data or error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The paging rules of list pages: first page refreshes, later pages load more, the last or an empty
 * page says no more data, and an error ends whichever of the two was running.
 */
public class BaseListPresenterTest {

    /**
     * Each call is stored as its name plus List.toString of the data, e.g. "refresh[a, b]".
     */
    static class RecordingView implements ListView<String> {
        final List<String> calls = new ArrayList<>();

        public void onRefreshData(List<String> dataList) { calls.add("refresh" + dataList); }
        public void onLoadMoreData(List<String> dataList) { calls.add("more" + dataList); }
        public void finishRefresh() { calls.add("finishRefresh"); }
        public void finishLoadMore() { calls.add("finishLoadMore"); }
        public void onNoMoreData() { calls.add("noMore"); }
        public void onRefreshError(String msg) { calls.add("refreshError " + msg); }
        public void onLoadMoreError(String msg) { calls.add("loadMoreError " + msg); }
    }

    static class PagedPresenter extends BaseListPresenter<RecordingView, String> {
        /**
         * The page the next load delivers; null gives the callbacks an empty list, seen as
         * "refresh[]".
         */
        List<String> nextPage;
        /**
         * When set, load reports this message instead of delivering nextPage.
         */
        String error;

        PagedPresenter(RecordingView view) {
            super(view);
        }

        @Override
        public void load() {
            if (error != null) {
                onError(error);
            } else {
                // With 2 here, the test shows a two-item page as full and a one-item page as the
                // last.
                onDataLoaded(2, nextPage);
            }
        }
    }

    @Test
    public void pagesUntilTheLastAndEndsTheRunningLoadOnError() {
        RecordingView view = new RecordingView();
        PagedPresenter presenter = new PagedPresenter(view);

        presenter.nextPage = Arrays.asList("a", "b");
        presenter.refresh();
        presenter.nextPage = Collections.singletonList("c");
        // A plain load after a refresh counts as load-more. Its single item, fewer than 2, also
        // ends with noMore.
        presenter.load();
        assertEquals(Arrays.asList("refresh[a, b]", "finishRefresh", "more[c]", "finishLoadMore", "noMore"), view.calls);

        view.calls.clear();
        presenter.error = "offline";
        // With the error set, the load-more path gives finishLoadMore then loadMoreError, and the
        // refresh path gives finishRefresh then refreshError.
        presenter.load();
        presenter.refresh();
        assertEquals(Arrays.asList("finishLoadMore", "loadMoreError offline", "finishRefresh", "refreshError offline"), view.calls);

        view.calls.clear();
        presenter.error = null;
        // Clearing both fields makes the refresh deliver null, which the view receives as an empty
        // list followed by noMore.
        presenter.nextPage = null;
        presenter.refresh();
        assertEquals(Arrays.asList("refresh[]", "finishRefresh", "noMore"), view.calls);
    }
}
