/*
 * Tests the sentences screen: search filtering and its clear button, the suggestion chips, the
 * random reload with its snackbar, the copy, share and speak buttons on a row, and the banner
 * container. Before each test the app database is prepared and the activity is built. The list
 * helper lays the RecyclerView out at a fixed size so its rows exist, and englishShown reads the
 * English text of each row.
 */
package com.app.germanidictionary.mrth_act;

import static com.app.germanidictionary.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.MainApplicationClass;
import com.translate.englishtogermandictionary.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;

import adsserver.AdsServer;

@RunWith(AppRunner.class)
public class SentencesTest {

    private Spn_SentencesActivity activity;

    @Before
    public void openScreen() {
        // The database has to be ready before setup, because the list already holds rows straight
        // after setup, as the first test asserts.
        MainApplicationClass.getAppInstance().getDbHelper().prepareDatabase();
        activity = Robolectric.buildActivity(Spn_SentencesActivity.class).setup().get();
    }

    private RecyclerView list() {
        RecyclerView list = activity.findViewById(R.id.sentenceRv);
        // A 480 by 4000 pixel layout is tall enough for every row in these tests to be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The English texts of the listed rows, as shown. */
    private List<String> englishShown() {
        RecyclerView list = list();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.sentence_english)).getText().toString());
        }
        // Guards the helper itself: if a row were left out of the layout, fewer texts than the
        // adapter's count would be read and later checks would miss rows.
        assertEquals(list.getAdapter().getItemCount(), shown.size());
        return shown;
    }

    @Test
    public void searchClearAndRandomSentences() {
        // Ten sentences are listed at start and again after clearing the search.
        assertEquals(10, englishShown().size());
        EditText search = activity.findViewById(R.id.searchSentenceEdt);
        View clear = activity.findViewById(R.id.clear_edt);
        // Filtering follows the text as it is set, with no submit, and every remaining English
        // text, lowercased, contains "go".
        search.setText("go");
        assertFalse(englishShown().isEmpty());
        for (String english : englishShown()) assertTrue(english, english.toLowerCase().contains("go"));
        assertEquals(View.VISIBLE, clear.getVisibility());
        // A word with no match empties the list instead of keeping the old rows.
        search.setText("xylophone");
        assertTrue(englishShown().isEmpty());
        // Clear empties the field and hides its own button again.
        clear.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(10, englishShown().size());
    }

    @Test
    public void eachSuggestionChipListsSentencesStartingWithItsWord() {
        RecyclerView chips = activity.findViewById(R.id.horizontal_suggestion);
        chips.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        chips.layout(0, 0, 4000, 100);
        // Eight chips are expected, and the 4000-pixel width lets all of them exist at once.
        assertEquals(8, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++) {
            String word = ((TextView) chips.getChildAt(i).findViewById(R.id.suggestion_txt)).getText().toString();
            chips.getChildAt(i).performClick();
            List<String> shown = englishShown();
            assertFalse(word, shown.isEmpty());
            // A chip filters by prefix, not by substring: every shown sentence must start with the
            // chip's word, case ignored.
            for (String english : shown) assertTrue(word + ": " + english, english.toLowerCase().startsWith(word.toLowerCase()));
        }
    }

    @Test
    public void randomReloadsWithTheStyledSnackbarAndBackCloses() {
        activity.findViewById(R.id.random_img).performClick();
        // The snackbar is shown through the main looper, so the looper is idled before the
        // snackbar is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Load Random Sentence Successfully !", text.getText().toString());
        // The snackbar view sits two parents above its text; its bottom margin exceeds its top
        // margin by 18 pixels.
        View snackbar = (View) text.getParent().getParent();
        FrameLayout.LayoutParams margins = (FrameLayout.LayoutParams) snackbar.getLayoutParams();
        assertEquals(18, margins.bottomMargin - margins.topMargin);
        assertEquals(10, englishShown().size());
        activity.findViewById(R.id.back_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowCopiesSharesAndSpeaksItsSentence() {
        View row = list().getChildAt(0);
        String english = ((TextView) row.findViewById(R.id.sentence_english)).getText().toString();
        String german = ((TextView) row.findViewById(R.id.sentence_german)).getText().toString();
        row.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the English and German texts on two lines of one clip item, then shows a
        // snackbar once the looper idles.
        assertEquals(english + "\n" + german, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));

        row.findViewById(R.id.share_btn).performClick();
        Intent chooser = startedIntents().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps a send intent in a chooser, and its text adds the shareString resource and
        // the store link after the sentence pair.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(english + "\n" + german + "\n" + activity.getString(R.string.shareString)
                + "\n https://play.google.com/store/apps/details?id=com.translate.englishtogermandictionary", shared);

        // Speak reads only the English text aloud.
        row.findViewById(R.id.speak_btn).performClick();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(english, shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void bannerContainerGetsTheHouseBannerAtTheEndOfTheAdChain() throws Exception {
        AdsServer server = startAdsServer();
        try {
            storeOffers();
            // The activity is rebuilt so that setup runs with the server up and offers stored; the
            // one from openScreen was built without them.
            activity = Robolectric.buildActivity(Spn_SentencesActivity.class).setup().get();
            ViewGroup banner = activity.findViewById(R.id.bannerAds);
            // The banner arrives asynchronously, and the house banner is recognised by its
            // app_title view.
            idleUntil(() -> banner.getChildCount() > 0);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertNotNull(banner.getChildAt(0).findViewById(R.id.app_title));
        } finally {
            server.stop();
        }
    }
}
