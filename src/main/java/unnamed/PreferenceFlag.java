/*
 * Reads and writes one boolean flag in the settings preferences through a lazily created shared
 * instance.
 */
package unnamed;

import com.syvetor.business.utils.AppSystemUtils;
import com.syvetor.business.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;

public class PreferenceFlag implements FlagStore {
    private static class SingletonHolder {
        private static final PreferenceFlag INSTANCE = new PreferenceFlag();
    }

    public static PreferenceFlag getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        // A missing entry reads as false, so the flag is off until it is first set.
        return SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SharedPrefs prefs = SharedPrefs.openSettingsPrefs(AppSystemUtils.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        // Returns what commit2 reports for the write.
        return prefs.commit2();
    }
}
