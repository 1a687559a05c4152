/*
 * Static helpers only; the private constructor prevents instances. getDeviceId defers to
 * SceneAdSdk, while getDefaultDeviceId reads Settings.Secure directly and never returns null.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

/**
 * The device ids the SDK knows: the one it reports ({@link #getDeviceId(Context)}) and the
 * device's default one, its Android id ({@link #getDefaultDeviceId(Context)}). The two differ
 * when the host handed the SDK a device id of its own (debug builds).
 */
public class DeviceIdentity {

    private DeviceIdentity() {
    }

    /** The device id the SDK reports. */
    public static String getDeviceId(Context context) {
        return com.telmeno.core.adcore.core.SceneAdSdk.getDeviceId(context);
    }

    /** The device's Android id, "" when there is none or no context. */
    public static String getDefaultDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        // Settings.Secure.getString returns null when the setting is missing, and the next line
        // turns that into an empty string.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
