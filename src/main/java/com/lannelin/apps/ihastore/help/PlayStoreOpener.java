/*
 * Opens the market details page for a package name; the new-task flag lets a non-activity context
 * start it.
 */
package com.lannelin.apps.ihastore.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PlayStoreOpener {

    public static void newApplication(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
