/*
 * SimpleDateFormat patterns, each flagged as output-only or also usable when working out which
 * pattern a date string has.
 */
package com.syvetor.base.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    HH_MM_SS("HH:mm:ss", false),
    /**
     * 不带分隔符的时分秒, 仅用于输出(如文件名), 不参与日期格式识别
     */
    HH_MM_SS_MERGE("HHmmss", true);

    private final String value;

    /**
     * True only for HH_MM_SS_MERGE; the other three styles take part in style detection.
     */
    private final boolean showOnly;

    DateStyle(String value, boolean showOnly) {
        this.value = value;
        this.showOnly = showOnly;
    }

    /**
     * SimpleDateFormat 格式串
     */
    public String getValue() {
        return value;
    }

    /**
     * 是否仅用于格式化输出, 为 true 时 DateUtils.detectDateStyle 跳过它
     */
    public boolean isShowOnly() {
        return showOnly;
    }
}
