/*
 * Checks three ways a push reaches the push service, watched through EventBus. The test object
 * subscribes itself before each test and unsubscribes after, so events holds only that test's
 * PushEvents. The paths are a message sent through PushChannel to the service's id, delivery while
 * the service is disabled or reset, and a push extra on the intent that creates LaunchActivity.
 */
package com.syvetor.business.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvetor.business.router.push.IPushService;
import com.syvetor.stubs.push.PushChannel;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.AdTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceRouter;

/**
 * Push: a message the push channel delivers reaches the app's push service, and a push extra on
 * LaunchActivity's intent (a tapped push notification) is handed to it by SchemeParser.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Starts empty in every test, because JUnit builds a new instance per test method.
     */
    private final List<PushEvent> events = new ArrayList<>();

    @Subscribe
    public void onPush(PushEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void messageFromThePushChannelReachesTheService() throws Exception {
        // Goes through the agreed start before fetching the service; a non-empty push id is
        // expected afterwards.
        AdTestSupport.startAgreed();
        IPushService push = ServiceRouter.getInstance().getPushService();
        assertTrue(push instanceof PushServiceImpl);
        System.out.println("push id after start: " + push.getPushId());
        assertFalse(push.getPushId().isEmpty());

        // A one-field JSON object used as the message body.
        String payload = new JSONObject().put("", "Gold arrived").toString();
        // send is true when the channel accepts the id. The PushEvent is expected to be posted
        // before send returns, since events is checked with no looper idle.
        assertTrue(PushChannel.getInstance().send(push.getPushId(), payload));

        assertEquals(1, events.size());
    }

    @Test
    public void disabledServiceDropsMessagesAndResetLeavesTheChannel() {
        IPushService push = ServiceRouter.getInstance().getPushService();
        // Started directly with the application instance instead of through the agreement path.
        push.start(VipgiftApplication.vipgiftApplication);
        // Keeps the id so messages can still be addressed to it after reset has cleared it.
        String token = push.getPushId();

        // While disabled, the channel still accepts delivery (send is true) but the service posts
        // no event.
        push.disable();
        assertTrue(PushChannel.getInstance().send(token, "{}"));
        assertEquals(0, events.size());

        push.enable();
        // After reset the id reads as empty and the channel no longer accepts the old id, so send
        // returns false.
        push.reset();
        assertEquals("", push.getPushId());
        assertFalse(PushChannel.getInstance().send(token, "{}"));
        assertEquals(0, events.size());
    }

    @Test
    public void pushExtraOnTheLaunchIntentReachesTheService() throws Exception {
        // The extra's value is a JSON object whose inner value is itself a serialized JSON object,
        // nested as a string.
        String extra = new JSONObject().put("", new JSONObject().put("", "").toString()).toString();
        Intent intent = new Intent().putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);

        // Only create() runs, so the handoff to the push service must already happen during
        // onCreate for one event to be counted.
        Robolectric.buildActivity(LaunchActivity.class, intent).create();

        assertEquals(1, events.size());
    }
}
