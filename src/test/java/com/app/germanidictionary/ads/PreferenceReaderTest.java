/*
 * Checks PreferenceReader against the default SharedPreferences: a string written under
 * AdKeys.adsValue reads back unchanged, and a key never written reads as null.
 */
package com.app.germanidictionary.ads;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.MainApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class PreferenceReaderTest {

    @Test
    public void readsAStoredValueAndNullForAnAbsentKey() {
        MainApplicationClass app = MainApplicationClass.getAppInstance();
        // commit() writes synchronously, so the value is already stored when the reader is
        // created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(AdKeys.adsValue, "on").commit();
        PreferenceReader reader = new PreferenceReader(app);
        assertEquals("on", reader.readPreference(AdKeys.adsValue));
        assertNull(reader.readPreference(AdKeys.facebookValue));
    }
}
