package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Describes the display once per process: size, density and dpi as DisplayMetrics gives them.
 */
public class ScreenInfo {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile ScreenInfo instance;

    private String displayInfo;

    private ScreenInfo() {
    }

    public static ScreenInfo getInstance() {
        if (instance == null) {
            synchronized (ScreenInfo.class) {
                if (instance == null) {
                    instance = new ScreenInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Built from the first Resources passed and then cached, so later calls return the same text
     * even with other Resources; synchronized stops two first callers from both building it.
     */
    public synchronized String getDisplayInfo(Resources resources) {
        if (displayInfo == null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            displayInfo = metrics.toString();
        }
        return displayInfo;
    }
}
