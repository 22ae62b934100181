/*
 * Exercises WordDatabase on the bundled dictionary data, taken from the application and prepared
 * before each test. The tests cover prefix search capped at 20 results, lookup by English word
 * with a random fallback, favourites, inserting a word and finding it again, and sentence search
 * by start.
 */
package com.app.germanidictionary.ads;

import static org.junit.Assert.*;

import com.app.germanidictionary.AppRunner;
import com.app.germanidictionary.MainApplicationClass;
import com.app.germanidictionary.model.Sentence;
import com.app.germanidictionary.model.Word;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppRunner.class)
public class WordDatabaseTest {

    private WordDatabase database;

    @Before
    public void copyTheBundledDatabase() {
        // The same WordDatabase instance the application holds; prepareDatabase runs before any
        // query in each test.
        database = MainApplicationClass.getAppInstance().getDbHelper();
        database.prepareDatabase();
    }

    @Test
    public void prefixSearchFindsWordsStartingWithIt() {
        List<Word> words = database.searchWords("ho");
        // "ho" has to match more than one word and at most 20. An empty prefix matches everything
        // and comes back with exactly 20, so 20 is the cap.
        assertTrue(words.size() > 1 && words.size() <= 20);
        for (Word word : words) assertTrue(word.getEngWord(), word.getEngWord().startsWith("ho"));
        assertEquals(20, database.searchWords("").size());
    }

    @Test
    public void lookUpByEnglishWordFallsBackToARandomWord() {
        assertEquals("das Haus", database.getWordByEnglish("house").getGermanWord());
        // An unknown word still yields a Word with an English word rather than null, because the
        // lookup falls back to a random row.
        assertNotNull(database.getWordByEnglish("nosuchword").getEngWord());
        assertNotNull(database.getRandomWord().getGermanWord());
        // getRandomWords returns ten words.
        assertEquals(10, database.getRandomWords().size());
    }

    @Test
    public void favouritesListOnlyMarkedWords() {
        Word house = database.getWordByEnglish("house");
        // The favourite flag is stored as the string "1". A list of exactly one word afterwards
        // means no other row in the bundled data starts out marked.
        database.updateFavourite(house.getId(), "1");
        List<Word> favourites = database.getFavouriteWords();
        assertEquals(1, favourites.size());
        assertEquals("house", favourites.get(0).getEngWord());
    }

    @Test
    public void insertedWordIsFoundAgain() {
        // The last argument repeats the English word, as the Word rows from WordDatabase do.
        database.insertWord(new Word("1000", "garden", "der Garten", "", "0", "garden"));
        Word garden = database.getWordByEnglish("garden");
        assertEquals("1000", garden.getId());
        assertEquals("der Garten", garden.getGermanWord());
    }

    @Test
    public void sentencesStartingWithAWordKeepEnglishFirst() {
        // The prefix is lower-case "how " yet every match starts with "How ", so the search
        // ignores the case of the first letter. The trailing space keeps words like "however" out.
        List<Sentence> sentences = database.searchSentencesByStart("how ");
        assertFalse(sentences.isEmpty());
        for (Sentence sentence : sentences) {
            assertTrue(sentence.getEnglish(), sentence.getEnglish().startsWith("How "));
            // Each match's German text starts with "Wie ", which shows English and German land in
            // the right fields of each Sentence.
            assertTrue(sentence.getGerman(), sentence.getGerman().startsWith("Wie "));
        }
    }
}
