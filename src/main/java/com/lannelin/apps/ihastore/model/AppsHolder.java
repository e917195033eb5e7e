/*
 * Holds the views of one app card. They are looked up once when the holder is created, so binding
 * can set them directly, and the fields are public because the adapter writes to them.
 */
package com.lannelin.apps.ihastore.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannelin.apps.ihastore.R;

public class AppsHolder extends RecyclerView.ViewHolder{


    public TextView app_title;
    public TextView app_description;
    public TextView app_version;
    public ImageView app_image;
    public Button app_button;

    /**
     * Expects a view inflated from the card layout that contains all five ids.
     */
    public AppsHolder(View v){

        super(v);
        app_title = v.findViewById(R.id.app_title);
        app_description = v.findViewById(R.id.app_description);
        app_version = v.findViewById(R.id.app_version);
        app_image = v.findViewById(R.id.app_image);
        app_button = v.findViewById(R.id.app_button);
    }

}
