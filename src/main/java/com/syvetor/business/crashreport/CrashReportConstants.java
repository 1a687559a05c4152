/*
 * Holds the notification id that CrashReportDialog cancels, plus a dialog tag string.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

/**
 * @ClassName: CrashReportConstants
 * @Description: Crash Report 常用设置常量
 */

public class CrashReportConstants {

    public static final int notificationId = 1008;
    public static final String dialogTag = StringDecoder.decode(new byte[] {}, new byte[] {});
}
