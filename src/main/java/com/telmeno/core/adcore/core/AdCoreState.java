/*
 * Static only; the private constructor keeps it from being instantiated.
 */
package com.telmeno.core.adcore.core;

/**
 * SDK 的运行状态
 */
public final class AdCoreState {

    private AdCoreState() {
    }

    /**
     * SDK 已完成启动（宿主在隐私协议同意后做了完整初始化）
     */
    public static boolean isEnabled() {
        return SceneAdSdk.isInitialized();
    }
}
