/*
 * Checks that the main screen's game page answers the static bridge: storage calls made through
 * CocosBridgeHandle, and back presses routed to the game only while it has enabled them. Every
 * test builds MainActivity afresh and drains the main looper before calling the bridge.
 */
package com.syvetor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;

import org.cocos2dx.lib.CocosScriptService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServiceRouter;

/**
 * The main screen hosts the game page; the game reaches the app through the static bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePageTest {

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains work posted during create, start and resume so the bridge is ready before the
        // test calls it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void gameStorageGoesThroughTheBridge() {
        startMain();
        // setItem answers with the text "true", not a boolean.
        assertEquals("true", CocosBridgeHandle.call("setItem", "{\"\":\"level-3\"}", ""));
        // Both calls carry the same JSON, so the item's name and its value are read from the same
        // field; getItem returns what setItem stored.
        assertEquals("level-3", CocosBridgeHandle.call("getItem", "{\"\":\"level-3\"}", ""));
    }

    @Test
    public void backReachesTheGameOnlyWhenItAsks() {
        MainActivity main = startMain();
        CocosScriptService engine = (CocosScriptService) ServiceRouter.getInstance().getCocosService();
        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":true}", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Counted after enabling so the next assertion measures only the callback caused by the
        // back press.
        int before = engine.getCallbackScripts().size();

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        // One back press adds exactly one callback script and leaves the activity running.
        assertEquals(before + 1, engine.getCallbackScripts().size());

        CocosBridgeHandle.call("enableOnBackpressed", "{\"\":false}", "");
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        // With the flag cleared, back goes to the activity and finishes it.
        assertTrue(main.isFinishing());
    }
}
