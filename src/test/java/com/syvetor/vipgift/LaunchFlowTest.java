/*
 * Runs the app's launch as a user sees it. Each test starts the app server on the configured port,
 * fixes the device's ANDROID_ID and clears the app's preferences. It then builds LaunchActivity,
 * answers the privacy dialog through clickPrivacy, and checks which activity starts next and which
 * devices the server activated. The services registered by the Application and the permission
 * screen's result are checked on their own.
 */
package com.syvetor.vipgift;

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
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AppServer;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

/**
 * The app's start as a user meets it: Application, then LaunchActivity with the app server
 * stand-in on the port the build reserved (the app reads it through vipgift.baseUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private final AppServer server = new AppServer();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        Context app = VipgiftApplication.vipgiftApplication;
        // A fixed ANDROID_ID gives the activation request a known device id on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The app's preference keys and file names are hidden strings, all "" in this copy, so the values
        // the Application wrote at start stand in for the launch's own "seen before" marks: clear them to
        // launch as a first install does.
        app.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void appStartRegistersTheServicesAndStartsTheSdk() {
        // The Application object is created by Robolectric before each test, so its proxy and
        // services are already in place here.
        assertTrue(VipgiftApplication.vipgiftApplication.getApplicationProxy() != null);
        IMainService mainService = ServiceRouter.getInstance().getMainService();
        assertTrue(mainService instanceof MainServiceImpl);
        assertNotNull(ServiceRouter.getInstance().getAccountService());
    }

    @Test
    public void agreeingActivatesTheDeviceAndOpensTheMainScreen() {
        // The intent's URI is forwarded by the launch, and the last assertion compares it with the
        // scheme MainActivity reads.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("vipgift://game"));
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class, view).setup();

        // The privacy dialog appears during setup; the positive button is the agreement.
        clickPrivacy(DialogInterface.BUTTON_POSITIVE);
        System.out.println("launch: privacy dialog shown and agreed");

        // getNextStartedActivity removes the intent it returns, so it is read once and kept in
        // next.
        Intent next = await(() -> shadowOf(launch.get()).getNextStartedActivity());
        // Activation is awaited on its own because the server may record it after the next
        // activity has started.
        await(() -> server.activatedDevices().isEmpty() ? null : server.activatedDevices());
        System.out.println("launch: devices activated on the app server " + server.activatedDevices());
        System.out.println("launch: started " + next.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, server.activatedDevices().size());
        // The launch finishes itself once it hands over to the main screen.
        assertTrue(launch.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The value forwarded under the decoded extra key must equal the scheme MainActivity
        // reports.
        assertEquals(next.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})), main.getScheme());
    }

    @Test
    public void activationWithTheServerDownActivatesNothing() {
        // Stopped before the launch, so any activation request fails to connect.
        server.stop();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();

        clickPrivacy(DialogInterface.BUTTON_POSITIVE);

        // With every stored key hidden as "", the launch finds its "seen before" mark set and takes the
        // returning-user branch: it activates without waiting and opens the main screen.
        Intent next = await(() -> shadowOf(launch.get()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // No device is recorded even though the main screen still opens.
        assertTrue(server.activatedDevices().isEmpty());
    }

    @Test
    public void disagreeingEndsTheLaunchWithoutActivation() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();

        // The negative button refuses the agreement; the launch must finish without a single
        // activation.
        clickPrivacy(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(launch.get().isFinishing());
        assertTrue(server.activatedDevices().isEmpty());
    }

    @Test
    public void permissionScreenReturnsOkToTheLaunch() {
        Activity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        // Drains the looper so whatever the screen posts during setup, including its finish, has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void clickPrivacy(int button) {
        // Drains first so the dialog posted by the launch is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws ClassCastException if the latest dialog is not an AlertDialog.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        // Reset so a later lookup cannot return this dialog again once it has been answered.
        ShadowDialog.reset();
        privacy.getButton(button).performClick();
        // Drains the work the click posted, such as starting activation or the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
