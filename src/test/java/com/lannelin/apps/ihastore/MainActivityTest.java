/*
 * Launches MainActivity under Robolectric and checks the cards built from the bundled app list;
 * launch and text are shared with other tests.
 */
package com.lannelin.apps.ihastore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lannelin.apps.ihastore.help.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static RecyclerView launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Running pending main-looper work lets the RecyclerView lay out its children before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.apps_list);
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsACardForEachShippedAppOnce() {
        // Clearing the list and launching twice checks that the shipped apps are loaded once and
        // not duplicated by the second activity.
        GlobalData._apps = null;
        launch();
        RecyclerView list = launch();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
        assertEquals("Notepad", text(list, 0, R.id.app_title));
        assertEquals("Quick notes that stay on the phone.", text(list, 0, R.id.app_description));
        assertEquals("Version 1.2", text(list, 0, R.id.app_version));
        // The shipped apps are not installed, so the button offers install.
        assertEquals("Install", text(list, 0, R.id.app_button));
        assertEquals("Weather", text(list, 1, R.id.app_title));
    }

}
