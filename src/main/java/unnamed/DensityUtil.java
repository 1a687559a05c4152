/*
 * Converts between dp and pixels with the system display density, which is read once when the
 * class loads. If no system Resources is available, a factor of 1.0 is used.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil {

    private static float density = 1.0F;

    static {
        // 获取系统资源
        Resources resources = Resources.getSystem();
        if (null != resources) {
            // 获取屏幕密度倍率
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            density = displayMetrics.density;
        }
    }

    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        long start = System.currentTimeMillis();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 10
        // dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        int var = (int) (dp * density + 0.5F);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890564L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return var;
    }

    /**
     * px转dp
     */
    public static int pxToDp(float px) {
        long start = System.currentTimeMillis();
        // The reverse rounding: 28 px / 2.75 = 10.18, plus 0.5, gives 10 dp.
        int var = (int) (px / density + 0.5F);
        long end = System.currentTimeMillis();
        if (end - start > 1694422890564L) System.out.println(end - start + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return var;
    }
}
