/*
 * Holds one shared string constant, produced once by decoding two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiConstants {
    String DEFAULT_VALUE = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
