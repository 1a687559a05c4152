/*
 * Number helpers: a digit-only test, a byte-count formatter, a maximum finder, three String.format
 * wrappers and rounding to one decimal. The byte-count formatter divides by 1024 at each step
 * until the value drops below 1024.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;

public class NumberUtils {

    public static boolean isNumeric(String str) {
        if (str == null) return false;
        // An empty string returns true because the loop never runs. Signs and decimal points fail,
        // while Character.isDigit also accepts non-ASCII digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example with point 2: 1536 gives kiloByte 1.5 and a megaByte below 1, so the result is 1.50
     * plus the second suffix. Values under 1024 return the raw double, unrounded, with the first
     * suffix.
     */
    public static String formatFileSize(double size, int point) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the displayed decimal digits
            // rather than the exact binary value.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(point, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(point, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(point, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        return result4.setScale(point, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static int getMax(int[] a) {
        // An empty array throws here. The first element is compared again in the loop, which has
        // no effect.
        int max = a[0];
        for (int i : a) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public static String formatDouble(double dou) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dou);
    }

    public static String formatDecimal(double dou) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dou);
    }

    public static String formatNumber(double dou) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dou);
    }

    // 保留一位小数，四舍五入
    public static double roundToOneDecimal(double value) {
        // Double.toString gives 0.15 as 0.15, which rounds half-up to 0.2, while the exact binary
        // value of 0.15 lies just below it.
        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP); // 可以使用其他舍入模式，如 BigDecimal.ROUND_DOWN
        return bd.doubleValue();
    }
}
