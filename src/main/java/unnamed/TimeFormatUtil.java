/*
 * Turns millisecond values into display strings. formatTimeAgo compares a past timestamp's age
 * with the minute, hour and day constants to pick a relative or absolute form. formatDuration
 * splits a length into hours, minutes and seconds, padding each through formatNumber, which gives
 * single-digit values their own format. All patterns are decoded at run time.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

import com.syvetor.vipgift.StringDecoder;

/**
 * 时间格式化工具类
 * 用于处理各种时间相关的格式化需求
 */
public class TimeFormatUtil {
    
    // 时间常量（毫秒）
    public static final long MILLIS_PER_MINUTE = 60 * 1000L;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    
    /**
     * 将毫秒时间戳格式化为相对时间描述
     * 根据时间差分别按不足1分钟、不足1小时、不足1天和超过1天返回不同格式
     *
     * @param time 需要格式化的毫秒时间戳
     * @return 格式化后的时间描述
     */
    public static String formatTimeAgo(long time) {
        long startTime = System.currentTimeMillis();
        // This is the age of the timestamp; a time in the future gives a negative value and lands
        // in the under-a-minute branch.
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed < MILLIS_PER_MINUTE) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1694422890467L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (elapsed < MILLIS_PER_HOUR) {
            // For example, elapsed 150000 ms gives 150000/1000/60 = 2 minutes, since integer
            // division truncates toward zero.
            int minutes = (int) (elapsed / 1000 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1694422890467L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        if (elapsed < MILLIS_PER_DAY) {
            // For example, 7500000 ms gives 7500000/1000/60/60 = 2 hours, since 2.08 truncates to
            // 2.
            int hours = (int) (elapsed / 1000 / 60 / 60);
            String result = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1694422890467L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // At one day or more, the timestamp itself (not its age) is formatted with the decoded
        // pattern in the default locale. Each call builds its own SimpleDateFormat, so no
        // formatter state is shared between calls.
        String result = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(time);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1694422890467L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * 格式化整数
     * 小于10时按格式串格式化；否则直接返回数字字符串
     *
     * @param value 需要格式化的整数
     * @return 格式化后的字符串
     */
    public static String formatNumber(int value) {
        long startTime = System.currentTimeMillis();
        // Negative values are also below 10 and take the format-string path, while 10 and above
        // become plain digits.
        String result = value < 10 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), value) : Integer.toString(value);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1694422890467L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    /**
     * 按时、分、秒格式化持续时间
     *
     * @param millis 毫秒时长
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long millis) {
        long startTime = System.currentTimeMillis();
        // Zero and negative durations return one fixed decoded string instead of being split into
        // parts.
        if (millis <= 0) {
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1694422890467L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // For example, 3725000 ms gives hours 3725000/3600000 = 1, minutes 125000/60000 = 2 and
        // seconds 5000/1000 = 5. Leftover milliseconds are dropped, and hours have no upper bound.
        int hours = (int) (millis / MILLIS_PER_HOUR);
        int minutes = (int) ((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
        int seconds = (int) ((millis % MILLIS_PER_MINUTE) / 1000);
        // Locale.CHINA makes the pattern's formatting independent of the device locale; the three
        // arguments are already strings from formatNumber.
        String result = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), formatNumber(hours), formatNumber(minutes), formatNumber(seconds));
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1694422890467L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
