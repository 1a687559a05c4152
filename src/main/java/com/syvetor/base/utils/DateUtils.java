/*
 * Formats and parses dates and times with SimpleDateFormat, building a fresh formatter on every
 * call so no instance is shared between threads. Each pattern is obtained from StringDecoder. The
 * server variants format the millisecond value from ServerTime instead of the device clock. The
 * remaining helpers do plain millisecond arithmetic.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getNowDateString() {
        Date nowtime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(nowtime);
    }

    public static String getServerDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // format(Object) accepts a Number and treats it as epoch milliseconds.
        return dateFormat.format(ServerTime.getInstance().getCurrentTimeMillis());
    }

    public static String getServerDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(ServerTime.getInstance().getCurrentTimeMillis());
    }

    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(date);
    }

    public static String getNowDateTime() {
        Date nowtime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(nowtime);
    }

    public static String getNowTime() {
        Date nowtime = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dateFormat.format(nowtime);
    }

    public static boolean isSameDay(long ts1, long ts2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Two timestamps match when their formatted strings are equal, so the pattern alone
        // decides the granularity.
        return sdf.format(ts1).equals(sdf.format(ts2));
    }

    /**
     * <p>将字符串类型的日期时间转换为日期格式的日期时间</p>
     */
    public static Date parseDate(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ParsePosition pos = new ParsePosition(0);
        // With a ParsePosition, a failed parse returns null instead of throwing.
        Date strtodate = simpleDateFormat.parse(strDate, pos);
        return strtodate;
    }

    public static long parseTimeMillis(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An unparseable string makes parse return null, so getTime throws NullPointerException
        // here.
        return sdf.parse(time, new ParsePosition(0)).getTime();
    }

    public static String formatMillis(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(millis));
    }

    /**
     * 1天的时间
     */
    private static final long TIME_DAY = 1440 * 60 * 1000;

    public static String formatTimeOfDay(long todayMills) {
        /**
         * 计算当前小时内已过的分钟数
         */
        long tempTime = todayMills / TIME_DAY * TIME_DAY;
        // tempTime is the start of the UTC day containing todayMills, so temp is the milliseconds
        // into that day, and the method returns the minutes within the current hour. For 5,430,000
        // ms, hour is 1, the remainder 1,830,000 gives 30 minutes, and the result is 30.
        int temp = (int) (todayMills - tempTime);
        int hour = temp / (1000 * 60 * 60);
        int minute = temp - hour * 1000 * 60 * 60;
        minute = minute / (1000 * 60);
        return "" + minute;
    }

    public static int daysBetween(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        // Division truncates toward zero, so 36 hours gives 1, and a d2 earlier than d1 gives a
        // negative count.
        long days = diff / (1000L * 60 * 60 * 24);
        return (int) (days);
    }

}
