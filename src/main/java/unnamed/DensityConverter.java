/*
 * Static facade that converts between dp and pixel values as ints by delegating each call to
 * DensityUtil, which does the actual conversion; it keeps no state of its own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class DensityConverter {

    public static int dpToPx(float value) {
        long startTime = System.currentTimeMillis();
        // The result comes straight from DensityUtil.dpToPx, so any rounding or truncation happens
        // there.
        int result = DensityUtil.dpToPx(value);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890197L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int pxToDp(float value) {
        long startTime = System.currentTimeMillis();
        // The reverse direction is passed through unchanged from DensityUtil.pxToDp.
        int result = DensityUtil.pxToDp(value);
        long processTime = System.currentTimeMillis() - startTime;
        if (processTime > 1694422890198L) {
            System.out.println(processTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
