/*
 * Drives the card button that AppsAdapter binds, against a local HTTP server that serves a fixed
 * byte array as an APK. Each test starts with one app in the shared list, so MainActivity skips
 * the bundled asset and shows that card. Install downloads through FileDownloadAsync and starts
 * the installer. A failed download or a missing network starts nothing, and an installed package
 * makes the button launch it.
 */
package com.lannelin.apps.ihastore.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.lannelin.apps.ihastore.MainActivityTest;
import com.lannelin.apps.ihastore.R;
import com.lannelin.apps.ihastore.help.FileDownloadAsync;
import com.lannelin.apps.ihastore.help.GlobalData;
import com.lannelin.apps.ihastore.help.HelpTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppsAdapterTest {

    static final byte[] APK = "some apk bytes".getBytes();
    Application app = RuntimeEnvironment.getApplication();
    HttpServer server;
    String url;

    @Before
    public void setUp() throws Exception {
        // Unknown sources are allowed, so onCreate starts no security settings screen and
        // getNextStartedActivity is left for the installer intent.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        GlobalData._apps = new ArrayList<Apps>();
        // The same URL serves as both the APK and the image address.
        GlobalData._apps.add(new Apps("Demo", "A demo", "1", url, url, "org.example.demo"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Reset so the next test does not inherit this entry.
        GlobalData._apps = null;
    }

    static Button cardButton() {
        return (Button) MainActivityTest.launch().getChildAt(0).findViewById(R.id.app_button);
    }

    /**
     * Waits for the progress dialog shown by the click to close. It tries up to 1000 rounds of 10
     * ms, about ten seconds, and each round runs main-looper work so the result handler that
     * dismisses the dialog can run.
     */
    static void awaitDownload() throws InterruptedException {
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 1000 && progress.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    @Test
    public void installDownloadsTheApkAndStartsTheInstaller() throws Exception {
        cardButton().performClick();
        awaitDownload();

        // The download lands in new_update.apk inside the FileDownloadAsync folder, so its bytes
        // must match what the server sent.
        File file = new File(Environment.getExternalStorageDirectory(), FileDownloadAsync.filepath + "/new_update.apk");
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.fromFile(file), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void anAddressThatDoesNotAnswerStartsNoInstaller() throws Exception {
        // Stopping the server first makes the connection fail, so the download returns null and no
        // installer starts.
        server.stop(0);
        cardButton().performClick();
        awaitDownload();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheConnectionDialogAndDownloadsNothing() {
        // A null active network makes the connection check fail before any download begins.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cardButton().performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String[] texts = app.getResources().getStringArray(R.array.connection_array);
        assertEquals(texts[0], HelpTest.text(dialog, R.id.title));
        assertEquals(texts[1], HelpTest.text(dialog, R.id.message));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void openLaunchesAnInstalledApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.demo";
        // Registering the package with a launcher activity makes it count as installed and
        // launchable.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName("org.example.demo", "org.example.demo.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        RecyclerView list = MainActivityTest.launch();
        Button button = (Button) list.getChildAt(0).findViewById(R.id.app_button);
        assertEquals("Open", button.getText().toString());
        button.performClick();
        // The click must start the registered launcher activity.
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());

        // Rebinding the same holder to a second, uninstalled app checks that its button text goes
        // back to Install instead of keeping Open.
        GlobalData._apps.add(new Apps("Other", "Not installed", "1", url, url, "org.example.other"));
        ((AppsAdapter) list.getAdapter()).onBindViewHolder((AppsHolder) list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals("Install", button.getText().toString());
    }

}
