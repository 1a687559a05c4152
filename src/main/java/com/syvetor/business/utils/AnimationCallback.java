/*
 * Two outcomes with no arguments; the failure case carries no reason.
 */
package com.syvetor.business.utils;

/**
 * 动画（或替代的图片）加载结果
 */
public interface AnimationCallback {
    void onSuccess();

    void onFailure();
}
