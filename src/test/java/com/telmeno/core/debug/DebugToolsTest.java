package com.telmeno.core.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.dialog.PasswordDialog;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.log.LogConfigE;
import com.telmeno.core.base.log.LogUtils;
import com.telmeno.core.debugtools.DebugTool;
import com.telmeno.core.debugtools.DebugToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import unnamed.ServiceRouter;
import unnamed.TokenUtils;

/**
 * The debug tools from the main screen. The main service's debug entry asks for the password
 * (hidden, so ""); the panels' pages list their models, and each item does what its kind says.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startMain() {
        // utilcode keeps the first test's application; each test runs a new one
        Utils.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Taps the debug entry the main screen shows and types the password; returns the dialog. */
    private static PasswordDialog typePassword(MainActivity main, String password) {
        find(main.findViewById(android.R.id.content), DebugItem.class).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText(password);
        return (PasswordDialog) dialog;
    }

    private static void pressOk(Dialog dialog) {
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        idle();
    }

    /** Opens the panel page started last (pages are started from the application); returns its sections. */
    private static LinearLayout openPage() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DebugToolActivity.class.getName(), started.getComponent().getClassName());
        DebugToolActivity page = Robolectric.buildActivity(DebugToolActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        return (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
    }

    /** Row {@code item} (0 = first) of the first section of a page. */
    private static ViewGroup firstSectionRow(LinearLayout sections, int item) {
        return (ViewGroup) ((ViewGroup) sections.getChildAt(0)).getChildAt(item + 1);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rightPasswordGoesOnToTheDebugPanel() {
        MainActivity main = startMain();
        PasswordDialog dialog = typePassword(main, "");
        // the panel's app section compares the Android id, a secure setting whose name is hidden:
        // "" names no setting, so the id is null and the panel stops there in this copy
        assertThrows(NullPointerException.class, () -> pressOk(dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wrongPasswordClearsTheFieldAndOpensNothing() {
        MainActivity main = startMain();
        PasswordDialog dialog = typePassword(main, "guess");
        pressOk(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("", find(dialog.getWindow().getDecorView(), EditText.class).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void checkPageListsItsItemsAndCopiesOne() {
        MainActivity main = startMain();
        new DebugCheckMenu(main).showCheckItems();
        LinearLayout page = openPage();
        assertEquals(4, ((ViewGroup) page.getChildAt(0)).getChildCount() - 1);

        ViewGroup deviceRow = firstSectionRow(page, 1);
        String shown = ((TextView) ((ViewGroup) deviceRow.getChildAt(0)).getChildAt(1)).getText().toString();
        assertFalse(shown.isEmpty());
        find(deviceRow, Button.class).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logSwitchFlipsItsStoredValue() {
        MainActivity main = startMain();
        new LogSwitchDebug(main).showLogSwitchPanel();
        Switch userTag = find(firstSectionRow(openPage(), 0), Switch.class);
        boolean before = userTag.isChecked();
        assertEquals(LogUtils.getInstance().isEnabled(LogConfigE.USER_TAG.getValue()), before);
        userTag.toggle();
        assertEquals(!before, Arrays.asList(LogSwitchDebug.getEnabledLogConfigs()).contains(LogConfigE.USER_TAG));

        // the switch shows whether its tag logs; every tag is a hidden string (""), so any switch left on keeps it on
        new LogSwitchDebug(main).showLogSwitchPanel();
        assertEquals(LogUtils.getInstance().isEnabled(LogConfigE.USER_TAG.getValue()), find(firstSectionRow(openPage(), 0), Switch.class).isChecked());
    }

    @Test
    public void deviceTokenMadeForAKeyGivesThatKeyBack() {
        // the key's separator is a hidden string (""): "31" is slot 3 of the first range
        assertEquals("31", TokenUtils.buildKey(TokenUtils.buildToken("31")));
    }

    /** Opens the SDK menu's user-id edit and types {@code text}; returns the edit dialog. */
    private static AlertDialog typeUserId(MainActivity main, String text) {
        DebugTool.getInstance(main).addModel(DebugMenuBuilder.createDebugModel(main)).show();
        find(firstSectionRow(openPage(), 4), Button.class).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void userIdEditStoresWhatWasTypedAndRefusesAnEmptyOne() {
        MainActivity main = startMain();
        assertFalse(typeUserId(main, "user-7").isShowing());
        assertEquals("user-7", AdCoreConfig.getUserConfig().getUserId());
        AlertDialog dialog = typeUserId(main, "");
        assertTrue(dialog.isShowing());
        assertEquals("user-7", AdCoreConfig.getUserConfig().getUserId());
    }
}
