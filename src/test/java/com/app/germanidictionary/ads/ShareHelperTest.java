/*
 * Checks ShareHelper's clipboard copy and its two link openers on a Robolectric activity, reading
 * the clipboard and the recorded started intents.
 */
package com.app.germanidictionary.ads;

import static com.app.germanidictionary.TestSupport.startedIntents;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.app.germanidictionary.AppRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class ShareHelperTest {

    @Test
    public void copyAndStoreLinksStartTheRightIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);
        helper.copyToClipboard("Haus");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the text itself, and its label is the text followed by " Copied".
        assertEquals("Haus", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Haus Copied", clipboard.getPrimaryClip().getDescription().getLabel().toString());

        helper.openStorePage();
        helper.openDeveloperPage();
        // startedIntents returns the recorded intents oldest first, so index 0 is the store page
        // and index 1 the developer page.
        List<Intent> started = startedIntents();
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
        // The store link is the Play details URL built from the app's package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.translate.englishtogermandictionary", started.get(0).getDataString());
        assertEquals(ShareHelper.developerUrl, started.get(1).getData().toString());
    }
}
