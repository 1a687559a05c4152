/*
 * Both methods take script text as a String and return nothing, so any result comes back only
 * through further calls.
 */
package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The game engine's service: runs script in the game and calls the game back.
 */
public interface ICocosService extends IProvider {

    void evalScript(String script);

    void callback(String script);
}
