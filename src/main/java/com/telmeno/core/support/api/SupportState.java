/*
 * Adds to LoginSupport the setup with an Application, the top activity, a foreground flag, the
 * host callback, and on-off switches for login prompts, session checks and the SDK.
 */
package com.telmeno.core.support.api;

import android.app.Activity;
import android.app.Application;

/**
 * 防沉迷支持模块的入口接口（SupportManager.getInstance()）
 */
public interface SupportState extends LoginSupport {

    void init(Application app);

    Activity getTopActivity();

    void setInForeground(boolean inForeground);

    void setCallback(SupportCallback callback);

    SupportCallback getCallback();

    void setLoginPromptEnabled(boolean enabled);

    boolean isLoginPromptEnabled();

    void setSessionCheckEnabled(boolean enabled);

    boolean isSessionCheckEnabled();

    void setSdkEnabled(boolean enabled);
}
