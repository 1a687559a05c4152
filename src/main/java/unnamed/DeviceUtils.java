/*
 * A volatile static field, written by setCachedTag and read by getCachedTag.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the tag the common request parameters carry: the user-agent text of the app's web view,
 * once a web view has been set up; before that, the system's HTTP agent.
 */
public class DeviceUtils {
    private static volatile String cachedTag;

    public static void setCachedTag(String tag) {
        cachedTag = tag;
    }

    public static String getCachedTag(Context context) {
        // The field is read once, so the check and the return see the same value. A null or empty
        // tag falls back to http.agent, which can itself be null.
        String tag = cachedTag;
        if (tag == null || tag.isEmpty()) {
            tag = System.getProperty("http.agent");
        }
        return tag;
    }
}
