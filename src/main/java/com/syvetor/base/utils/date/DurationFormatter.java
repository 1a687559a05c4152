/*
 * Splits a millisecond duration into whole days, hours, minutes and seconds and joins them with
 * decoded separator strings. The Date overload subtracts the two times and hands the difference to
 * the long version.
 */
package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

public class DurationFormatter {

    /**
     * The private constructor prevents instantiation, since every member is static.
     */
    private DurationFormatter() {
    }

    /**
     * 格式化时间间隔, 将long类型毫秒数拆分为
     * 天、时、分、秒后拼接成字符串
     *
     * @param duration 毫秒数表示的时间间隔
     * @return 格式化后的字符串
     */
    public static String formatDuration(long duration) {
        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. A negative input yields
        // negative parts because integer division truncates toward zero.
        long days = duration / (24 * 60 * 60 * 1000);
        long hours = duration % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minutes = duration % (60 * 60 * 1000) / (60 * 1000);
        long seconds = duration % (60 * 1000) / 1000;

        return days + StringDecoder.decode(new byte[]{}, new byte[]{}) + hours
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 格式化时间间隔
     *
     * @param beginTime 较早的时间
     * @param endTime   较晚的时间
     * @return 间隔的字符表示
     * @see #formatDuration(long)
     */
    public static String formatDuration(Date beginTime, Date endTime) {
        // If endTime is earlier than beginTime, the duration is negative. A null argument throws
        // NullPointerException.
        return formatDuration(endTime.getTime() - beginTime.getTime());
    }
}
