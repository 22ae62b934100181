/*
 * Opens the home activity and clicks its open_sentences button. It then checks that the first
 * started intent targets the sentences activity by class name.
 */
package com.app.germanidictionary.mrth_act;

import static com.app.germanidictionary.TestSupport.startedIntents;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.app.germanidictionary.AppRunner;
import com.translate.englishtogermandictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class HomeTest {

    @Test
    public void homeOpensAndItsButtonOpensTheSentencesScreen() {
        Activity home = Robolectric.buildActivity(spn_HomeActivity.class).setup().get();
        home.findViewById(R.id.open_sentences).performClick();
        assertEquals(Spn_SentencesActivity.class.getName(), startedIntents().get(0).getComponent().getClassName());
    }
}
