/*
 * Checks whether installing apps from outside the store is allowed and, if it is not, sends the
 * user to the system security settings.
 */
package com.lannelin.apps.ihastore.help;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class UpdateHelper {
    Context context;

    public UpdateHelper(Context context) {
        this.context = context;
    }

    /**
     * True only when the secure setting reads 1; a missing setting is logged and counts as
     * disabled.
     */
    public boolean unknownSources() {

        boolean enabled = true;
        try {
            enabled = (Settings.Secure.getInt(
                    context.getContentResolver(),
                    Settings.Secure.INSTALL_NON_MARKET_APPS) == 1);
        } catch (Settings.SettingNotFoundException e) {

            iHALogger.v(e.toString());
            enabled = false;

        }

        return enabled;
    }

    public void openUnknownSources() {
        if (!unknownSources()) {
            Intent myIntent = new Intent();
            myIntent.setAction(Settings.ACTION_SECURITY_SETTINGS);
            // Needed because the held context may not be an activity, and starting an activity
            // from a plain context requires a new task.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        }

    }

}
