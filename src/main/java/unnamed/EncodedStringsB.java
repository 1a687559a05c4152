/*
 * Holds five strings built from byte-array pairs through StringDecoder.decode; the first read of
 * any field initializes the interface, which runs all five calls in textual order.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface EncodedStringsB {
	public static final String value1 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String value2 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String value3 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String value4 = StringDecoder.decode(new byte[]{},
			new byte[]{});
	public static final String value5 = StringDecoder.decode(new byte[]{},
			new byte[]{});
}
