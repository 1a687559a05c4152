package com.telmeno.core.adcore.installReminder.data;

/**
 * 广告下载的、待安装的应用（安装提醒用），由 InstallAppCache 按广告 ID 保存
 */
public class InstallAppData {
}
