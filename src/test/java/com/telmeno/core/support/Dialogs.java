/*
 * Finds and works the dialogs shown under Robolectric by walking each dialog window's view tree.
 * latest and click both drain the main looper, so work that is posted to show or handle a dialog
 * has run before the next lookup. Button and text matching use the same depth-first walk from the
 * decor view. Because the walk visits a parent before its children, and children in index order,
 * "first" always means first in that order.
 */
package com.telmeno.core.support;

import static com.telmeno.core.adcore.AdTestSupport.await;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Reads and works the support dialogs as a user does. */
final class Dialogs {

    static AlertDialog latest() {
        // Runs the tasks queued on the main looper so far, so a dialog that was only posted to
        // show is shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast throws if the latest dialog is some other Dialog type.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, String text) {
        for (Button button : views(dialog, Button.class)) {
            // The whole label must match exactly; with duplicate labels the button found first in
            // tree order is clicked.
            if (text.equals(button.getText().toString())) {
                button.performClick();
                // Idling again lets the click's handlers, and any dialog they open, run before the
                // caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no button's text matched, and it fails the test.
        fail("no button " + text);
    }

    /** The plain texts of the dialog's content: its error line first, then any message. */
    static List<String> texts(AlertDialog dialog) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(dialog, TextView.class)) {
            // Button and EditText are TextView subclasses, so they are left out explicitly; views
            // that carry an id are skipped too, so only views made without one count.
            if (!(view instanceof Button) && !(view instanceof EditText) && view.getId() == View.NO_ID) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    static <T extends View> List<T> views(AlertDialog dialog, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Starting at the decor view covers the whole window, the button bar included.
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // A match that is also a ViewGroup is still searched, so nested matches come after their
        // parent.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private Dialogs() {
    }
}
