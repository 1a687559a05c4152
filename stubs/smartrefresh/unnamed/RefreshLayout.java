// Stands in for SmartRefreshLayout 1.x's api.RefreshLayout (under the name the code imports).
package unnamed;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();
}
