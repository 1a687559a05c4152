/*
 * Calls the app's server jobs from the running app and checks what reaches the app server and the
 * caller's listeners. Each test starts the server on the configured port and clears the app's
 * preferences first. Replies are captured in an AtomicReference that serves as both the success
 * and the error listener, and await polls it until it is set. Further tests cover the launch
 * funnel log, the statistics batch sent when the app leaves the screen, the crash notification and
 * the network receiver's manifest entry.
 */
package com.syvetor.vipgift;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.business.crashreport.CrashReportDialog;
import com.syvetor.business.net.NetWorkChangeBroadcastReceiver;
import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiRequestManager;
import unnamed.StatCacheManager;
import unnamed.ServiceRouter;

/**
 * Jobs 23-27 as the running app starts them, against the app server stand-in. The app decodes the
 * server's JSON answers with a hidden charset name (""), so every answer reaches the caller's error
 * listener as a ParseError: the tests show the request arriving and the answer reaching the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private final AppServer server = new AppServer();
    /**
     * Static Application instance, read when this test object is built, after Robolectric has
     * created it.
     */
    private final Context app = VipgiftApplication.vipgiftApplication;

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        app.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void deviceLookupReachesTheServerAndItsAnswerTheListener() throws Exception {
        // One reference serves both listeners, so answer holds whichever of them fired first.
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiRequestManager.getInstance().requestWithDeviceId(answer::set, answer::set);

        // await returns the first non-null value that answer::get gives.
        Object result = await(answer::get);
        // Exactly one device lookup is recorded, so the job sends no retry or duplicate request.
        assertEquals(1, server.requests(AppServer.Kind.DEVICE_LOOKUP).size());
        // the answer's text is read with the hidden charset, so it arrives as a parse error
        assertTrue(result instanceof ParseError);
    }

    @Test
    public void serverDownReachesTheErrorListener() throws Exception {
        // With the server stopped the request cannot connect.
        server.stop();
        AtomicReference<Object> answer = new AtomicReference<>();
        ApiRequestManager.getInstance().requestWithDeviceId(answer::set, answer::set);

        Object result = await(answer::get);
        assertTrue(result instanceof VolleyError);
        // A connection failure is a VolleyError but not a ParseError, which sets it apart from the
        // replies in the other tests.
        assertFalse(result instanceof ParseError);
    }

    @Test
    public void callsWithCommonParametersReachTheServer() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Goes through the main service found by the router, the same route the app takes.
        ServiceRouter.getInstance().getMainService().fetchData(answer::set, answer::set);

        Object result = await(answer::get);
        // The server sorts the request as COMMON_PARAMS, so it carried the common parameters.
        assertEquals(1, server.requests(AppServer.Kind.COMMON_PARAMS).size());
        // the answer's text is read with the hidden charset, so it arrives as a parse error
        assertTrue(result instanceof ParseError);
    }

    @Test
    public void agreeingReportsTheLaunchFunnel() {
        // Cleared so only entries logged by this launch can match.
        ShadowLog.clear();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reset so a later lookup cannot return this privacy dialog again.
        ShadowDialog.reset();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // stage 1 goes to the SensorsData stand-in while data collection is still off (consent is kept
        // only once the device is activated), so the stand-in drops it; its server address is hidden too
        String stage = "data collection off, dropped " + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Passes only on an exact message match under the SensorsDataAPI tag.
        assertTrue(ShadowLog.getLogsForTag("SensorsDataAPI").stream().anyMatch(item -> stage.equals(item.msg)));
    }

    @Test
    public void cachedStatisticsGoToTheServerInABatchWhenTheAppLeavesTheScreen() throws Exception {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // activation starts the SDK in full, and with it the statistics cache
        Intent main = await(() -> shadowOf(launch.get()).getNextStartedActivity());
        // Built from the intent the launch forwarded, as the launch would start it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, main).setup();

        StatCacheManager stats = StatCacheManager.getInstance(app);
        for (int i = 0; i < 3; i++) {
            // Three ad_show events, with pos 0, 1 and 2.
            stats.report("ad_show", new JSONObject().put("pos", i));
        }
        // an event under the hidden name with no result code is filtered out
        stats.report(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
        // Pausing and stopping both activities moves the app off the screen, which is when the
        // batch is sent.
        launch.pause().stop();
        screen.pause().stop();

        List<JSONArray> batches = await(() -> server.statBatches.batches().isEmpty() ? null : server.statBatches.batches());
        // The first batch holds only the three ad_show events; the decoded-name event is not among
        // them.
        assertEquals(3, batches.get(0).length());
    }

    @Test
    public void uncaughtExceptionIsOfferedForReport() throws Exception {
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom in test");
        });
        // join waits for the thread to end, so the default uncaught exception handler has run
        // before the checks.
        crashing.start();
        crashing.join();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The notification's content intent is read back to find which screen it opens.
        Intent offer = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), offer.getComponent().getClassName());
        // The offer carries the exception's message under the decoded extra key.
        assertTrue(offer.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})).contains("boom in test"));
    }

    @Test
    public void networkChangeReceiverIsRegisteredForConnectivity() {
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // queryBroadcastReceivers reads receivers declared in the manifest, so this checks the
        // declaration, not a runtime registration.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(change, 0).stream()
                .anyMatch(r -> NetWorkChangeBroadcastReceiver.class.getName().equals(r.activityInfo.name)));
    }
}
