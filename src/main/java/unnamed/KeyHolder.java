/*
 * Groups four string constants in a nested interface; each is computed by StringDecoder once, when
 * Keys is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface KeyHolder {
    public static interface Keys {
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
