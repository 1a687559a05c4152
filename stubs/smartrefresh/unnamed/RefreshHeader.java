// Stands in for SmartRefreshLayout 1.x's api.RefreshHeader (under the name the code imports).
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public interface RefreshHeader extends RefreshInternal {
}
