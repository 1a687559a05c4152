/*
 * Drives the game's ad calls end to end on a started main screen. Each test registers a slot in
 * the static CsjAdService and points a server ad position at it. It then calls the static
 * CocosBridgeHandle as the game would, and polls the scripts the Cocos engine evaluated until the
 * expected code appears. The app server, the CsjAdService state and the engine reference are set
 * up fresh in start(), before any test body runs.
 */
package com.syvetor.main;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CsjAdService;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.AdTestSupport;

import org.cocos2dx.lib.CocosScriptService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ServiceRouter;

/**
 * The game's ads on the main screen: the game asks through the bridge, the ad loads through the ad
 * position's CSJ source and shows in the game page, and the codes go back to the game as scripts.
 * The bridge's JSON keys are hidden strings ("" here), so the game's messages carry the ad id under "".
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {

    /**
     * Source name decoded once at class load and passed first to every AdPositions.Source here, so
     * the configured position resolves to the CsjAdService slots added in each test.
     */
    private static final String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final AppServer server = new AppServer();
    private MainActivity main;
    private CocosScriptService engine;

    @Before
    public void start() throws Exception {
        // The port comes from the system property "appserver.port", the same one the app's
        // requests are aimed at.
        server.start(Integer.getInteger("appserver.port"));
        // CsjAdService is used through static calls, so its slots and shown list would carry over
        // from an earlier test without this reset.
        CsjAdService.reset();
        main = AdTestSupport.startAgreed();
        // Cast to CocosScriptService because getEvaluatedScripts, used by adCodes, is read on that
        // type.
        engine = (CocosScriptService) ServiceRouter.getInstance().getCocosService();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The ad codes the game got, in order: the scripts {"": code}. */
    private List<String> adCodes() {
        // Keeps the engine's order, so list positions match the order the game received the codes.
        List<String> codes = new ArrayList<>();
        for (String script : engine.getEvaluatedScripts()) {
            // The prefix {"": is four characters, which is why the substring starts at 4.
            if (script.startsWith("{\"\":")) {
                // Drops the prefix and the closing brace: {"":4} becomes "4", so the assertions
                // compare bare code text.
                codes.add(script.substring(4, script.length() - 1));
            }
        }
        return codes;
    }

    /**
     * Depth-first search in child order; returns the first FeedAdContainerView met, or null when
     * the tree holds none.
     */
    private static FeedAdContainerView find(View view) {
        if (view instanceof FeedAdContainerView) {
            return (FeedAdContainerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedAdContainerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void feedAdShowsOverTheGameUntilHidden() {
        // The slot number 2 matches the last value of the Source below, as 6 and 15 do in the
        // reward tests.
        CsjAdService.addSlot("csj-feed", 2);
        server.adPositions().configure("game-feed", new AdPositions.Source(CSJ, "csj-feed", 5, 0, 2));
        // Looked up before the load so the test holds the layer the ad view is later added to and
        // removed from.
        FeedAdContainerView adLayer = find(main.getWindow().getDecorView());

        // An empty third argument means no callback id is passed with this call.
        CocosBridgeHandle.call("loadAdView", "{\"\":\"game-feed\"}", "");
        // await keeps polling while the supplier returns null, so returning null until code "4"
        // arrives makes it wait for that code.
        await(() -> adCodes().contains("4") ? true : null);
        // loaded, then the ad's size (code 9, width and height all under the key "", so the height stays), shown
        assertEquals("1", adCodes().get(0));
        // Exactly one child: a second load into the same layer would show up here as two.
        assertEquals(1, adLayer.getChildCount());
        assertTrue(((ViewGroup) adLayer.getChildAt(0)).getChildCount() > 0);

        CocosBridgeHandle.call("hideAdView", "{\"\":\"game-feed\"}", "");
        // hideAdView's work is run by draining the main looper before the layer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adLayer.getChildCount());
    }

    @Test
    public void rewardVideoLoadsAndPlaysForTheGame() {
        CsjAdService.addSlot("csj-reward", 6);
        server.adPositions().configure("game-reward", new AdPositions.Source(CSJ, "csj-reward", 2, 0, 6));

        // Unlike the feed call, this one carries a callback id, "cb-1".
        CocosBridgeHandle.call("loadAdSdk", "{\"\":\"game-reward\"}", "cb-1");
        // showAd is sent only after code "1" has come back, so the show always follows a finished
        // load.
        await(() -> adCodes().contains("1") ? true : null);
        CocosBridgeHandle.call("showAd", "{\"\":\"game-reward\"}", "");
        await(() -> adCodes().contains("6") ? true : null);
        // Comparing whole lists checks both the order of the codes and that no extra code was
        // sent.
        assertEquals(Arrays.asList("1", "4", "7", "8", "9", "6"), adCodes());
        // Exactly one slot was shown, and it is the reward slot configured above.
        assertEquals(Arrays.asList("csj-reward"), CsjAdService.shownSlots());
    }
}
