/*
 * Exercises vendor ad positions end to end through AdWorker. Each test configures a position on
 * the AppServer, tells VendorAdServer which vendor serves which slot at what price, loads through
 * the load helper and then shows, while one Recorder collects the listener calls. Setup starts the
 * server, registers one source config, starts the SDK's data collection and clears VendorAdServer;
 * teardown stops and clears again, so served slots never carry over between tests. What the server
 * recorded (position requests, bids, notices, events) is read back to check what the app sent.
 */
package com.telmeno.core.adcore;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AdServer;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.stubs.appserver.VendorAdServer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Ad positions of the Sigmob, OPPO and Meishu vendors, server-side bidding and the ad bookkeeping,
 * through AdWorker as the app's ad callers use it, with the app server and vendor ad server stand-ins.
 * All source names are hidden strings (""), so a position's items name the platform "" and each item
 * is tried with every source in registration order; the vendor ad server decides who has the ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdVendorsTest {

    private final AppServer server = new AppServer();
    private final AdTestSupport.Recorder recorder = new AdTestSupport.Recorder();
    /**
     * This is an alias of the recorder's list, so lambdas and assertions read the live events, and
     * clearing it also clears the recorder.
     */
    private final List<String> events = recorder.events;

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        // one app id for all sources (their names are all ""); no Sigmob app key, so its win notice goes
        // unsigned: a sign would be spread through the URL by the hidden placeholder "" it replaces
        server.ads().putSourceConfig("", "app-1", "");
        // what LaunchActivity does once the privacy agreement is accepted: the ad SDK starts fully
        VipgiftApplication.vipgiftApplication.getApplicationProxy().startDataCollection();
        // Cleared after the SDK starts, so each test begins with no served slots.
        VendorAdServer.reset();
    }

    @After
    public void stopServer() {
        server.stop();
        VendorAdServer.reset();
    }

    @Test
    public void meishuSplashLoadsAndShowsIntoTheContainer() {
        position("pos-splash", "ms-1", 1, 4);
        // The served price 2300 comes back as eCPM 23.0 below, and 1500 later becomes "15.0": the
        // served value is one hundred times the eCPM.
        VendorAdServer.serve("meishu", "ms-1", 2300);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdWorker worker = load(activity, "pos-splash", container);
        assertEquals(23.0, worker.getLoadedAdInfo().getEcpm(), 0.001);
        worker.show(activity);
        await(() -> events.contains("showed") ? true : null);
        // A splash shown with this banner container must add exactly one child view to it.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void sigmobSplashLoadsAndShowsIntoTheContainer() {
        position("pos-sigmob", "sm-1", 1, 4);
        VendorAdServer.serve("sigmob", "sm-1", 900);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdWorker worker = load(activity, "pos-sigmob", container);
        worker.show(activity);
        await(() -> events.contains("showed") ? true : null);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void oppoRewardVideoLoadsAndPlaysThroughAdWorker() {
        position("pos-oppo", "op-1", 2, 4);
        VendorAdServer.serve("oppo", "op-1", 1800);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "pos-oppo", new FrameLayout(activity));
        worker.show(activity);
        await(() -> events.contains("closed") ? true : null);
        // The exact order is asserted, so a missing or reordered reward callback fails the test.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "stimulated", "closed"), events);
    }

    @Test
    public void oppoNativeFeedShowsInItsContainerAndHearsShowAndClick() {
        position("pos-oppo-feed", "op-feed", 4, 6);
        VendorAdServer.serve("oppo", "op-feed", 1100);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        load(activity, "pos-oppo-feed", container).show(activity);
        await(() -> events.contains("showed") ? true : null);
        // the template's root, inside the OPPO container in the host's container, is the ad's click view
        ((View) container.findViewById(R.id.native_ad_media).getParent().getParent()).performClick();
        await(() -> events.contains("clicked") ? true : null);
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void biddingAsksTheServerLoadsWithTheBidAndNotifiesWinnerAndLoser() {
        server.adPositions().configure("pos-bid",
                new AdPositions.Source("", "op-bid", 2, 4, 1.0), new AdPositions.Source("", "sm-bid", 2, 4, 1.0));
        // Both slots are marked as sold by bidding, yet the first recorded bid must be the
        // "sigmob" slot, as asserted next.
        server.ads().bidOn("op-bid");
        server.ads().bidOn("sm-bid");
        VendorAdServer.serve("oppo", "op-bid", 1200);
        VendorAdServer.serve("sigmob", "sm-bid", 3000);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "pos-bid", new FrameLayout(activity));
        // get(0) throws when no bid was recorded, so a load that skipped server bidding fails here
        // before the eCPM check.
        AdServer.Bid bid = server.ads().bids().get(0);
        assertEquals("sm-bid", bid.slotId);
        assertTrue(bid.token.length() > 0);
        // the Sigmob bid (30.0) beats OPPO's client-side price (12.0) and is the ad loaded
        assertEquals(30.0, worker.getLoadedAdInfo().getEcpm(), 0.001);
        // The win notice arrives after the load completes, so await polls the server's notice list
        // instead of reading it once.
        String win = await(() -> server.ads().notices().isEmpty() ? null : server.ads().notices().get(0));
        assertEquals("win vendor=sigmob&req=" + bid.requestId, win);
        // The OPPO loss notice carries the winning price 3000, the raw served value rather than
        // the 30.0 eCPM.
        assertTrue(MobAdManager.getInstance().rankNotices().contains("loss op-bid 3000"));
    }

    @Test
    public void anUnshownAdIsCachedAndHandedToTheNextRequestWithoutANewLoad() {
        position("pos-cache", "sm-cache", 2, 4);
        VendorAdServer.serve("sigmob", "sm-cache", 700);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calling destroy without show leaves the loaded ad unshown, and that unshown ad is what
        // the next request should receive.
        load(activity, "pos-cache", new FrameLayout(activity)).destroy();
        // the vendor has no more ads and the server is not asked again: the cached ad is handed out
        VendorAdServer.reset();
        // The position-config request count is captured now, so the second load is shown to reach
        // neither the vendor (reset above) nor the server's config.
        int configRequests = server.adPositions().requested().size();
        events.clear();

        AdWorker next = load(activity, "pos-cache", new FrameLayout(activity));
        assertEquals(configRequests, server.adPositions().requested().size());
        next.show(activity);
        await(() -> events.contains("closed") ? true : null);
        // The events serve as the assertion message, so a failure shows what the cached ad
        // actually called.
        assertTrue(String.valueOf(events), events.contains("stimulated"));
    }

    @Test
    public void aShownAdMovesTheTrackersAndTheirReportReachesTheServer() throws Exception {
        position("pos-feed", "ms-2", 1, 6);
        VendorAdServer.serve("meishu", "ms-2", 1500);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdWorker worker = load(activity, "pos-feed", container);
        worker.show(activity);
        // AdEcpmTracker reports the shown ad's eCPM (type 7), AdShowTracker2 the show count (type 5)
        JSONObject ecpm = await(() -> event(7));
        assertEquals("15.0", ecpm.getString("value"));
        assertTrue(Integer.parseInt(await(() -> event(5)).getString("value")) >= 1);
    }

    /**
     * Returns the first server event of the given type, or null if none has arrived. optInt yields
     * 0 for a missing type, so untyped events never match a positive type.
     */
    private JSONObject event(int type) {
        for (JSONObject event : server.ads().events()) {
            if (event.optInt("type") == type) {
                return event;
            }
        }
        return null;
    }

    private AdWorker load(Activity activity, String positionId, FrameLayout container) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, recorder);
        worker.load();
        // Waits for either outcome so a failed load ends the wait at once, then asserts it was a
        // load, with the event list as the message.
        await(() -> events.contains("loaded") || events.contains("failed") ? true : null);
        assertTrue(String.valueOf(events), events.contains("loaded"));
        return worker;
    }

    private void position(String positionId, String adId, int adType, int positionType) {
        // Every helper-configured position has exactly one source, always with the value 1.0 as
        // its last argument.
        server.adPositions().configure(positionId, new AdPositions.Source("", adId, adType, positionType, 1.0));
    }
}
