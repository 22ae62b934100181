package com.app.germanidictionary;

import static org.junit.Assert.*;

import com.app.germanidictionary.ads.AdUnitIds;
import com.app.germanidictionary.ads.AppInitializer;
import com.app.germanidictionary.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void onCreateRunsEveryStepThroughToThePushSetup() {
        MainApplicationClass app = MainApplicationClass.getAppInstance();
        assertNotNull(app.getDbHelper());
        // First run: resetConfig stored the default ad settings.
        assertEquals(AppConstants.adPlacementIdFour, AdUnitIds.getAdUnitId(AdUnitIds.INTERSTITIAL_KEY));
        assertEquals(AppConstants.appnextPlacementId, AdUnitIds.getAdUnitId("APPNEXT_AD_ID"));
        assertTrue(AppInitializer.isEnabled(AppInitializer.PREF_AD_GROUP_ENABLED));
        // The URLs come from the native getters, which read the settings.
        assertEquals("http://127.0.0.1:1/", ApiConfig.getTertiaryUrl());
        assertEquals("http://127.0.0.1:2/", ApiConfig.getBaseUrl());
        assertEquals("http://127.0.0.1:2/path/", ApiConfig.getSecondaryUrl());
        // The Facebook SDK calls ran and OneSignal's init, the try block's last step, was reached.
        assertFalse(ShadowLog.getLogsForTag("AppLog").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());
    }
}
