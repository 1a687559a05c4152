package com.syvetor.vipgift;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bytedance.sdk.openadsdk.CsjAdService;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.AdTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.telmeno.core.adcore.ad.data.LoadedAdInfo;

import unnamed.RewardAdResultEvent;
import unnamed.RewardVideoManager;

/**
 * The launch's reward ad: LaunchActivity.upLoadEcpm hands the stored ecpm value to RewardVideoManager as the
 * ad position; the manager loads the reward ad through AdWorker, reports the ad's data to the app server and
 * posts RewardAdResultEvent. Every stored key is the hidden string "" in this copy, so after the agreement the
 * launch finds its date mark of today and takes the returning-user branch, which skips upLoadEcpm: the test
 * makes the call that step makes, once the app has started. The reward ad is loaded, never shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchRewardAdTest {

    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final AppServer server = new AppServer();
    private final List<RewardAdResultEvent> results = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        CsjAdService.reset();
        Context app = VipgiftApplication.vipgiftApplication;
        app.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onResult(RewardAdResultEvent event) {
        results.add(event);
    }

    @Test
    public void launchRewardAdLoadsThroughAdWorker() {
        CsjAdService.addSlot("csj-launch", 15);
        server.adPositions().configure("launch-reward", new AdPositions.Source(KEY, "csj-launch", 2, 0, 15));

        AdTestSupport.startAgreed();
        await(() -> server.activatedDevices().isEmpty() ? null : true);
        RewardVideoManager.getInstance().loadAd("launch-reward");

        await(() -> results.isEmpty() ? null : true);
        assertEquals(Arrays.asList("launch-reward"), server.adPositions().requested());
        LoadedAdInfo adInfo = RewardVideoManager.getInstance().adWorker.getLoadedAdInfo();
        assertEquals("csj-launch", adInfo.getSourcePositionId());
        assertEquals(15, adInfo.getEcpm(), 0);
        // The account token is the activation's channel, "" here: the manager takes its signed-out branch and
        // reports the ad to the server. The answer's code and sub code are read under the same hidden key (""),
        // so its 1 is taken for a sub code too, and the report and the result fail.
        assertEquals(1, server.adReports().size());
        assertEquals(1, results.size());
        assertFalse(results.get(0).success);
        assertTrue(CsjAdService.shownSlots().isEmpty());
    }
}
