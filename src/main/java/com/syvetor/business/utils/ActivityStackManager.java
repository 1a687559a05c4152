/*
 * An eager singleton that only delegates to blankj's ActivityUtils, which tracks activities
 * itself. getTopActivity can return null when no activity is tracked.
 */
package com.syvetor.business.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Activity 栈, 由 blankj ActivityUtils 记录
 */
public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
