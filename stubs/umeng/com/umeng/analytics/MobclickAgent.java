/* Stand-in for the Umeng SDK's MobclickAgent (not served by any registry): keeps the page collection
 * mode the app picks and logs the process-kill notice; no data leaves the device. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private static PageMode pageMode;

    public enum PageMode {
        /**
         * Only AUTO exists here; Umeng's PageMode also offers MANUAL and the legacy automatic and
         * manual modes.
         */
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** Called just before the app kills its own process: the session ends here. */
    public static void onKillProcess(Context context) {
        Log.i(TAG, "session ended before process kill, page mode " + pageMode);
    }
}
