/*
 * Writes verbose log lines under one fixed tag, "iHA_L : ", for the whole app.
 */
package com.lannelin.apps.ihastore.help;

import android.util.Log;

public class iHALogger {

    private static final String LOGNAME = "iHA_L";

    public static void v(final String text){
        Log.v(LOGNAME + " : ",text);
    }

}
