/*
 * Downloads one file from a URL into new_update.apk under a folder of external storage, with a
 * progress dialog showing the percentage. When the download ends, it opens the saved file with the
 * package installer. The dialog is shown before the worker-thread download starts, updated from
 * published progress, and dismissed when the result arrives. A null result shows an error toast
 * instead.
 */
package com.lannelin.apps.ihastore.help;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.lannelin.apps.ihastore.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadAsync extends AsyncTask<String, Integer, File> {

    /**
     * Folder name under external storage; tests read it to find the saved file.
     */
    public static String filepath = "Download";

    Context _cntx;
    ProgressDialog _progress;

    public FileDownloadAsync(Context cnx, ProgressDialog progress) {
        _cntx = cnx;
        _progress = progress;
    }

    @Override
    protected void onPreExecute() {
        _progress.show();
    }

    @Override
    protected File doInBackground(String... urls) {
        File folder = new File(Environment.getExternalStorageDirectory(), filepath);
        File file = new File(folder, "new_update.apk");
        try {
            // Only the first URL is used.
            URLConnection connection = new URL(urls[0]).openConnection();
            int length = connection.getContentLength();
            folder.mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long total = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    // getContentLength gives -1 when the size is unknown, and then no progress is
                    // shown. The long total avoids int overflow; for example, 4096 of 8192 bytes
                    // gives 50.
                    if (length > 0) publishProgress((int) (total * 100 / length));
                }
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (Exception e) {
            iHALogger.v(e.toString());
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        _progress.setProgress(values[0]);
    }

    @Override
    protected void onPostExecute(File file) {
        _progress.dismiss();
        if (file == null) {
            new iHAToast(_cntx).errorToast(_cntx.getString(R.string.app_error_url));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // Needed because the stored context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _cntx.startActivity(intent);
    }

}
