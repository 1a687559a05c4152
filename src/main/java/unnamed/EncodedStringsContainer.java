/*
 * Wraps a nested interface of two decoded strings; initializing either type does not initialize
 * the other.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EncodedStringsContainer {
	public interface EncodedStringsD {
		public static final String value1 = StringDecoder.decode(new byte[]{-69, -3},
				new byte[]{});
		public static final String value2 = StringDecoder.decode(new byte[]{},
				new byte[]{});
	}
}
