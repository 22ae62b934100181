/*
 * Exercises CustomAdsHelper.fetchOffers against a served settings answer, a status-zero answer, an
 * unreachable server and no connection. Each test calls fetchOffers on a bare Robolectric
 * activity. It then inspects the stored preferences through AppInitializer and the ad unit ids
 * through AdUnitIds. The answer arrives asynchronously, so results are awaited with idleUntil
 * instead of being read at once.
 */
package com.app.germanidictionary.customads;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.ads.AdUnitIds;
import com.app.germanidictionary.ads.AppInitializer;
import com.translate.englishtogermandictionary.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import adsserver.AdsServer;

@RunWith(AppRunner.class)
public class AdSettingsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void fetchOffersStoresTheAnswerAndCopiesItIntoTheSettings() throws Exception {
        AdsServer server = startAdsServer();
        try {
            CustomAdsHelper.fetchOffers(activity);
            // The APPNEXT id changing to the server's value is the signal that the answer has been
            // applied, and the assertions below rely on everything having been copied by then.
            idleUntil(() -> "SERVER_APPNEXT_ID".equals(AdUnitIds.getAdUnitId("APPNEXT_AD_ID")));
            assertTrue(AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA).contains("\"status\":\"1\""));
            assertEquals("SERVER_PLACEMENT_ID_4", AdUnitIds.getAdUnitId(AdUnitIds.INTERSTITIAL_KEY));
            assertEquals("SERVER_PLACEMENT_ID_1", AdUnitIds.getAdUnitId(AdUnitIds.BANNER_KEY));
            assertEquals("1", AppInitializer.getPref(AppInitializer.PREF_SLOT_B));
            assertEquals("6", AppInitializer.getPref(AppInitializer.PREF_APP_VERSION));
            assertEquals("7", AppInitializer.getPref(AppInitializer.PREF_SERVER_VERSION));
            assertFalse(AppInitializer.isEnabled("FORCE_UPDATE"));
            assertTrue(AppInitializer.isEnabled("EXIT_STATUS"));
            assertEquals("https://play.google.com/store/apps/details?id=com.translate.englishtogermandictionary", AppInitializer.getPref("APP_LINK"));
            assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", AppInitializer.getPref(AppInitializer.PREF_STORE_LINK));
            assertEquals("https://policy.example/privacy-policy.html", AppInitializer.getPref(AppInitializer.PREF_POLICY_LINK));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aStatusZeroAnswerLeavesTheStoredSettings() throws Exception {
        File folder = Files.createTempDirectory("ads").toFile();
        // An offers.json with no package entries makes the stub server answer status 0 for any
        // package.
        Files.write(new File(folder, "offers.json").toPath(), "{}".getBytes());
        AdsServer server = new AdsServer(0, folder).start();
        try {
            // The settings request has to reach this server's random port, so the tertiary URL is
            // pointed at it before fetching.
            com.app.germanidictionary.api.ApiConfig.setTertiaryUrl("http://127.0.0.1:" + server.getPort() + "/");
            String stored = storeOffers().toString();
            CustomAdsHelper.fetchOffers(activity);
            // A status-zero answer changes nothing there is to wait on, so the loop keeps calling
            // idleUntil with an always-true condition for 1500 ms to give the answer time to
            // arrive and be handled.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) idleUntil(() -> true);
            assertTrue(AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA).contains(stored));
            // The interstitial id still equals the built-in AppConstants value, so the status-zero
            // answer copied nothing into the ad ids.
            assertEquals(com.app.germanidictionary.AppConstants.adPlacementIdFour, AdUnitIds.getAdUnitId(AdUnitIds.INTERSTITIAL_KEY));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnreachableServerClearsTheOfferData() throws Exception {
        // Offers are stored and saveOfferConfig applied before fetching, so the wait below can see
        // both the data being cleared and the interstitial id returning to the built-in value.
        storeOffers();
        CustomAdsHelper.saveOfferConfig();
        CustomAdsHelper.fetchOffers(activity);
        // Retrofit answers on OkHttp's thread here, so wait for the reset as well as the cleared data
        idleUntil(() -> AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA).isEmpty()
                && com.app.germanidictionary.AppConstants.adPlacementIdFour.equals(AdUnitIds.getAdUnitId(AdUnitIds.INTERSTITIAL_KEY)));
        // Once the offer data is cleared, asking for a full-screen ad starts no activity.
        CustomAdsHelper.showFullScreenAd(activity);
        assertTrue(startedIntents().isEmpty());
    }

    @Test
    public void noConnectionShowsTheNoInternetDialogInstead() {
        // With the device offline, the dialog with the update button is expected at once, with no
        // idling, and "0" is stored as the offer data.
        goOffline();
        CustomAdsHelper.fetchOffers(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.update_bttn));
        assertEquals("0", AppInitializer.getPref(AppInitializer.PREF_OFFER_DATA));
    }
}
