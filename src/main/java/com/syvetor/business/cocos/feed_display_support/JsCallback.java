/*
 * A single-method callback that passes one string result back.
 */
package com.syvetor.business.cocos.feed_display_support;

/**
 * Hands an ad event (a JSON string) back to the game.
 */
public interface JsCallback {

    void call(String result);
}
