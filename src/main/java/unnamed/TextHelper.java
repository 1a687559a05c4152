/*
 * Exposes one static call that passes a string to TextCodec.convert and returns that result as is.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class TextHelper {
    public static String convertText(String source){
        long start = System.currentTimeMillis();

        String result = TextCodec.convert(source);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1694422890502L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
