/*
 * Host hook with one method, registered through SupportState.setCallback.
 */
package com.telmeno.core.support.api;

/**
 * 宿主处理游客时长用尽（默认退出应用）
 */
public interface SupportCallback {

    void onTouristTimeoutAndExitApp();
}
