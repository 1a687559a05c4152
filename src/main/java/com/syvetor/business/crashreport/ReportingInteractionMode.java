package com.syvetor.business.crashreport;

/**
 * 崩溃后如何告知用户
 */
public enum ReportingInteractionMode {
    /**
     * 显示通知, 点击后打开 CrashReportDialog 由用户决定上报
     */
    NOTIFICATION
}
