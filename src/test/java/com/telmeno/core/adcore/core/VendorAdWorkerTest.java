package com.telmeno.core.adcore.core;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.stubs.appserver.VendorAdServer;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.R;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.GdtRewardVideoLoader;

/**
 * Ads of the GDT, Kuaishou and Baidu vendors through AdWorker, after the app's start: the app server
 * stand-in configures a position per vendor and ad type, the vendor's ad server stand-in serves its slot,
 * the vendor's loader loads it through the SDK stand-in and shows it, and the listener hears the calls.
 * Platform names in the position configs are "": the app's own source names are hidden strings.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorAdWorkerTest {

    /** The platform name a config item must carry to reach the app's sources (all hidden, ""). */
    private static final String PLATFORM = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final AppServer server = new AppServer();
    private Activity activity;
    private ViewGroup container;

    @Before
    public void startAppWithSdk() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        VendorAdServer.reset();
        Context app = VipgiftApplication.vipgiftApplication;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = await(() -> shadowOf(launch.get()).getNextStartedActivity());
        activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
    }

    @After
    public void stopServer() {
        server.stop();
        VendorAdServer.reset();
    }

    @Test
    public void baiduAdTypesLoadAndShow() {
        // reward video, full-screen video: played through by the SDK
        assertShows("baidu", 2, "loaded", "showed", "videoFinish", "stimulateSuccess", "rewardFinish", "closed");
        assertShows("baidu", 4, "loaded", "showed", "videoFinish", "closed");
        // express interstitial, also as splash (type 5)
        assertShows("baidu", 10, "loaded", "showed", "closed");
        assertShows("baidu", 5, "loaded", "showed", "closed");
        // express feed ads, put into the params' container
        assertShows("baidu", 8, "loaded", "showed");
        assertShows("baidu", 9, "loaded", "showed");
        // native feed ads, rendered into the params' container; a tap on the render is the ad's click
        for (int type : new int[]{3, 11, 12, 13, 14, 15}) {
            List<String> events = assertShows("baidu", type, "loaded", "showed");
            // a landing-page ad's button says so (not the icon's address)
            assertEquals(activity.getString(R.string.baidu_ad_btn_ad_detail), buttonText());
            renderRoot().performClick();
            idle();
            assertEquals("type " + type, "clicked", events.get(events.size() - 1));
        }
        // banner (7): retired, the position fails
        assertFails("baidu", 7);
        // native interaction: rendered in a dialog over the page, closed with its close button
        List<String> events = assertShows("baidu", 6, "loaded", "showed");
        ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_close).performClick();
        idle();
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void gdtAdTypesLoadAndShow() {
        // reward video (3, and 22 typed as reward video), played through by the SDK
        assertShows("gdt", 3, "loaded", "showed", "videoFinish", "stimulateSuccess", "rewardFinish", "closed");
        assertShows("gdt", 22, "loaded", "showed", "videoFinish", "stimulateSuccess", "rewardFinish", "closed");
        // interstitial (9), full-screen video interstitials (12, and 13 typed as reward video)
        assertShows("gdt", 9, "loaded", "showed", "closed");
        assertShows("gdt", 12, "loaded", "showed", "videoFinish", "rewardFinish", "closed");
        assertShows("gdt", 13, "loaded", "showed", "videoFinish", "rewardFinish", "closed");
        // splash into the params' container, counted down to its end
        assertShows("gdt", 7, "loaded", "showed", "videoFinish", "closed");
        // banner and express ads put into the params' container
        assertShows("gdt", 6, "loaded", "showed");
        assertShows("gdt", 8, "loaded", "showed");
        // native ads rendered into the container (10, and 23 as splash); a tap on the render is a click
        for (int type : new int[]{10, 23}) {
            List<String> events = assertShows("gdt", type, "loaded", "showed");
            renderRoot().performClick();
            idle();
            assertEquals("type " + type, "clicked", events.get(events.size() - 1));
        }
        // native interaction: rendered in a dialog over the page, closed with its close button
        List<String> events = assertShows("gdt", 11, "loaded", "showed");
        ShadowDialog.getLatestDialog().findViewById(R.id.native_ad_close).performClick();
        idle();
        assertEquals("closed", events.get(events.size() - 1));
    }

    @Test
    public void kuaishouAdTypesLoadAndShow() {
        // reward and full-screen videos (4, and 9 typed as reward video), played through by the SDK
        assertShows("kuaishou", 3, "loaded", "showed", "videoFinish", "stimulateSuccess", "rewardFinish", "closed");
        assertShows("kuaishou", 4, "loaded", "showed", "videoFinish", "rewardFinish", "closed");
        assertShows("kuaishou", 9, "loaded", "showed", "videoFinish", "rewardFinish", "closed");
        assertShows("kuaishou", 2, "loaded", "showed", "closed");
        // splash, draw and feed put into the params' container
        assertShows("kuaishou", 7, "loaded", "showed", "closed");
        assertShows("kuaishou", 1, "loaded", "showed");
        List<String> events = assertShows("kuaishou", 10, "loaded", "showed");
        container.getChildAt(0).performClick();
        idle();
        assertEquals("clicked", events.get(events.size() - 1));
        // native rendered into the container
        events = assertShows("kuaishou", 5, "loaded", "showed");
        // no action text from the SDK: the button takes the app's own (hidden, ""), not the icon's address
        assertEquals("", buttonText());
        renderRoot().performClick();
        idle();
        assertEquals("clicked", events.get(events.size() - 1));
        // content (11): nothing the SDK loads, the position fails
        assertFails("kuaishou", 11);
    }

    @Test
    public void aVendorErrorFallsToTheNextSource() {
        // GDT's server has no ad for the first slot: its "no ad" answer moves the waterfall on to the
        // next source, Kuaishou's reward video
        VendorAdServer.serve("kuaishou", "7300", 1500);
        server.adPositions().configure("fall-through",
                new AdPositions.Source(PLATFORM, "gdt-unserved", 3, 0, 0),
                new AdPositions.Source(PLATFORM, "7300", 3, 0, 0));
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("fall-through"), null, recorder(events));
        worker.load();
        await(() -> events.isEmpty() ? null : events);
        assertEquals(Arrays.asList("loaded"), events);
        assertEquals("7300", worker.getLoadedAdInfo().getSourcePositionId());
    }

    @Test
    public void serverBiddingTurnedOnByTheAdConfigTakesTheBidSteps() throws Exception {
        // the app server's ad config turns on GDT's server bidding through the app's bidding service,
        // CSJ's through the app's bidding service and Kuaishou's JSON bid; the slots are sold by bidding.
        // GDT gives a buyer id for the bid once started with an app id.
        server.ads().putSourceConfig(PLATFORM, "app-1");
        server.ads().putAdSwitch("biddingMode", GdtRewardVideoLoader.BiddingMode.MODE_C2S);
        server.ads().putAdSwitch("bidEnabled", true);
        server.ads().putAdSwitch("biddingEnabled", true);
        server.ads().putAdSwitch("jsonBidding", true);
        server.ads().bidOn("7403");
        server.ads().bidOn("7402");
        server.adPositions().configure("bids", new AdPositions.Source(PLATFORM, "7403", 3, 0, 0),
                new AdPositions.Source(PLATFORM, "7402", 2, 0, 0));
        List<String> events = new ArrayList<>();
        new AdWorker(activity, new SceneAdRequest("bids"), null, recorder(events)).load();
        assertEquals(Arrays.asList("failed"), await(() -> events.isEmpty() ? null : events));
        // GDT's and Kuaishou's bids are sent to the bidding service's address, a hidden string (""): no URL
        assertEquals("510java.lang.RuntimeException: Bad URL ", loadFailure("GdtType3AdLoader"));
        assertEquals("510java.lang.RuntimeException: Bad URL ", loadFailure("KsRewardVideoAdapter"));
        // CSJ's goes to the app server with a header named by a hidden string, which the server refuses
        assertEquals("510", loadFailure("AdType2Loader"));
    }

    /** The failure the loader of that class logged for its slot, or null. */
    private static String loadFailure(String loaderClass) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(loaderClass + "_") && item.msg.startsWith("load fail: ")) {
                return item.msg.substring("load fail: ".length());
            }
        }
        return null;
    }

    /** Configures a position for the vendor's slot of this ad type, loads and shows it, checks the calls. */
    private List<String> assertShows(String vendor, int adType, String... expected) {
        String slot = slotOf(vendor, adType);
        String position = vendor + "-" + adType;
        VendorAdServer.serve(vendor, slot, 1000 + adType);
        server.adPositions().configure(position, new AdPositions.Source(PLATFORM, slot, adType, 0, 0));
        container.removeAllViews();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        List<String> events = new ArrayList<>();
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, recorder(events));
        worker.load();
        await(() -> events.isEmpty() ? null : events);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idle();
        assertEquals(vendor + " type " + adType, Arrays.asList(expected), events);
        return events;
    }

    /** A served slot of an ad type whose loader loads nothing: the position fails. */
    private void assertFails(String vendor, int adType) {
        String position = vendor + "-" + adType;
        VendorAdServer.serve(vendor, slotOf(vendor, adType), 1000);
        server.adPositions().configure(position, new AdPositions.Source(PLATFORM, slotOf(vendor, adType), adType, 0, 0));
        List<String> events = new ArrayList<>();
        new AdWorker(activity, new SceneAdRequest(position), null, recorder(events)).load();
        assertEquals(vendor + " type " + adType, Arrays.asList("failed"), await(() -> events.isEmpty() ? null : events));
    }

    /** The root of the native render template in the container (the view a tap on opens the ad). */
    private View renderRoot() {
        return (View) container.findViewById(R.id.native_ad_media).getParent().getParent();
    }

    /** The text on the native render's button. */
    private String buttonText() {
        return ((TextView) container.findViewById(R.id.native_ad_button)).getText().toString();
    }

    /** The vendor's slot id for the ad type (Kuaishou's slot ids are numbers). */
    private static String slotOf(String vendor, int adType) {
        return "kuaishou".equals(vendor) ? String.valueOf(7000 + adType) : vendor + "-slot-" + adType;
    }

    private static IAdListener recorder(List<String> events) {
        return new IAdListener() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFailed(String message) {
                events.add("failed");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdShowed() {
                events.add("showed");
            }

            @Override
            public void onAdShowFailed() {
                events.add("showFailed");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }

            @Override
            public void onRewardFinish() {
                events.add("rewardFinish");
            }

            @Override
            public void onSkippedVideo() {
                events.add("skipped");
            }

            @Override
            public void onVideoFinish() {
                events.add("videoFinish");
            }

            @Override
            public void onStimulateSuccess() {
                events.add("stimulateSuccess");
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
