/*
 * Two decoded string constants, a settings name and a key, exposed as interface constants.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface SettingsKeys {
    String settingsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    String settingsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
