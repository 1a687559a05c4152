/*
 * Drives AdDialogView and GameLoadingProgressBar on a Robolectric MainActivity. The idle helper
 * advances main-looper time. The countdown and the fill animation are checked at exact moments,
 * and the banner is waited for in bounded polling rounds. The banner test needs the app started
 * through LaunchActivity and the privacy agreement, so the ad SDK is running, with a local server
 * answering the position config.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.stubs.appserver.AdPositions;
import com.syvetor.stubs.appserver.AppServer;
import com.bytedance.sdk.openadsdk.CsjAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The activity pop-up and the game's loading bar, shown over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogViewsTest {

    /**
     * Builds MainActivity and runs 10 ms of looper time so posted setup work completes.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(10);
        return main;
    }

    /** The app's start through the privacy agreement, which starts the ad SDK, to the main screen. */
    private static MainActivity startFromLaunch() throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 150 rounds of 100 ms, about 15 s of looper time, for LaunchActivity to start
        // its next screen. The loop stops as soon as an intent appears.
        Intent next = null;
        for (int i = 0; i < 150 && next == null; i++) {
            idle(100);
            next = shadowOf(launch).getNextStartedActivity();
        }
        // Built from the intent LaunchActivity actually started, so its extras carry over to the
        // main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(10);
        return main;
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock forward and runs delayed posts that fall due within the
        // span, such as countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void adDialogCountsDownBeforeItCanBeClosed() {
        MainActivity main = startMain();
        AdDialogView dialog = new AdDialogView(main);
        // Attached to the activity before bind, so the view is in the hierarchy when its content
        // is set.
        dialog.attachTo(main);
        idle(10);
        AdDialogBean bean = new AdDialogBean();
        bean.setTitle("Daily gift");
        bean.setAddGold(200);
        bean.setCanClose(1);
        // A 3-second delayed close: the countdown starts at 3 and the close button stays hidden
        // until it runs out.
        bean.setDelayCloseSecond(3);
        String[] clicked = {null};
        // The lambda records the text reported on close; the one-element array lets it write from
        // inside the lambda.
        dialog.bind(bean, text -> clicked[0] = text);

        TextView countdown = dialog.findViewById(R.id.tv_countdown);
        View close = dialog.findViewById(R.id.view_close);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("Daily gift", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("3", countdown.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // While the dialog shows, back is consumed (true) and the dialog stays visible.
        assertTrue(dialog.handleBackPress());
        assertEquals(View.VISIBLE, dialog.getVisibility());

        // After 1000 ms one tick has passed, taking the count from 3 to 2. A further 2000 ms
        // reaches zero, when the countdown hides and close appears.
        idle(1000);
        assertEquals("2", countdown.getText().toString());
        idle(2000);
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        assertEquals("", clicked[0]);
        // Once the dialog is hidden, back is no longer consumed and falls through to the activity.
        assertFalse(dialog.handleBackPress());
    }

    /**
     * Evaluates the animation at the given time and returns the matrix's x translation, that is,
     * how far the mask has moved.
     */
    private static float shiftAt(Animation animation, long time) {
        Transformation t = new Transformation();
        animation.getTransformation(time, t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void adDialogShowsItsBannerAd() throws Exception {
        AppServer server = new AppServer();
        server.start(Integer.getInteger("appserver.port"));
        try {
            // a Pangle express banner (loader type 6); the platform name is its hidden source type, "" here
            server.adPositions().configure("3001", new AdPositions.Source("", "csj-banner-1", 6, 1, 12.0));
            // Registers the same slot id and number as the position config, so the ad SDK can fill
            // position 3001.
            CsjAdService.addSlot("csj-banner-1", 12.0);
            // Uses the full launch path because the ad SDK starts only after the privacy
            // agreement.
            MainActivity main = startFromLaunch();
            AdDialogView dialog = new AdDialogView(main);
            dialog.attachTo(main);
            idle(10);
            AdDialogBean bean = new AdDialogBean();
            bean.setAdPosition("3001");
            dialog.bind(bean, text -> { });
            ViewGroup banner = dialog.findViewById(R.id.fl_banner_container);
            // Waits up to 100 rounds for the banner to gain a child: about 10 s of looper time
            // plus 2 s of real sleep.
            for (int i = 0; i < 100 && banner.getChildCount() == 0; i++) {
                idle(100);
                Thread.sleep(20); // the position config comes over HTTP on the SDK's own thread
            }
            // Exactly one config request was made, for position 3001.
            assertEquals("[3001]", server.adPositions().requested().toString());
            assertTrue(banner.getChildCount() > 0);
            // The banner container is expected to wrap its content's height.
            assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, banner.getLayoutParams().height);
        } finally {
            // Undone in finally, so a failed assertion still resets the SDK state and stops the
            // server.
            CsjAdService.reset();
            server.stop();
        }
    }

    @Test
    public void gameLoadingBarFillsToFull() {
        MainActivity main = startMain();
        GameLoadingProgressBar bar = new GameLoadingProgressBar(main);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(bar,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Called by hand because the bar is built in code; Android calls onFinishInflate only
        // after inflation.
        bar.onFinishInflate();
        idle(10);
        View mask = bar.findViewById(R.id.progress_content_mask_v);
        Animation fill = mask.getAnimation();
        View track = (View) mask.getParent();
        // Gives the animation the mask and track sizes it needs to resolve sizes relative to
        // itself or its parent.
        fill.initialize(mask.getWidth(), mask.getHeight(), track.getWidth(), track.getHeight());
        // One transformation taken at the current time settles the start time when the animation
        // was set to begin on its first frame.
        fill.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        long start = fill.getStartTime();

        // At start the shift is 0, at full duration it equals the mask width, and halfway it lies
        // strictly between, all within 0.5 px.
        assertEquals(0f, shiftAt(fill, start), 0.5f);
        float half = shiftAt(fill, start + fill.getDuration() / 2);
        assertTrue(half > 0 && half < mask.getWidth());
        assertEquals(mask.getWidth(), shiftAt(fill, start + fill.getDuration()), 0.5f);
        // hasEnded is true only once a transformation at or past the end time has been taken.
        assertTrue(fill.hasEnded());

        // stopLoading is expected to clear the mask's animation.
        bar.stopLoading();
        assertTrue(mask.getAnimation() == null);
    }
}
