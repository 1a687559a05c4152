/*
 * Holds helpers shared by the ad tests: startAgreed drives the launch screen through its privacy
 * dialog to the main screen, await polls a condition while pumping the main looper, and Recorder
 * turns each IAdListener2 callback into a short event name in an ordered list. Ad loads finish
 * asynchronously and their callbacks are posted to the main looper, so await is the sync point
 * every test depends on; Recorder.awaitEvent is await bound to the recorder's own list.
 */
package com.telmeno.core.adcore;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.LaunchActivity;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Starts the app as a user does (launch, privacy agreed, main screen) and records ad callbacks. */
public final class AdTestSupport {

    private AdTestSupport() {
    }

    /** Launches, agrees to the privacy agreement (which starts the ad SDK) and opens the main screen. */
    public static MainActivity startAgreed() {
        Context app = VipgiftApplication.vipgiftApplication;
        // A fixed ANDROID_ID is written before LaunchActivity is built, so every run launches with
        // the same device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Idling lets the launch screen post and show its privacy dialog before the dialog is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        // Clearing the shadow's dialog record means a later getLatestDialog call only sees dialogs
        // opened after the agreement.
        ShadowDialog.reset();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The next activity starts asynchronously after the click, so await polls until the launch
        // activity's shadow reports a started intent. That intent then builds MainActivity, so it
        // carries the same extras.
        Intent next = await(() -> shadowOf(launch.get()).getNextStartedActivity());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static <T> T await(Supplier<T> condition) {
        // Polls for up to 15 seconds of wall time, idling the main looper before each check so
        // posted callbacks run. A non-null value ends the wait, so a condition returns null for
        // "not yet" and any object, often Boolean true, for "done". On timeout, fail throws
        // AssertionError and the trailing return is never reached.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
        return null;
    }

    /** The IAdListener2 calls an ad made, by name, in order. */
    public static final class Recorder implements IAdListener2 {
        public final List<String> events = new ArrayList<>();

        public boolean has(String event) {
            return events.contains(event);
        }

        /** Waits until the event came and answers the events so far. */
        public List<String> awaitEvent(String event) {
            try {
                await(() -> has(event) ? true : null);
            } catch (AssertionError e) {
                throw new AssertionError("no " + event + " after " + events);
            }
            return events;
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        /**
         * The ErrorInfo code becomes part of the event name, so a test can assert a specific show
         * failure such as "showFailed 701".
         */
        @Override public void onAdShowFailed(ErrorInfo errorInfo) { events.add("showFailed " + errorInfo.getCode()); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulated"); }
        @Override public void onStimulateFail(ErrorInfo errorInfo) { events.add("stimulateFail"); }
        @Override public void onAdExtraReward(ExtraReward extraReward) { events.add("extraReward"); }
    }
}
