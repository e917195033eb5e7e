/*
 * Builds confirmation dialogs from a numeric id. show_Dialog first loads a four-string array for
 * the id, then wires both buttons back to the action methods with that same id. The context must
 * be an activity, since it is cast before the dialog is built. For the known ids every button ends
 * the process: the positive choices for 100 and 200 schedule a relaunch first, and the positive
 * choice for 150 opens the store page of the Google Play services package.
 */
package com.lannelin.apps.ihastore.help;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lannelin.apps.ihastore.R;

import me.drakeet.materialdialog.MaterialDialog;

public class iHADialog {

    Context _cntxt;
    MaterialDialog mMaterialDialog;
    Activity _activity;
    /**
     * Filled by StringsText; indexes 0 to 3 are read as title, message, positive label and
     * negative label, in that order.
     */
    String[] _array;
    GlobalData _gd;
    iHAToast _itost;


    public iHADialog(Context cnt) {
        _cntxt = cnt;
    }

    public void show_Dialog(final int dialogId) {
        _itost = new iHAToast(_cntxt);
        _activity = (Activity) _cntxt;
        StringsText(dialogId);
        mMaterialDialog = new MaterialDialog(_activity)
                .setTitle(_array[0])
                .setMessage(_array[1])
                .setPositiveButton(_array[2], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PositiveAction(dialogId);
                    }
                })
                .setNegativeButton(_array[3], new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NegativeAction(dialogId);
                    }
                });

        mMaterialDialog.show();
    }

    /**
     * Ids 100, 150 and 200 map to string-array resources; any other id yields four null entries.
     */
    protected void StringsText(final int dialogId) {

        switch (dialogId) {
            case 100:
                _array = _cntxt.getResources().getStringArray(R.array.connection_array);
                break;
            case 150:
                _array = _cntxt.getResources().getStringArray(R.array.playservices_array);
                break;
            case 200:
                _array = _cntxt.getResources().getStringArray(R.array.maxtries_array);
                break;
            default:
                _array = new String[4];

        }

    }

    /**
     * Ids other than 100, 150 and 200 match no case, so the click does nothing and the dialog
     * stays open.
     */
    protected void PositiveAction(final int dialogId) {
        switch (dialogId) {
            case 100:
                mMaterialDialog.dismiss();
                AlarmManager alm1 = (AlarmManager) _cntxt.getSystemService(Context.ALARM_SERVICE);
                // Schedules the same activity class to start about 1000 ms from now and then
                // exits, so the app comes back in a fresh process.
                alm1.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(_activity, 0, new Intent(_activity, _activity.getClass()), 0));
                System.exit(0);
                break;

            case 150:
                mMaterialDialog.dismiss();
                PlayStoreOpener.newApplication(_cntxt, "com.google.android.gms");
                System.exit(0);
                break;

            case 200:
                mMaterialDialog.dismiss();
                AlarmManager alm2 = (AlarmManager) _cntxt.getSystemService(Context.ALARM_SERVICE);
                alm2.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent.getActivity(_activity, 0, new Intent(_activity, _activity.getClass()), 0));
                System.exit(0);
                break;

        }

    }

    /**
     * Each known id only dismisses and exits, with no relaunch scheduled.
     */
    protected void NegativeAction(final int dialogId) {
        switch (dialogId) {
            case 100:
                mMaterialDialog.dismiss();
                System.exit(0);
                break;

            case 150:
                mMaterialDialog.dismiss();
                System.exit(0);
                break;

            case 200:
                mMaterialDialog.dismiss();
                System.exit(0);
                break;

        }

    }

    /**
     * The labels are swapped against the button roles: the negative button reads yes and exits,
     * while the positive one reads no and only dismisses.
     */
    public void ExitDialog() {
        _activity = (Activity) _cntxt;
        mMaterialDialog = new MaterialDialog(_activity)
                .setTitle(_cntxt.getString(R.string.exit_title))
                .setMessage(_cntxt.getString(R.string.exit_message))
                .setNegativeButton(R.string.action_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.exit(0);
                    }
                })
                .setPositiveButton(R.string.action_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }
}
