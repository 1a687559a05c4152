/*
 * Hosts a VipgiftRefreshRecyclerView with a 30-item adapter on MainActivity. Refresh and load-more
 * callbacks only bump counters, and the tests assert on those counts. The drag helper feeds touch
 * events and then idles the looper so settle animations finish before any assertion. The last test
 * builds its own two-level layout and checks that one long pull opens the second floor exactly
 * once.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.R;
import com.syvetor.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's refresh list, hosted on the main screen's activity: items, pull to refresh, load more and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshListTest {

    /**
     * Minimal adapter that shows each string in the platform's one-line list item.
     */
    static class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        ItemAdapter(List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }

    private VipgiftRefreshRecyclerView list;
    private ItemAdapter adapter;
    /**
     * Counters held in one-element arrays so the listener lambdas can increment them.
     */
    private final int[] refreshes = {0};
    private final int[] loads = {0};

    /**
     * Returns 30 items numbered from the given start; for example page(30) gives "item 30" to
     * "item 59".
     */
    private static List<String> page(int from) {
        List<String> items = new ArrayList<>();
        for (int i = from; i < from + 30; i++) {
            items.add("item " + i);
        }
        return items;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void showList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = new VipgiftRefreshRecyclerView(main, Robolectric.buildAttributeSet().build());
        // Called by hand because the view is built in code, and it runs before the view is added
        // to the content view.
        list.onFinishInflate();
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(list,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        list.setOnVipgiftRefreshListener(layout -> refreshes[0]++);
        list.setOnVipgiftLoadMoreListener(layout -> loads[0]++);
        adapter = new ItemAdapter(page(0));
        list.setAdapter(adapter);
        list.setEnableLoadMore(true);
        // 100 ms of looper time lets layout run, so rows exist before any test looks at them.
        idle(100);
    }

    private void drag(float fromY, float toY) {
        drag(list, fromY, toY);
    }

    /**
     * A finger drag at x 100: down at fromY, ten evenly spaced moves 16 ms apart, up at 200 ms,
     * then 1 s of looper time. From 50 to 800 each move advances 75 px.
     */
    private static void drag(View list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        idle(1000);
    }

    @Test
    public void showsItemsAndPullRefreshesUntilFinished() {
        RecyclerView recyclerView = list.getRecyclerView();
        // More than three children means several rows were laid out.
        assertTrue(recyclerView.getChildCount() > 3);
        assertEquals("item 0", ((TextView) recyclerView.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // A 750 px pull down from near the top fires one refresh and leaves the content shifted
        // down while refreshing.
        drag(50, 800);
        assertEquals(1, refreshes[0]);
        assertTrue(recyclerView.getTranslationY() > 0);

        // After finishRefresh, 1 s of looper time lets the header retract, bringing translation
        // back to exactly 0.
        list.finishRefresh();
        idle(1000);
        assertEquals(0f, recyclerView.getTranslationY(), 0f);
    }

    @Test
    public void scrollingToTheEndLoadsMoreUntilNoMoreData() {
        RecyclerView recyclerView = list.getRecyclerView();
        // Reaching the last of the first 30 items fires load more once.
        recyclerView.scrollToPosition(29);
        idle(100);
        assertEquals(1, loads[0]);

        // Appends items 30 to 59 straight to the adapter's list and notifies. finishLoadMore then
        // re-arms loading for the next end of list.
        adapter.getData().addAll(page(30));
        adapter.notifyDataSetChanged();
        list.finishLoadMore();
        // Scrolling to the new last position, 59, fires the second load.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        idle(100);
        assertEquals(2, loads[0]);

        // After showNoMoreData the end view shows and the loading view is hidden.
        list.showNoMoreData();
        idle(100);
        View end = recyclerView.findViewById(R.id.load_more_load_end_view);
        assertEquals(View.VISIBLE, end.getVisibility());
        assertEquals(View.GONE, recyclerView.findViewById(R.id.load_more_loading_view).getVisibility());
    }

    @Test
    public void oneLongPullOpensTheSecondFloorOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VipgiftTwoLevelHeaderSmartRefreshLayout layout = new VipgiftTwoLevelHeaderSmartRefreshLayout(main);
        // Content is set before the layout is attached to the activity.
        layout.setRefreshContent(new View(main));
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int[] twoLevels = {0};
        layout.setOnHeaderMovingListener(new VipgiftTwoLevelHeaderSmartRefreshLayout.OnHeaderMovingListener() {
            @Override
            public void onHeaderMoving(int offset) {
            }

            @Override
            public void onTwoLevel() {
                twoLevels[0]++;
            }
        });
        idle(100);

        // A 1450 px pull, with 145 px per move, far past a normal refresh. The 5 s that follow let
        // the second-floor transition settle.
        drag(layout, 50, 1500);
        idle(5000);
        // One pull must report the second floor exactly once.
        assertEquals(1, twoLevels[0]);
    }
}
