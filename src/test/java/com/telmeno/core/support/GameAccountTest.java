/*
 * Drives the support login flow through its dialogs against a local HTTP server that records every
 * request. The test starts the server before each test and stops it after; between the two it also
 * clears VisitCounter. The test first submits the registration form with one empty field and
 * checks that nothing reaches the server. It then submits it filled, waits for the verification
 * error and checks the one recorded body. Next it returns to login, checks the agreement rule,
 * logs in and waits for the failure callback. It ends by counting the requests.
 */
package com.telmeno.core.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.telmeno.core.adcore.AdTestSupport.await;
import static com.telmeno.core.support.Dialogs.click;
import static com.telmeno.core.support.Dialogs.latest;
import static com.telmeno.core.support.Dialogs.views;

import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.VisitCounter;

/**
 * The game account: SupportManager.startLogin opens the login dialog; registering goes through the
 * real-name dialogs to the app server stand-in; then logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAccountTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own
     * recordings.
     */
    private final AppServer server = new AppServer();
    /**
     * Filled by the login listener; the test waits until it is non-empty.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Integer.getInteger gives null when the property is unset, and unboxing it for start then
        // throws NullPointerException, so the property must be set.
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
        // setup() takes the activity through create, start and resume before startLogin is called.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Only onLoginFailed is overridden; every other callback keeps EmptySupportListener's
        // behaviour.
        assertFalse(SupportManager.getInstance().startLogin(new EmptySupportListener() {
            @Override
            public void onLoginFailed(String error) {
                events.add("login failed");
            }
        }));
        // The first click leaves the login dialog; the second, on the dialog that follows, opens
        // the registration form read below.
        click(latest(), "Register");
        click(latest(), "Register");

        AlertDialog register = latest();
        List<EditText> inputs = views(register, EditText.class);
        // Inputs are filled by index in tree order: account, password, its repeat, real name and
        // ID number. The fourth is left empty here so the form's own check fails.
        type(inputs, "player1", "secret", "secret", "", "11010519491231002X");
        // Ticking the agreement box leaves the empty field as the only cause of the error.
        views(register, CheckBox.class).get(0).setChecked(true);
        click(register, "Submit");
        assertEquals("Fill in every field; the two passwords must match.", error(register));
        // The form's own check stops the submit before any request is sent.
        assertTrue(server.requests().isEmpty());

        type(inputs, "player1", "secret", "secret", "Li Lei", "11010519491231002X");
        click(register, "Submit");
        // The request is RSA-encrypted with the server's public key, a hidden string (""): no cipher text
        // is made, the body goes without it and the server cannot read it.
        await(() -> error(register).startsWith("Verification failed.") ? register : null);
        // Exactly one request has arrived so far, and this is its body.
        assertEquals("{}", server.requests().get(0).body);

        click(register, "Back to login");
        AlertDialog login = latest();
        type(views(login, EditText.class), "player1", "secret");
        click(login, "Log in");
        assertEquals("Please agree to the user agreement and privacy policy first.", error(login));
        views(login, CheckBox.class).get(0).setChecked(true);
        click(login, "Log in");
        // Blocks until onLoginFailed has added its event.
        await(() -> events.isEmpty() ? null : events);
        assertTrue(error(login).startsWith("Login failed."));
        // Two requests are the registration and the ticked login, so the unticked click sent
        // nothing.
        assertEquals(2, server.requests().size());
    }

    private static String error(AlertDialog dialog) {
        // Takes the first plain text as the error line, so it relies on texts' tree order; it
        // throws IndexOutOfBoundsException when the dialog has none.
        return Dialogs.texts(dialog).get(0);
    }

    private static void type(List<EditText> inputs, String... texts) {
        // Needs at least as many inputs as texts; inputs past the last text keep their value, so a
        // second call must retype every field it depends on.
        for (int i = 0; i < texts.length; i++) {
            inputs.get(i).setText(texts[i]);
        }
    }
}
