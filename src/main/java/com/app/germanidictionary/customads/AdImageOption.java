package com.app.germanidictionary.customads;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

/**
 * How the single house ad's main image is loaded: centre-cropped, with a placeholder while it
 * loads and when it fails.
 */
public class AdImageOption extends RequestOptions {

    public AdImageOption(Context context) {
        centerCrop();
        placeholder(android.R.drawable.ic_menu_gallery);
        error(android.R.drawable.ic_menu_gallery);
    }
}
