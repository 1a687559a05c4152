/*
 * Runs CSJ-source positions through AdWorker after a full app start. Each test registers slots
 * with CsjAdService, configures positions on the AppServer, loads and shows with a Recorder, and
 * checks callback order, the loaded ad's info, requested slots or statistics reports. CsjAdService
 * is reset and the app is restarted before every test, so registered and shown slots start empty.
 * loadAndShow and load are the two entry points; loadAndShow also asserts the loaded slot and eCPM
 * before it shows.
 */
package com.telmeno.core.adcore;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CsjAdService;
import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.LoadedAdInfo;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.StatCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ad position's waterfall from the app server's config through the Pangle (CSJ) loaders: load, show
 * and the IAdListener calls each loader makes. Platform names are hidden strings ("") in this copy.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * The platform name given to every configured source in this class, decoded once.
     */
    private static final String CSJ = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final AppServer server = new AppServer();
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        CsjAdService.reset();
        main = AdTestSupport.startAgreed();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Configures a position with one CSJ slot of the loader type and answers what loading and showing it called. */
    private List<String> loadAndShow(int adType, ViewGroup container, String lastEvent) {
        // Slot and position ids derive from the ad type (type 2 uses slot csj-2 at position
        // pos-2), so several types in one test never collide.
        String slot = "csj-" + adType;
        // The slot price matches the configured source price of 8.5, and the asserts below expect
        // exactly that eCPM.
        CsjAdService.addSlot(slot, 8.5);
        server.adPositions().configure("pos-" + adType, new AdPositions.Source(CSJ, slot, adType, 0, 8.5));
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        AdTestSupport.Recorder recorder = new AdTestSupport.Recorder();
        AdWorker worker = new AdWorker(main, new SceneAdRequest("pos-" + adType), params, recorder);
        worker.load();
        recorder.awaitEvent("loaded");
        LoadedAdInfo info = worker.getLoadedAdInfo();
        assertEquals(slot, info.getSourcePositionId());
        assertEquals(8.5, info.getEcpm(), 0);
        worker.show(main);
        // Returns the recorder's live list once lastEvent has arrived, and callers compare the
        // list as a whole.
        return recorder.awaitEvent(lastEvent);
    }

    private FrameLayout containerOnScreen() {
        FrameLayout container = new FrameLayout(main);
        main.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        return container;
    }

    @Test
    public void videoAdsPlayTheirCallbacks() {
        // With click-on-show set, every show also fires a click, which is why clicked follows
        // showed in each list below.
        CsjAdService.setClickOnShow(true);
        // Type 2 includes stimulated and type 4 does not, while type 7 has no video callbacks at
        // all.
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "stimulated", "rewardFinish", "closed"),
                loadAndShow(2, null, "closed"));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "videoFinish", "rewardFinish", "closed"),
                loadAndShow(4, null, "closed"));
        assertEquals(Arrays.asList("loaded", "showed", "clicked", "closed"), loadAndShow(7, null, "closed"));
        // Shown slots build up across the three calls, in show order.
        assertEquals(Arrays.asList("csj-2", "csj-4", "csj-7"), CsjAdService.shownSlots());
    }

    @Test
    public void eachStageOfALoadAndShowIsReportedToTheAdStatistics() {
        // the reports reach the SDK's statistics cache; their names and fields are all hidden (""), so
        // they are told apart by nothing but their number
        List<String> reports = new ArrayList<>();
        // The filter callback adds each reported event name to the list, so reports are counted in
        // the order they arrive.
        StatCacheManager.getInstance(main).initFilter((event, params) -> reports.add(event));
        CsjAdService.setClickOnShow(true);
        CsjAdService.addSlot("csj-stat", 8.5);
        server.adPositions().configure("pos-stat", new AdPositions.Source(CSJ, "csj-stat", 2, 0, 8.5));
        AdTestSupport.Recorder recorder = new AdTestSupport.Recorder();
        AdWorker worker = new AdWorker(main, new SceneAdRequest("pos-stat"), null, recorder);
        worker.load();
        recorder.awaitEvent("loaded");
        // a request for each source tried
        assertTrue(reports.size() > 0);
        // Clearing here separates the load-stage reports from the four show-stage reports counted
        // next.
        reports.clear();
        worker.show(main);
        recorder.awaitEvent("closed");
        // impression, click, reward and close
        assertEquals(4, reports.size());
    }

    @Test
    public void viewAdsShowInTheirContainer() {
        for (int adType : new int[]{1, 5, 6, 8}) {
            // Each type gets a fresh container, 600 pixels high, added to the main screen, so the
            // child count only reflects this type's view.
            FrameLayout container = containerOnScreen();
            List<String> events = loadAndShow(adType, container, "showed");
            // Only the first two events are compared; anything after showed is left unchecked.
            assertEquals(adType + ": " + events, Arrays.asList("loaded", "showed"), events.subList(0, 2));
            assertTrue(adType + " has no view", container.getChildCount() > 0);
        }
    }

    @Test
    public void withThePrimeSlotSwitchOnACsjLoadCarriesTheConfiguredPrimeSlot() throws Exception {
        // The switch and the prime mapping are both set on the server before the load starts.
        server.ads().putAdSwitch("primeRitEnabled", true);
        server.ads().primeSlot("csj-grouped", "csj-prime");
        CsjAdService.addSlot("csj-grouped", 4);
        server.adPositions().configure("pos-prime", new AdPositions.Source(CSJ, "csj-grouped", 2, 0, 4));
        // A one-element array lets load hand back the worker while it returns the recorder.
        AdWorker[] worker = new AdWorker[1];
        load("pos-prime", worker).awaitEvent("loaded");
        // The first requested AdSlot records what the loader asked for: the configured code id
        // plus the prime slot mapped to it.
        AdSlot slot = CsjAdService.requestedSlots().get(0);
        assertEquals("csj-grouped", slot.getCodeId());
        assertEquals("csj-prime", slot.getPrimeRit());
    }

    private AdTestSupport.Recorder load(String position, AdWorker[] worker) {
        AdTestSupport.Recorder recorder = new AdTestSupport.Recorder();
        worker[0] = new AdWorker(main, new SceneAdRequest(position), null, recorder);
        worker[0].load();
        return recorder;
    }

    @Test
    public void aFailedSourceFallsToTheNextAndNoneLeftEndsInOnAdFailed() {
        CsjAdService.addSlot("csj-good", 3);
        // csj-gone is never added to CsjAdService, so the first source fails and the waterfall
        // moves on to csj-good, despite csj-gone's higher price of 9.
        server.adPositions().configure("waterfall", new AdPositions.Source(CSJ, "csj-gone", 2, 0, 9),
                new AdPositions.Source(CSJ, "csj-good", 2, 0, 3));
        // dry has the same failing first source and a second one with ad type 99, so nothing loads
        // and failed is the only event.
        server.adPositions().configure("dry", new AdPositions.Source(CSJ, "csj-gone", 2, 0, 9),
                new AdPositions.Source(CSJ, "csj-good", 99, 0, 3));
        AdWorker[] worker = new AdWorker[1];

        AdTestSupport.Recorder recorder = load("waterfall", worker);
        assertEquals(Arrays.asList("loaded"), recorder.awaitEvent("loaded"));
        assertEquals("csj-good", worker[0].getLoadedAdInfo().getSourcePositionId());
        // Showing a destroyed worker yields showFailed with code 701 instead of a show.
        worker[0].destroy();
        worker[0].show(main);
        assertEquals(Arrays.asList("loaded", "showFailed 701"), recorder.awaitEvent("showFailed 701"));

        assertEquals(Arrays.asList("failed"), load("dry", worker).awaitEvent("failed"));
        // nowhere is never configured, yet the server still records its request, as the final
        // assert shows.
        assertEquals(Arrays.asList("failed"), load("nowhere", worker).awaitEvent("failed"));
        assertEquals(Arrays.asList("waterfall", "dry", "nowhere"), server.adPositions().requested());
    }
}
