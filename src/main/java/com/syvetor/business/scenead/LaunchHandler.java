/*
 * Implementations such as ActivityLaunchHandler act on one LaunchRequest with the given context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

/**
 * 按启动请求的动作执行跳转
 */
public interface LaunchHandler {
    void handle(Context context, LaunchRequest request);
}
