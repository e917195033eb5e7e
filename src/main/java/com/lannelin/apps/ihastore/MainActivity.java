/*
 * Builds the store's main screen: it fills the shared app list from the bundled apps.json asset
 * when that list is empty, then shows the list in a vertical RecyclerView through AppsAdapter. It
 * also has UpdateHelper check installs from unknown sources. A back press opens an exit dialog
 * instead of closing the screen.
 */
package com.lannelin.apps.ihastore;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lannelin.apps.ihastore.help.GlobalData;
import com.lannelin.apps.ihastore.help.UpdateHelper;
import com.lannelin.apps.ihastore.help.iHADialog;
import com.lannelin.apps.ihastore.help.iHALogger;
import com.lannelin.apps.ihastore.model.Apps;
import com.lannelin.apps.ihastore.model.AppsAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new GlobalData();
        // The list is loaded only when it is empty, so a recreated activity does not add every
        // shipped app a second time.
        if (GlobalData._apps.isEmpty()) LoadApps();

        RecyclerView list = findViewById(R.id.apps_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppsAdapter(this));
        new UpdateHelper(this).openUnknownSources();
    }

    private void LoadApps() {
        try {
            InputStream in = getAssets().open("apps.json");
            // The \\A delimiter makes the whole stream one token; an empty asset makes next()
            // throw, and the catch logs that.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing key throws JSONException and ends the loop, and entries already added
                // stay in the list.
                GlobalData._apps.add(new Apps(o.getString("name"), o.getString("description"), o.getString("version"),
                        o.getString("apk_url"), o.getString("image_url"), o.getString("pack")));
            }
        } catch (Exception e) {
            iHALogger.v(e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        new iHADialog(this).ExitDialog();
    }

}
