/*
 * Holds app-wide static values; the app list is shared by every caller and created lazily.
 */
package com.lannelin.apps.ihastore.help;

import com.lannelin.apps.ihastore.model.Apps;

import java.util.ArrayList;

public class GlobalData {

    public static String _youtube_home = "";
    public static String _youtube_unknown = "";
    public static ArrayList<Apps> _apps;

    /**
     * The list is only allocated when it is null, so existing entries survive repeated
     * constructions.
     */
    public GlobalData() {
        if (_apps == null)
            _apps = new ArrayList<Apps>();

    }

}
