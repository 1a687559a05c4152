/*
 * Exercises the anti-addiction timers. VisitCounter holds the stored login record and the time
 * left. AdController starts a timer once it is handed an AntiAddictionDialogController, and when a
 * timer ends the controller either shows a limit dialog or calls the SupportManager callback to
 * exit. Time moves only when the test idles the main looper for a set duration, so timers fire as
 * the test advances the clock.
 */
package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.syvetor.main.MainActivity;
import com.telmeno.core.support.api.SupportManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdController;
import unnamed.AntiAddictionDialogController;
import unnamed.DailyCountdownTask;
import unnamed.VisitCounter;

/**
 * The anti-addiction timers AdController runs for a logged-in session, reporting to the dialog controller.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {

    /**
     * The limit dialog's message; shownText must return exactly this string.
     */
    private static final String DAILY_LIMIT = "Today's play time for minors is used up. Come back tomorrow.";

    /**
     * The SupportManager callback adds one entry per exit, so the list size counts exits.
     */
    private final List<String> exits = new ArrayList<>();

    @Before
    public void startMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        SupportManager.getInstance().setCallback(() -> exits.add("exit"));
        // Clears what VisitCounter stored, so one test's record or time left does not carry into
        // the next.
        VisitCounter.getInstance().clearAll();
    }

    @Test
    public void minorCountdownRunsToItsEndAndShowsTheDailyLimit() {
        AntiAddictionDialogController controller = new AntiAddictionDialogController();
        // The store keeps the minor's login record and the time left under the same hidden key (""),
        // so AdController, which needs the record, never finds time left: the countdown it picks ends at once.
        VisitCounter.getInstance().accumulateDaily(1);
        AdController.getInstance().setCallback(controller);
        assertEquals(DAILY_LIMIT, shownText());
        ShadowDialog.getLatestDialog().dismiss();
        // Resetting clears the latest dialog, so the later null check shows that the running
        // countdown opens none early.
        ShadowDialog.reset();

        // With 25 seconds left the countdown keeps the time left every 10 seconds and ends with the limit.
        VisitCounter.getInstance().setCount(25);
        new DailyCountdownTask().start2();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(20, VisitCounter.getInstance().getStreak());
        assertNull(ShadowDialog.getLatestDialog());
        // 15 more seconds makes 27 in all, past the 25 seconds left: the stored value then reads
        // -1 and the limit dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(-1, VisitCounter.getInstance().getStreak());
        assertEquals(DAILY_LIMIT, shownText());
    }

    @Test
    public void guestIsSentAwayAfterAnHourOfPlay() {
        VisitCounter.getInstance().addToTotal(1);
        AdController.getInstance().setCallback(new AntiAddictionDialogController());
        // No exit at 59 minutes, exactly one when the hour is reached, and none more ten minutes
        // later, so the guest timer fires once and does not repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertTrue(exits.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, exits.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(1, exits.size());
    }

    private static String shownText() {
        AlertDialog dialog = Dialogs.latest();
        assertTrue(dialog.isShowing());
        // Takes the second entry Dialogs.texts lists for the dialog, which carries the message
        // compared with DAILY_LIMIT.
        return Dialogs.texts(dialog).get(1);
    }
}
