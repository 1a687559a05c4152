package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * Base of the statistics beans sent as they are: {@code AdStatisticsReporter.reportBaseBean}
 * serializes one with {@code unnamed.JsonFieldFilter}, which keeps only the fields of the
 * bean's class marked {@code @JSONField}.
 */
public class StatisticsBaseBean {
}
