/*
 * Builds SenceAdLaunchActivity with a JSON payload under its intent key and checks which activity
 * start Robolectric records and that the launcher finishes. One case opens MainActivity and one
 * opens nothing. A third drives SceneAdDispatcher directly with a hand-built LaunchRequest to
 * check which handler it picks.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Scene launch: SenceAdLaunchActivity gets type and param from its intent (as launchScene's route puts
 * them) and hands them to IntentHelper.dispatchPayload, which opens the page the payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLaunchTest {

    /**
     * The intent extra key every test uses, taken from the app's decoder.
     */
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void openActivityPayloadOpensTheSdkTargetActivity() throws Exception {
        // type and param share one hidden key, so the payload's action is the param object; its flag asks
        // dispatchPayload to open the SDK's target activity (the one OpenActivityHandler opens, the main screen).
        String param = new JSONObject().put("", true).toString();
        // Only create() runs, so the dispatch and finish are expected to happen inside onCreate.
        SenceAdLaunchActivity launch = Robolectric.buildActivity(SenceAdLaunchActivity.class,
                new Intent().putExtra(KEY, param)).create().get();

        // Reads the next intent Robolectric recorded as started; it is expected to target
        // MainActivity.
        Intent opened = shadowOf(VipgiftApplication.vipgiftApplication).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void webPagePayloadReachesTheDispatchButNoHandlerTakesIt() throws Exception {
        String param = new JSONObject().put("", "https://example.org/task").toString();
        SenceAdLaunchActivity launch = Robolectric.buildActivity(SenceAdLaunchActivity.class,
                new Intent().putExtra(KEY, param)).create().get();

        // The handlers' action names are hidden (""), and a non-empty action never equals "": the
        // web page (OpenWebPageHandler) is not opened in this copy.
        assertEquals(param, launch.param);
        // Null means no activity start was recorded at all.
        assertNull(shadowOf(VipgiftApplication.vipgiftApplication).getNextStartedActivity());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void launchRequestGoesThroughTheJsonHandler() {
        // Built by hand to test the dispatcher's handler choice without going through an activity.
        LaunchRequest request = new LaunchRequest();
        request.action = "";
        request.extras = new com.alibaba.fastjson.JSONObject();
        // The extras use fastjson's JSONObject, unlike the org.json payloads in the tests above.
        request.extras.put("", true);

        // The dispatcher is expected to choose JsonLaunchHandler for this request, and handling it
        // should start MainActivity.
        LaunchHandler handler = new SceneAdDispatcher().createHandler(request);
        assertTrue(handler instanceof JsonLaunchHandler);
        handler.handle(VipgiftApplication.vipgiftApplication, request);

        Intent opened = shadowOf(VipgiftApplication.vipgiftApplication).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }
}
