/*
 * Holds ad state shared by the whole process in static fields (a list of interstitial ads and an
 * on/off flag), plus one activity or context per instance.
 */
package com.app.germanidictionary.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdContext {

    public static List<com.google.android.gms.ads.InterstitialAd> interstitialAds = new ArrayList<>();
    public static Boolean adsEnabled = true;
    /**
     * Each constructor sets only one of these two fields; the other stays null.
     */
    Activity activity;
    Context context;

    public AdContext(Activity activity) {
        this.activity = activity;
    }

    public AdContext(Context context) {
        this.context = context;
    }
}
