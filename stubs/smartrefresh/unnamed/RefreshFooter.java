// Stands in for SmartRefreshLayout 1.x's api.RefreshFooter (under the name the code imports).
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}
