/*
 * Holds a prefix, suffix and separator string, each decoded once by StringDecoder when the class
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants {

    public static final String PREFIX = StringDecoder.decode(new byte[] {19}, new byte[] {});
    public static final String SUFFIX = StringDecoder.decode(new byte[] {-60}, new byte[] {-10, 6});
    public static final String SEPARATOR = StringDecoder.decode(new byte[] {92}, new byte[] {});
}
