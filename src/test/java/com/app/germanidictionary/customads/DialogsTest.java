/*
 * Drives the dialogs that CustomAdsHelper shows: the update prompt from checkAppVersion, the
 * rating prompt and the no-internet prompt. Each test opens a dialog on a bare Robolectric
 * activity and takes the latest one from ShadowDialog. It then clicks its buttons and checks
 * either that the dialog was dismissed or which intent was started.
 */
package com.app.germanidictionary.customads;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.ads.AppInitializer;
import com.translate.englishtogermandictionary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppRunner.class)
public class DialogsTest {

    private static final String APP_LINK = "https://play.google.com/store/apps/details?id=com.translate.englishtogermandictionary";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void storeTheAppLink() {
        // Every test needs the store link in place, because the update and five-star buttons open
        // it as their intent data.
        AppInitializer.setPref("APP_LINK", APP_LINK);
    }

    @Test
    public void aServerVersionAboveSixShowsTheUpdateDialog() {
        // A stored app version of 6 shows no dialog and 7 does, so the threshold lies between
        // them.
        AppInitializer.setPref(AppInitializer.PREF_APP_VERSION, "6");
        CustomAdsHelper.checkAppVersion(activity);
        assertNull(ShadowDialog.getLatestDialog());

        AppInitializer.setPref(AppInitializer.PREF_APP_VERSION, "7");
        CustomAdsHelper.checkAppVersion(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.app_details_txt)).getText().toString().contains(activity.getString(R.string.app_name)));
        dialog.findViewById(R.id.update_bttn).performClick();
        assertEquals(APP_LINK, startedIntents().get(0).getDataString());
        dialog.findViewById(R.id.close_img).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void everyFifteenthCheckAsksForARating() {
        // Fourteen checks show nothing; the fifteenth shows the rating dialog and resets the
        // feedback counter to 0, as asserted below.
        for (int i = 1; i < 15; i++) CustomAdsHelper.checkAppVersion(activity);
        assertNull(ShadowDialog.getLatestDialog());
        CustomAdsHelper.checkAppVersion(activity);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertEquals(0, AppInitializer.getIntPref(AppInitializer.PREF_FEEDBACK_COUNTER));
        // Later only dismisses the rating dialog, with no intent started.
        rating.findViewById(R.id.later_btn).performClick();
        assertFalse(rating.isShowing());
        assertTrue(startedIntents().isEmpty());

        // Submitting four stars starts no intent, while five stars below dismisses the dialog and
        // opens the app link.
        CustomAdsHelper.showFeedbackDialog(activity);
        Dialog again = ShadowDialog.getLatestDialog();
        ((RatingBar) again.findViewById(R.id.ratingBar)).setRating(4);
        again.findViewById(R.id.submit_btn).performClick();
        assertTrue(startedIntents().isEmpty());
        CustomAdsHelper.showFeedbackDialog(activity);
        Dialog five = ShadowDialog.getLatestDialog();
        ((RatingBar) five.findViewById(R.id.ratingBar)).setRating(5);
        five.findViewById(R.id.submit_btn).performClick();
        assertFalse(five.isShowing());
        assertEquals(APP_LINK, startedIntents().get(0).getDataString());
    }

    @Test
    public void noInternetDialogClosesOrOpensTheWirelessSettings() {
        // Cancel dismisses the dialog; goOffline is called only afterwards, for the second case.
        CustomAdsHelper.showNoInternetDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());

        goOffline();
        CustomAdsHelper.showNoInternetDialog(activity);
        Dialog offline = ShadowDialog.getLatestDialog();
        // Offline, the update button both dismisses the dialog and opens the system wireless
        // settings.
        offline.findViewById(R.id.update_bttn).performClick();
        assertFalse(offline.isShowing());
        Intent settings = startedIntents().get(0);
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
    }
}
