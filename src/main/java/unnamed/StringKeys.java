/*
 * Holds three string constants, each decoded once when the class initializes; only the two public
 * ones can be read from other classes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringKeys {
    private  static final String privateKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
