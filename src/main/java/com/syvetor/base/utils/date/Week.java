/*
 * The seven days of the week, declared Sunday first, so SUNDAY has ordinal 0.
 */
package com.syvetor.base.utils.date;

/**
 * 星期, DateUtils.getWeek 的结果
 */
public enum Week {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY
}
