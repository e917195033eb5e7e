/*
 * Shows long fly-in toasts through the SuperToast library in three colours: red for errors, green
 * for success and blue for information. Each call builds and shows a new toast with the given
 * text, using the context passed at construction.
 */
package com.lannelin.apps.ihastore.help;

import android.content.Context;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.Style;

public class iHAToast {

    Context _cntx;

    public iHAToast(Context cnx) {
        _cntx = cnx;
    }


    /**
     * Identical to the other two methods apart from the colour style.
     */
    public void errorToast(String msg) {

        SuperToast superToast = new SuperToast(_cntx, Style.getStyle(Style.RED, SuperToast.Animations.FLYIN));
        superToast.setDuration(SuperToast.Duration.LONG);
        superToast.setText(msg);
        superToast.show();
    }


    public void successToast(String msg) {

        SuperToast superToast = new SuperToast(_cntx, Style.getStyle(Style.GREEN, SuperToast.Animations.FLYIN));
        superToast.setDuration(SuperToast.Duration.LONG);
        superToast.setText(msg);
        superToast.show();
    }


    public void infoToast(String msg) {

        SuperToast superToast = new SuperToast(_cntx, Style.getStyle(Style.BLUE, SuperToast.Animations.FLYIN));
        superToast.setDuration(SuperToast.Duration.LONG);
        superToast.setText(msg);
        superToast.show();
    }
}
