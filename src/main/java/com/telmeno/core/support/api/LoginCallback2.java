/*
 * A single no-argument method, registered through LoginSupport.setLoginListener.
 */
package com.telmeno.core.support.api;

/**
 * 退出登录完成的回调
 */
public interface LoginCallback2 {

    void onComplete();
}
