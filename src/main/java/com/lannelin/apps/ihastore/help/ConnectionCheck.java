/*
 * Reports whether the device has a connected active network, using the context given at
 * construction; with no active network the answer is false.
 */
package com.lannelin.apps.ihastore.help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionCheck {

    Context _cntxt;

    public ConnectionCheck(Context cnt) {
        _cntxt = cnt;
    }

    public boolean HasInternet() {
        ConnectivityManager cm = (ConnectivityManager) _cntxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
