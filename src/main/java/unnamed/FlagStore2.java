/*
 * Declares storage operations for an on/off flag, a timestamp, a saved string set, a stored string
 * value and a record set that is checked by membership.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface FlagStore2 {
    /**
     * These constants are computed by StringDecoder when the interface is initialized.
     */
    String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    void setEnabled(boolean enabled);

    boolean isEnabled();

    void saveTimestamp();

    int countMissing(Set<String> params);

    void saveSet(Set<String> params);

    String getStoredValue();

    void addRecord(String value);

    boolean containsRecord(String tagId);
}
