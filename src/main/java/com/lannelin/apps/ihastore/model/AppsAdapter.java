/*
 * Feeds the shared app list in GlobalData to a RecyclerView, one card per app. Binding fills in
 * the title, description, version and icon, and labels the button Open or Install depending on
 * whether the package is on the device. A click launches the installed app or starts a download of
 * its APK, and shows the connection dialog instead when there is no internet. Position and item
 * count both come from the static list, so changes to that list only appear after the adapter is
 * notified.
 */
package com.lannelin.apps.ihastore.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannelin.apps.ihastore.R;
import com.lannelin.apps.ihastore.help.ConnectionCheck;
import com.lannelin.apps.ihastore.help.FileDownloadAsync;
import com.lannelin.apps.ihastore.help.GlobalData;
import com.lannelin.apps.ihastore.help.iHADialog;
import com.lannelin.apps.ihastore.help.iHALogger;
import com.lannelin.apps.ihastore.help.iHAToast;
import com.squareup.picasso.Picasso;

import java.io.File;

public class AppsAdapter extends RecyclerView.Adapter<AppsHolder> {

    Context mContext;
    iHADialog _id;
    iHAToast _it;
    ConnectionCheck _cch;

    @Override
    public AppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new AppsHolder(view);
    }

    public AppsAdapter(Context ctx) {
        mContext = ctx;
        _id = new iHADialog(mContext);
        _it = new iHAToast(mContext);
        _cch = new ConnectionCheck(mContext);
        // makes sure the shared app list exists
        new GlobalData();
    }

    @Override
    public void onBindViewHolder(AppsHolder holder, int position) {

        // Position indexes straight into the shared list, the same list getItemCount sizes.
        final Apps apps = GlobalData._apps.get(position);
        holder.app_title.setText(apps.get_name());
        holder.app_description.setText(apps.get_description());
        holder.app_version.setText(mContext.getString(R.string.app_version) + " " + apps.get_version());
        // The refresh icon is shown both while the image loads and when it fails to load.
        Picasso
                .with(mContext)
                .load(apps.get_image_url())
                .error(R.drawable.icon_light_refresh)
                .placeholder(R.drawable.icon_light_refresh)
                .into(holder.app_image);
        if (isPackageInstalled(mContext, apps.get_pack())) {
            holder.app_button.setText("Open");
        } else holder.app_button.setText("Install");

        holder.app_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked again at click time because the app may have been installed or removed
                // since the card was bound.
                if (isPackageInstalled(mContext, apps.get_pack())) {

                    Intent LaunchIntent = mContext.getPackageManager().getLaunchIntentForPackage(apps.get_pack());
                    mContext.startActivity(LaunchIntent);
                } else DownloadInstall(apps.get_apk_url());
            }
        });
    }


    @Override
    public int getItemCount() {
        return GlobalData._apps.size();
    }

    /**
     * Without internet, dialog 100 offers to restart the app. Otherwise any earlier new_update.apk
     * under external storage is deleted first. The progress dialog is then set to a 0 to 100
     * horizontal bar that cannot be cancelled, and the download task is started with the url. A
     * failure to start is logged and shown as an error toast.
     */
    private void DownloadInstall(String url) {
        ProgressDialog progress = new ProgressDialog(mContext);

        // The task gets the application context, while the progress dialog is built on the
        // adapter's own context.
        FileDownloadAsync downloadAndInstall = new FileDownloadAsync(mContext.getApplicationContext(), progress);
        if (!_cch.HasInternet()) {
            _id.show_Dialog(100);
        } else {
            try {
                // An exception while deleting is only logged, so the download still starts.
                File sdcard = Environment.getExternalStorageDirectory();
                File file = new File(sdcard, FileDownloadAsync.filepath + "/new_update.apk");
                file.delete();
            } catch (Exception e) {
                iHALogger.v(e.toString());

            }
            try {
                progress.setCancelable(false);
                progress.setMessage(mContext.getString(R.string.app_downloading));
                progress.setIndeterminate(false);
                progress.setMax(100);
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                downloadAndInstall.execute(url);
            } catch (Exception e) {
                iHALogger.v(e.toString());
                _it.errorToast(mContext.getString(R.string.app_error_url));

            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which makes
     * the result false; any other outcome counts as installed.
     */
    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}
