package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvetor.main.MainActivity;
import com.syvetor.stubs.appserver.AppServer;
import com.telmeno.core.support.api.EmptySupportListener;
import com.telmeno.core.support.api.SupportManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import unnamed.VisitCounter;

/**
 * The game account: SupportManager.startLogin opens the login dialog; registering goes through the
 * real-name dialogs to the app server stand-in; then logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {

    private final AppServer server = new AppServer();
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start(Integer.getInteger("appserver.port"));
        // A first login: no account is stored (the store's keys are hidden strings, all "", and the app
        // keeps other values under the same key).
        VisitCounter.getInstance().clearAll();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void registerThroughRealNameThenLogIn() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(SupportManager.getInstance().startLogin(new EmptySupportListener() {
            @Override
            public void onLoginFailed(String error) {
                events.add("login failed");
            }
        }));
        click(dialog(), "Register");
        click(dialog(), "Register");

        AlertDialog register = dialog();
        List<EditText> inputs = views(register, EditText.class);
        type(inputs, "player1", "secret", "secret", "", "11010519491231002X");
        views(register, CheckBox.class).get(0).setChecked(true);
        click(register, "Submit");
        assertEquals("Fill in every field; the two passwords must match.", error(register));
        assertTrue(server.requests().isEmpty());

        type(inputs, "player1", "secret", "secret", "Li Lei", "11010519491231002X");
        click(register, "Submit");
        // The request is RSA-encrypted with the server's public key, a hidden string (""): no cipher text
        // is made, the body goes without it and the server cannot read it.
        await(() -> error(register).startsWith("Verification failed.") ? register : null);
        assertEquals("{}", server.requests().get(0).body);

        click(register, "Back to login");
        AlertDialog login = dialog();
        type(views(login, EditText.class), "player1", "secret");
        click(login, "Log in");
        assertEquals("Please agree to the user agreement and privacy policy first.", error(login));
        views(login, CheckBox.class).get(0).setChecked(true);
        click(login, "Log in");
        await(() -> events.isEmpty() ? null : events);
        assertTrue(error(login).startsWith("Login failed."));
        assertEquals(2, server.requests().size());
    }

    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(List<EditText> inputs, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            inputs.get(i).setText(texts[i]);
        }
    }

    private static void click(AlertDialog dialog, String text) {
        for (Button button : views(dialog, Button.class)) {
            if (text.equals(button.getText().toString())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no button " + text);
    }

    // The dialog's error line: its first text view
    private static String error(AlertDialog dialog) {
        for (TextView view : views(dialog, TextView.class)) {
            if (!(view instanceof Button) && !(view instanceof EditText) && view.getId() == View.NO_ID) {
                return view.getText().toString();
            }
        }
        return null;
    }

    private static <T extends View> List<T> views(AlertDialog dialog, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static <T> T await(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out");
        return null;
    }
}
