/*
 * Reads string values from the app's default shared preferences through the context passed to the
 * public constructor; readPreference returns null when the key is absent or the preferences object
 * is null.
 */
package com.app.germanidictionary.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceReader {

    private PreferenceReader() {
    }

    public PreferenceReader(Context context) {
        this.context = context;
    }

    public Context context;


    public String readPreference(String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        String value = null;
        if (pref != null) {
            value = pref.getString(key, null);
        }
        return value;
    }
}
