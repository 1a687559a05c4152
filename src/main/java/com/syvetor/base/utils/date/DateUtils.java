package com.syvetor.base.utils.date;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateUtils {

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * SimpleDateFormat非线程安全, 每个线程缓存一个实例
     */
    private static final ThreadLocal<SimpleDateFormat> FORMATTER_CACHE = new ThreadLocal<SimpleDateFormat>();

    /**
     * 全局锁, 不同线程对FORMATTER_CACHE的cache动作须互斥
     */
    private static final Object FORMATTER_LOCK = new Object();

    /**
     * 获取SimpleDateFormat
     *
     * @param pattern 日期格式
     * @return SimpleDateFormat对象
     * @throws RuntimeException 异常：非法日期格式
     */
    private static SimpleDateFormat getFormatter(String pattern) throws RuntimeException {
        SimpleDateFormat dateFormat = FORMATTER_CACHE.get();
        if (dateFormat == null) {
            synchronized (FORMATTER_LOCK) {
                dateFormat = new SimpleDateFormat(pattern);
                dateFormat.setLenient(false);

                FORMATTER_CACHE.set(dateFormat);
            }
        }
        dateFormat.applyPattern(pattern);
        return dateFormat;
    }

    /**
     * 获取日期中的某数值.如获取月份
     *
     * @param date     日期
     * @param dateType Calendar字段
     * @return 数值
     */
    private static int getCalendarField(final Date date, final int dateType) {
        Date d = date;
        int dateValue = 0;
        Calendar calendar = Calendar.getInstance();
        if (d != null) {
            calendar.setTime(d);
            dateValue = calendar.get(dateType);
        }

        return dateValue;
    }

    /**
     * 按照年，月，日，时，分，秒 向前或向后偏移时间.返回String类型时间
     *
     * @param strDate  String 时间
     * @param dateType int  按照Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_MONTH,Calendar.HOUR_OF_DAY,Calendar.MINUTE 等来区分
     * @param offset   int 偏移量 正数等于向后偏移 负数等于向前偏移
     * @return String 时间
     */
    private static String shiftDateString(String strDate, final int dateType, final int offset) {
        String returnValue = null;
        DateStyle dateStyle = detectDateStyle(strDate);
        if (dateStyle != null) {
            Date date = parseDate(strDate, dateStyle);
            date = shiftDate(date, dateType, offset);
            returnValue = formatDate(date, dateStyle);
        }

        return returnValue;
    }

    /**
     * 按照年，月，日，时，分，秒 向前或向后偏移时间.返回Date类型时间
     *
     * @param date     Date 时间
     * @param dateType int  按照Calendar.YEAR,Calendar.MONTH,Calendar.DAY_OF_MONTH,Calendar.HOUR_OF_DAY,Calendar.MINUTE 等来区分
     * @param offset   int 偏移量 正数等于向后偏移 负数等于向前偏移
     * @return Date 时间
     */
    private static Date shiftDate(Date date, final int dateType, final int offset) {
        Date myDate = null;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(dateType, offset);
            myDate = calendar.getTime();
        }

        return myDate;
    }

    /**
     * 求时间差绝对值最小 时间点
     *
     * @param targetDates 要计算的目标时间数组
     * @return 最接近的时间点 异常返回null
     */
    private static Date findClosestDate(List<Long> targetDates) {
        long nearestDate = 0;
        Map<Long, long[]> differenceMap = new HashMap<Long, long[]>();
        List<Long> diffMapKey = new ArrayList<Long>();
        if (targetDates != null && targetDates.size() > 0) {
            if (targetDates.size() > 1) {
                for (int i = 0; i < targetDates.size(); i++) {
                    for (int j = i + 1; j < targetDates.size(); j++) {
                        long diff = Math.abs(targetDates.get(i) - targetDates.get(j));
                        diffMapKey.add(diff);
                        long[] diffs = {targetDates.get(i), targetDates.get(j)};
                        differenceMap.put(diff, diffs);
                    }
                }
                // 获取最小的差值
                long diffMin = -1;
                if (!diffMapKey.isEmpty()) {
                    diffMin = diffMapKey.get(0);
                    for (int i = 1; i < diffMapKey.size(); i++) {
                        if (diffMin > diffMapKey.get(i)) {
                            diffMin = diffMapKey.get(i);
                        }
                    }
                }
                // 获取最小差值对应的时间数组
                if (diffMin != -1) {
                    long[] minDiffDates = differenceMap.get(diffMin);
                    if (diffMapKey.size() > 0) {
                        // 取绝对值大的时间
                        if (Math.abs(minDiffDates[0]) > Math.abs(minDiffDates[1])) {
                            nearestDate = minDiffDates[0];
                        } else {
                            nearestDate = minDiffDates[1];
                        }
                    }
                }
            } else {
                nearestDate = targetDates.get(0);
            }
        }

        Date date = null;
        if (nearestDate != 0) {
            date = new Date(nearestDate);
        }
        return date;
    }

    /**
     * 判断字符串能否被识别为日期
     *
     * @param strDate 日期字符串
     * @return true or false
     */
    public static boolean isDate(String strDate) {
        return strDate != null && detectDateStyle(strDate) != null;
    }

    /**
     * 根据日期字符串，判断日期格式
     *
     * @param strDate 日期字符串
     * @return {@link DateStyle}.否则返回null
     */
    public static DateStyle detectDateStyle(String strDate) {
        Map<Long, DateStyle> dmap = new HashMap<Long, DateStyle>();
        List<Long> styleList = new ArrayList<Long>();
        for (DateStyle dateStyle : DateStyle.values()) {//遍历全部日期规则
            Date date = null;
            if (dateStyle.isShowOnly()) {
                continue;
            }
            if (strDate != null) {
                try {
                    ParsePosition pos = new ParsePosition(0);
                    date = getFormatter(dateStyle.getValue()).parse(strDate, pos);
                    if (pos.getIndex() != strDate.length()) {
                        date = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (date != null) {
                styleList.add(date.getTime());
                dmap.put(date.getTime(), dateStyle);
            }
        }

        DateStyle dateStyle = null;
        Date nearestDate = findClosestDate(styleList);
        if (nearestDate != null) {
            dateStyle = dmap.get(nearestDate.getTime());
        }

        return dateStyle;
    }

    /**
     * 自动识别日期格式{@link DateStyle}并将一个字符串解析成日期
     *
     * @param strDate   日期字符串
     * @return 解析后的日期(如果解析失败为null)
     * @see #parseDate(String, DateStyle)
     * @see #parseDate(String, String)
     */
    public static Date parseDate(String strDate) {
        return parseDate(strDate, detectDateStyle(strDate));
    }

    /**
     * 根据指定的格式将一个字符串解析成日期
     *
     * @param strDate 日期字符串
     * @param pattern 日期格式
     * @return 日期
     * @see #parseDate(String)
     * @see #parseDate(String, DateStyle)
     */
    public static Date parseDate(String strDate, String pattern) {
        if (strDate != null) {
            try {
                return getFormatter(pattern).parse(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * 根据指定的格式{@link DateStyle}将一个字符串解析成日期
     *
     * @param strDate   日期字符串
     * @param dateStyle 日期格式{@link DateStyle}
     * @return 解析后的日期(如果解析失败为null)
     * @see #parseDate(String)
     * @see #parseDate(String, String)
     */
    public static Date parseDate(String strDate, DateStyle dateStyle) {
        if (dateStyle != null) {
            return parseDate(strDate, dateStyle.getValue());
        }
        return null;
    }

    /**
     * 将日期按照指定日期格式格式化输出
     *
     * @param date    要格式化的日期
     * @param pattern 日期格式
     * @return 格式化后的日期字符串
     * @see #formatDate(Date, DateStyle)
     */
    public static String formatDate(Date date, String pattern) {
        if (date != null) {
            try {
                return getFormatter(pattern).format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * 将日期按照指定日期格式{@link DateStyle}格式化输出
     *
     * @param date      要格式化的日期
     * @param dateStyle 日期格式{@link DateStyle}
     * @return 格式化后的日期字符串
     * @see #formatDate(Date, String)
     */
    public static String formatDate(Date date, DateStyle dateStyle) {
        if (dateStyle != null) {
            return formatDate(date, dateStyle.getValue());
        }
        return null;
    }

    /**
     * (专用方法)将日期字符串通过{@link #detectDateStyle(String)}方法分析
     * 其日期格式，并按照另一个日期格式将其格式化输出
     *
     * @param strDate          要格式化的日期字符串
     * @param dateStylePattern 目标日期格式
     * @return 格式化后的日期字符串或者null(如果strdate为null）
     * @see #convertDateFormat(String, DateStyle, String)
     * @see #convertDateFormat(String, String, DateStyle)
     * @see #convertDateFormat(String, DateStyle, DateStyle)
     * @see #convertDateFormat(String, String, String)
     */
    public static String convertDateFormat(String strDate, String dateStylePattern) {
        return convertDateFormat(strDate, detectDateStyle(strDate), dateStylePattern);
    }

    /**
     * (专用方法)将日期字符串通过{@link #detectDateStyle(String)}方法分析
     * 其日期格式，并按照另一个日期格式{@link DateStyle}将其格式化输出
     *
     * @param strDate   要格式化的日期字符串
     * @param dateStyle 日期格式{@link DateStyle}
     * @return 格式化后的日期字符串或者null(如果strdate为null）
     * @see #convertDateFormat(String, String)
     * @see #convertDateFormat(String, DateStyle, String)
     * @see #convertDateFormat(String, String, DateStyle)
     * @see #convertDateFormat(String, String, String)
     */
    public static String convertDateFormat(String strDate, DateStyle dateStyle) {
        return convertDateFormat(strDate, detectDateStyle(strDate), dateStyle);
    }

    /**
     * (专用方法)将日期字符串通过指定的日期格式解析后
     * 按目标日期格式格式化输出
     *
     * @param strDate 要格式化的日期字符串
     * @param sPattern 源字符串的日期格式
     * @param dSPattern 转换的目标日期格式
     * @return 格式化后的日期字符串或者null(如果strdate或者dateStyle
     * 为null）
     * @see #convertDateFormat(String, String)
     * @see #convertDateFormat(String, DateStyle)
     * @see #convertDateFormat(String, String, DateStyle)
     * @see #convertDateFormat(String, DateStyle, DateStyle)
     */
    public static String convertDateFormat(String strDate, String sPattern, String dSPattern) {
        return formatDate(parseDate(strDate, sPattern), dSPattern);
    }

    /**
     * (专用方法)将日期字符串按{@link DateStyle}格式解析后
     * 按目标日期格式格式化输出
     *
     * @param strDate   要格式化的日期字符串
     * @param dateStyle 源字符串的日期格式{@link DateStyle}
     * @param dSPattern 转换的目标日期格式
     * @return 格式化后的日期字符串或者null(如果dateStyle为null）
     * @see #convertDateFormat(String, String, String)
     */
    public static String convertDateFormat(String strDate, DateStyle dateStyle, String dSPattern) {
        if (dateStyle != null) {
            return convertDateFormat(strDate, dateStyle.getValue(), dSPattern);
        }
        return null;
    }

    /**
     * (专用方法)将日期字符串通过指定的日期格式解析成
     * {@link DateStyle}格式的日期字符串
     *
     * @param strDate 要格式化的日期字符串
     * @param pattern 源字符串的日期格式
     * @param dateStyle 日期格式{@link DateStyle}
     * @return 格式化后的日期字符串或者null(如果strdate或者dateStyle
     * 为null）
     * @see #convertDateFormat(String, String)
     * @see #convertDateFormat(String, DateStyle)
     * @see #convertDateFormat(String, String, String)
     * @see #convertDateFormat(String, DateStyle, DateStyle)
     */
    public static String convertDateFormat(String strDate, String pattern, DateStyle dateStyle) {
        if (dateStyle != null) {
            return convertDateFormat(strDate, pattern, dateStyle.getValue());
        }
        return null;
    }

    /**
     * (专用方法)
     * 将日期字符串通过指定的日期格式解析成
     * {@link DateStyle}格式的日期字符串
     *
     * @param strDate 要格式化的日期字符串
     * @param dateStyle1 源字符串的日期格式{@link DateStyle}
     * @param dateStyle2 目标字符串的日期格式
     * @return 格式化后的日期字符串或者null(如果strdate或者dateStyle
     * 为null）
     * @see #convertDateFormat(String, String)
     * @see #convertDateFormat(String, DateStyle)
     * @see #convertDateFormat(String, String, String)
     * @see #convertDateFormat(String, String, DateStyle)
     */
    public static String convertDateFormat(String strDate, DateStyle dateStyle1, DateStyle dateStyle2) {
        if (dateStyle1 != null && dateStyle2 != null) {
            return convertDateFormat(strDate, dateStyle1.getValue(), dateStyle2.getValue());
        }
        return null;
    }

    /**
     * 得到指定日期的前几年的某个时间
     *
     * @param iTime {@link DateStyle}：日期字符串
     * @param year  向前或者向后推几年
     * @return 日期字符串
     */
    public static String addYears(String iTime, int year) {
        return shiftDateString(iTime, Calendar.YEAR, year);
    }

    /**
     * 得到指定日期的前几年的某个时间
     *
     * @param iTime Date：日期对象
     * @param year  向前或者向后推几年
     * @return 日期
     */
    public static Date addYears(Date iTime, int year) {
        return shiftDate(iTime, Calendar.YEAR, year);
    }

    /**
     * 得到指定日期的前几月的某个时间
     *
     * @param iTime 日期字符串 {@link DateStyle}
     * @param month 向前或者向后推几月
     * @return 日期字符串
     */
    public static String addMonths(String iTime, int month) {
        return shiftDateString(iTime, Calendar.MONTH, month);
    }

    /**
     * 得到指定日期的前几月的某个时间
     *
     * @param iTime Date：日期对象
     * @param month 向前或者向后推几月
     * @return 日期
     */
    public static Date addMonths(Date iTime, int month) {
        return shiftDate(iTime, Calendar.MONTH, month);
    }

    /**
     * 得到指定日期的前几天的某个时间
     *
     * @param iTime String：日期字符串 {@link DateStyle}
     * @param day   向前或者向后推几天
     * @return 日期字符串
     */
    public static String addDays(String iTime, int day) {
        return shiftDateString(iTime, Calendar.DAY_OF_MONTH, day);
    }

    /**
     * 得到指定日期的前几天的某个时间
     *
     * @param iTime Date：日期对象
     * @param day   向前或者向后推几天
     * @return 日期
     */
    public static Date addDays(Date iTime, int day) {
        return shiftDate(iTime, Calendar.DAY_OF_MONTH, day);
    }

    /**
     * 得到指定日期的前几小时的某个时间
     *
     * @param iTime String：日期字符串 {@link DateStyle}
     * @param hour  向前或者向后推几小时
     * @return 日期字符串
     */
    public static String addHours(String iTime, int hour) {
        return shiftDateString(iTime, Calendar.HOUR_OF_DAY, hour);
    }

    /**
     * 得到指定日期的前几小时的某个时间
     *
     * @param iTime Date：日期对象
     * @param hour  向前或者向后推几小时
     * @return 日期
     */
    public static Date addHours(Date iTime, int hour) {
        return shiftDate(iTime, Calendar.HOUR_OF_DAY, hour);
    }

    /**
     * 得到指定日期的前几分钟的某个时间
     *
     * @param iTime  日期字符串 {@link DateStyle}
     * @param minute 向前或者向后推几分钟
     * @return 日期字符串
     */
    public static String addMinutes(String iTime, final int minute) {
        return shiftDateString(iTime, Calendar.MINUTE, minute);
    }

    /**
     * 得到指定日期的前几分钟的某个时间
     *
     * @param iTime  Date：日期对象
     * @param minute 向前或者向后推几分钟
     * @return 日期
     */
    public static Date addMinutes(Date iTime, int minute) {
        return shiftDate(iTime, Calendar.MINUTE, minute);
    }

    /**
     * 得到指定日期的前几秒的某个时间
     *
     * @param iTime  日期字符串 {@link DateStyle}
     * @param second 向前或者向后推几秒钟
     * @return 日期字符串
     */
    public static String addSeconds(String iTime, final int second) {
        return shiftDateString(iTime, Calendar.SECOND, second);
    }

    /**
     * 得到指定日期的前几秒的某个时间
     *
     * @param iTime  Date：日期对象
     * @param second 向前或者向后推几秒
     * @return 日期
     */
    public static Date addSeconds(Date iTime, int second) {
        return shiftDate(iTime, Calendar.SECOND, second);
    }

    /**
     * 获取指定日期 年份
     *
     * @param date String
     * @return int
     */
    public static int getYear(String date) {
        return getYear(parseDate(date));
    }

    /**
     * 获取指定日期 年份
     *
     * @param date Date
     * @return int
     */
    public static int getYear(Date date) {
        return getCalendarField(date, Calendar.YEAR);
    }

    /**
     * 获取指定日期 月份
     *
     * @param date String
     * @return int
     */
    public static int getMonth(String date) {
        return getMonth(parseDate(date));
    }

    /**
     * 获取指定日期 月份
     *
     * @param date Date
     */
    public static int getMonth(Date date) {
        return getCalendarField(date, Calendar.MONTH) + 1;
    }

    /**
     * 获取指定日期天数
     *
     * @param date String
     */
    public static int getDay(String date) {
        return getDay(parseDate(date));
    }

    /**
     * 获取指定日期 天数
     *
     * @param date Date
     * @return int
     */
    public static int getDay(Date date) {
        return getCalendarField(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取指定日期 几时
     *
     * @param date String
     * @return int
     */
    public static int getHour(String date) {
        return getHour(parseDate(date));
    }

    /**
     * 获取指定日期 几时
     *
     * @param date Date
     * @return int
     */
    public static int getHour(Date date) {
        return getCalendarField(date, Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取指定日期 分钟
     *
     * @param date String
     * @return int
     */
    public static int getMinute(String date) {
        return getMinute(parseDate(date));
    }

    /**
     * 获取指定日期 分钟
     *
     * @param date Date
     * @return int
     */
    public static int getMinute(Date date) {
        return getCalendarField(date, Calendar.MINUTE);
    }

    /**
     * 获取指定日期 秒
     *
     * @param date String
     * @return int
     */
    public static int getSecond(String date) {
        return getSecond(parseDate(date));
    }

    /**
     * 获取指定日期的 秒
     *
     * @param date Date
     * @return int
     */
    public static int getSecond(Date date) {
        return getCalendarField(date, Calendar.SECOND);
    }

    /**
     * 格式化时间为{@link DateStyle#YYYY_MM_DD}格式
     *
     * @param date 时间字符串
     * @return 标准日期字符串
     */
    public static String normalizeDate(String date) {
        return convertDateFormat(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 把日期转为{@link DateStyle#YYYY_MM_DD}格式字符串
     */
    public static String formatDate(Date date) {
        return formatDate(date, DateStyle.YYYY_MM_DD);
    }

    /**
     * 格式化时间为{@link DateStyle#HH_MM_SS}格式
     */
    public static String normalizeTime(String date) {
        return convertDateFormat(date, DateStyle.HH_MM_SS);
    }

    public static String convertDateFormat2(String strDate, DateStyle dateStyle) {
        return convertDateFormat(strDate, dateStyle);
    }

    public static String formatTime(Date date) {
        return formatDate(date, DateStyle.HH_MM_SS);
    }

    /**
     * 获取日期 星期
     *
     * @param date 日期字符串
     */
    public static Week getWeek(String date) {
        Week week = null;
        DateStyle dateStyle = detectDateStyle(date);
        if (dateStyle != null) {
            Date myDate = parseDate(date, dateStyle);
            week = getWeek(myDate);
        }
        return week;
    }

    /**
     * 获取日期 星期
     *
     * @param myDate Date
     */
    public static Week getWeek(Date myDate) {
        Week week = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(myDate);
        int weekNumber = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        switch (weekNumber) {
            case 0:
                week = Week.SUNDAY;
                break;
            case 1:
                week = Week.MONDAY;
                break;
            case 2:
                week = Week.TUESDAY;
                break;
            case 3:
                week = Week.WEDNESDAY;
                break;
            case 4:
                week = Week.THURSDAY;
                break;
            case 5:
                week = Week.FRIDAY;
                break;
            case 6:
                week = Week.SATURDAY;
                break;
        }
        return week;
    }

    /**
     * 获取两个日期之间的间隔天数
     */
    public static int daysBetween(String startDate, String endDate) {
        return daysBetween(parseDate(startDate), parseDate(endDate));
    }

    /**
     * 获取两个日期之间的间隔天数
     *
     * @param smdate Date
     * @param bdate  Date
     * @return int
     */
    public static int daysBetween(Date smdate, Date bdate) {
        smdate = parseDate(DateUtils.formatDate(smdate), DateStyle.YYYY_MM_DD);
        bdate = parseDate(DateUtils.formatDate(bdate), DateStyle.YYYY_MM_DD);
        int between_days = -1;
        if (smdate != null && bdate != null) {
            long between_days2 = (Math.abs(smdate.getTime() - bdate.getTime())) / (1000 * 3600 * 24);
            between_days = (int) between_days2;
        }

        return between_days;
    }

    public static long millisToDays( long millis) {
        long days = millis / (24 * 60 * 60 * 1000);
        return days;
    }
    public static long[] millisToParts( long millis) {
        long days = millis / (24 * 60 * 60 * 1000);
        long hours = millis % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minutes = millis % (60 * 60 * 1000) / (60 * 1000);
        long seconds = millis % (60 * 1000) / 1000;
        return new long[]{days,hours,minutes,seconds};
    }
    public static long truncateToDay( long millis) {
        try {
            SimpleDateFormat formatter = getFormatter(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String dateStr = formatter.format(new Date(millis));
            Date parse = formatter.parse(dateStr);
            return parse.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * 获取两个日期之间的天数
     */
    public static int daysBetween(long one, long two) {
        long difference =  (one - two);
        long between_days = difference / (1000 * 3600 * 24);
        return (int) between_days;
    }
}
