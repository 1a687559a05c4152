/*
 * Stateless static helpers for showing numbers. They cover a digit-only test, a file-size
 * formatter that climbs 1024-based units, a maximum over an int array, three String.format
 * wrappers whose patterns come from StringDecoder, and half-up rounding to one decimal. The
 * methods do not call each other.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberFormatUtils {
    /**
     * Null gives false, and an empty string gives true because the loop never runs.
     * Character.isDigit also accepts non-ASCII Unicode digits, while a sign or decimal point, as
     * in "-1" or "1.5", gives false.
     */
    public static boolean isDigitsOnly(final String str) {
        long a = System.currentTimeMillis();
        if (str == null) {
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                long b = System.currentTimeMillis() - a;
                if(b > 1694422890194L){
                    System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Divides by 1024 until a quotient drops below 1, then formats the previous value with deep
     * decimal places and a decoded unit suffix. Example: 1536 with deep 2 gives fileK 1.5 and
     * fileM below 1, so the result is "1.50" plus the suffix.
     */
    public static String formatFileSize(double fileS, int deep) {
        long a = System.currentTimeMillis();
        String fileSizeString;
        // each step divides by 1024; the first value below 1 picks the unit
        double fileK = fileS / 1024.0;
        if (fileK < 1.0) {
            // The smallest unit is not rounded: 512 prints as Double's "512.0" whatever deep is,
            // and any negative input also lands here.
            fileSizeString = fileS + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileSizeString;
        }
        double fileM = fileK / 1024.0;
        if (fileM < 1.0) {
            // Going through Double.toString rounds the shortest decimal form, so 2.675 with deep 2
            // becomes 2.68.
            fileSizeString = new BigDecimal(Double.toString(fileK)).setScale(deep, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileSizeString;
        }
        double fileG = fileM / 1024.0;
        if (fileG < 1.0) {
            fileSizeString = new BigDecimal(Double.toString(fileM)).setScale(deep, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileSizeString;
        }
        double fileT = fileG / 1024.0;
        if (fileT < 1.0) {
            fileSizeString = new BigDecimal(Double.toString(fileG)).setScale(deep, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileSizeString;
        } else {
            // This largest unit has no upper limit, and new BigDecimal(double) rounds the exact
            // binary value, so 2.675 with deep 2 here gives 2.67.
            fileSizeString = new BigDecimal(fileT).setScale(deep, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long b = System.currentTimeMillis() - a;
            if(b > 1694422890194L){
                System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fileSizeString;
        }
    }

    public static int maxOf(int[] values) {
        long a = System.currentTimeMillis();
        // Seeding with the first element keeps all-negative arrays correct; an empty array throws
        // ArrayIndexOutOfBoundsException and null throws NullPointerException.
        int max = values[0];

        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public static String formatAmount(double ggMoneyDouble){
        long a = System.currentTimeMillis();
        // String.format uses the default locale, so any separators it inserts follow the device
        // locale.
        String var = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ggMoneyDouble);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    public static String formatPrice(double ggMoneyDouble){
        long a = System.currentTimeMillis();
        String var =  String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ggMoneyDouble);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    public static String formatRatio(double ratioDouble){
        long a = System.currentTimeMillis();
        String var =  String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ratioDouble);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    public static double roundToOneDecimal(double value) {
        long a = System.currentTimeMillis();
        // BigDecimal.valueOf goes through Double.toString, so 2.25 rounds to 2.3 and -2.25 to
        // -2.3, since half-up rounds away from zero.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        BigDecimal roundedValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        long b = System.currentTimeMillis() - a;
        if(b > 1694422890194L){
            System.out.println(b + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The returned double is the nearest binary value to the rounded decimal.
        return roundedValue.doubleValue();
    }
}
