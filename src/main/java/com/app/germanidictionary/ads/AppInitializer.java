/*
 * Wraps the app's default SharedPreferences in static getters and setters for the ad and app
 * settings stored under the key constants below. initialize() has to be called before any get or
 * set, because preferences stays null until then. Each read supplies a default for a missing key:
 * "0" for strings, false for booleans, 0 for ints. Writes go through apply(), so they reach memory
 * at once and disk later.
 */
package com.app.germanidictionary.ads;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.germanidictionary.MainApplicationClass;

/**
 * The ad settings, kept in the app's default SharedPreferences. initialize() must run first; it
 * uses the application instance as the context.
 */
public class AppInitializer {

    public static final String PREF_OFFER_DATA = "OFFER_DATA";
    public static final String PREF_SLOT_GROUP_ENABLED = "SLOT_GROUP_ENABLED";
    public static final String PREF_AD_GROUP_ENABLED = "AD_GROUP_ENABLED";
    public static final String PREF_APPNEXT_ENABLED = "APPNEXT_ENABLED";
    public static final String PREF_SLOT_B = "SLOT_B";
    public static final String PREF_SLOT_C = "SLOT_C";
    public static final String PREF_SLOT_D = "SLOT_D";
    public static final String PREF_SLOT_E = "SLOT_E";
    public static final String PREF_SLOT_F = "SLOT_F";
    public static final String PREF_AD_ID_ONE = "AD_ID_ONE";
    public static final String PREF_AD_ID_TWO = "AD_ID_TWO";
    public static final String PREF_AD_ID_THREE = "AD_ID_THREE";
    public static final String PREF_AD_ID_FOUR = "AD_ID_FOUR";
    public static final String PREF_AD_ID_FIVE = "AD_ID_FIVE";
    public static final String PREF_STORE_LINK = "STORE_LINK";
    public static final String PREF_APP_VERSION = "APP_VERSION";
    public static final String PREF_POLICY_LINK = "POLICY_LINK";
    public static final String PREF_SERVER_VERSION = "SERVER_VERSION";
    public static final String PREF_FEEDBACK_COUNTER = "FEEDBACK_COUNTER";

    /**
     * Shared by every static method here; only initialize() assigns it.
     */
    private static SharedPreferences preferences;

    public static void initialize() {
        // Uses the application instance, so the preferences object is tied to no single activity.
        preferences = PreferenceManager.getDefaultSharedPreferences(MainApplicationClass.getAppInstance());
    }

    /**
     * "0" until something is stored, so a first run reads the offer data as "0".
     */
    public static String getPref(String key) {
        // SharedPreferences throws ClassCastException if the key was stored with a non-string
        // type, for example by the boolean or int setPref.
        return preferences.getString(key, "0");
    }

    public static void setPref(String key, String value) {
        // apply() updates the in-memory map before writing to disk in the background, so a getPref
        // right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public static void setPref(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setPref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * A flag never written reads as false, so it counts as off until something stores true.
     */
    public static boolean isEnabled(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * A counter never written reads as 0.
     */
    public static int getIntPref(String key) {
        return preferences.getInt(key, 0);
    }
}
