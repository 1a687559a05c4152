package com.telmeno.core.adcore.core;

/**
 * A host hook handed to the SDK with {@code SceneAdConfig.Builder.a(b)}. The app passes {@code null}, so no
 * caller shows more of its shape than a single no-argument call.
 */
public interface b {

    void a();
}
