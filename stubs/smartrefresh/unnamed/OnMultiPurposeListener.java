// Stands in for SmartRefreshLayout 1.x's listener.SimpleMultiPurposeListener (under the name the code
// imports): told of every header move and state change; does nothing until overridden.
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class OnMultiPurposeListener {
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }

    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
