package com.app.germanidictionary.customads;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;

/**
 * How the single house ad's main image is loaded: centre-cropped to its view.
 */
public class AdImageOption extends RequestOptions {

    public AdImageOption(Context context) {
        centerCrop();
    }
}
