/*
 * Tests the help classes through the Android framework that Robolectric provides: the exit dialog
 * on back press, the title and message of dialogs chosen by code, the unknown-sources check in
 * UpdateHelper, and the account list from AccountsManager. Started activities are read with
 * getNextStartedActivity, which returns each queued intent once, so a second read after nothing
 * new was started gives null.
 */
package com.lannelin.apps.ihastore.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;
import android.widget.TextView;

import com.lannelin.apps.ihastore.MainActivity;
import com.lannelin.apps.ihastore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of a TextView inside a dialog; AppsAdapterTest reuses it.
     */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void backShowsTheExitDialogAndNoDismissesIt() {
        Robolectric.setupActivity(MainActivity.class).onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.exit_title), text(dialog, R.id.title));
        assertEquals(app.getString(R.string.exit_message), text(dialog, R.id.message));

        // Clicking the btn_p view must close the dialog.
        dialog.findViewById(R.id.btn_p).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showDialogShowsTheTextsOfEachCode() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] codes = {100, 150, 200};
        // Each code is paired by index with a string array whose first and second items are the
        // expected title and message.
        int[] arrays = {R.array.connection_array, R.array.playservices_array, R.array.maxtries_array};
        for (int i = 0; i < codes.length; i++) {
            new iHADialog(activity).show_Dialog(codes[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String[] texts = app.getResources().getStringArray(arrays[i]);
            assertEquals(texts[0], text(dialog, R.id.title));
            assertEquals(texts[1], text(dialog, R.id.message));
        }
    }

    @Test
    public void unknownSourcesOpensTheSecuritySettingsOnlyWhenOff() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
        new UpdateHelper(app).openUnknownSources();
        // With the setting off, the security settings screen must be started.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        new UpdateHelper(app).openUnknownSources();
        // With the setting on, no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void accountDataListsTheEmailAccounts() {
        AccountManager manager = AccountManager.get(app);
        shadowOf(manager).addAccount(new Account("ana@example.com", "com.google"));
        // This account has a different type and must not appear in the result.
        shadowOf(manager).addAccount(new Account("Ana's phone", "com.example"));
        shadowOf(manager).addAccount(new Account("bo@example.org", "com.google"));
        // Only the two com.google accounts are expected, in the order added, each name followed by
        // a comma.
        assertEquals("ana@example.com,bo@example.org,", new AccountsManager(app).getAccntData());
    }

}
