/*
 * Shows a searchable list of stored sentences, where each of the three display paths queries the
 * application's dbHelper and installs a fresh layout manager and SentenceAdapter on the same
 * RecyclerView. In onCreate the search box is wired so that empty text falls back to the random
 * list and any other text runs a sentence search. The clear icon empties the box, which triggers
 * that same fallback through the watcher. Suggestion words, a random-reload button, a back button
 * and a banner ad are set up after the first random list is shown.
 */
package com.app.germanidictionary.mrth_act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.germanidictionary.MainApplicationClass
import com.app.germanidictionary.adapter.SentenceAdapter
import com.app.germanidictionary.adapter.SuggestionAdapter
import com.app.germanidictionary.ads.FacebookAds
import com.app.germanidictionary.ads.SnackbarStyler
import com.translate.englishtogermandictionary.R
import java.util.Locale

class Spn_SentencesActivity : AppCompatActivity() {

    // Tapping a suggestion lists the sentences that start with that word
    private fun setupSuggestions() {
        // The words are passed as written, trailing spaces included, and lowercased only when
        // tapped, so "WHO " becomes "who " before the start-of-sentence search.
        val suggestions = arrayListOf("How ", "What ", "I", "WHO ", "Happy", "It", "Wh", "This")

        val suggestionAdapter = SuggestionAdapter(suggestions, this) { word, i ->
            showWordSentences(word.lowercase(Locale.getDefault()))
        }

        findViewById<RecyclerView>(R.id.horizontal_suggestion)?.adapter = suggestionAdapter
    }

    /**
     * The cast throws ClassCastException if the application object is not a MainApplicationClass.
     */
    fun getMainApp(context: Context): MainApplicationClass =
        context.applicationContext as MainApplicationClass

    fun showSearchResults(query: String) {
        // dbHelper must be set before this screen is used, or its getter throws.
        val results = getMainApp(this).dbHelper.searchSentences(query)
        // Each call replaces the layout manager and adapter instead of updating the existing
        // adapter's data, and the safe calls do nothing if sentenceRv is missing from the layout.
        findViewById<RecyclerView>(R.id.sentenceRv)?.layoutManager = LinearLayoutManager(getMainApp(this))
        findViewById<RecyclerView>(R.id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.sentenceRv)?.adapter = SentenceAdapter(results, this)
    }

    fun showWordSentences(word: String) {
        // Unlike showSearchResults, this matches sentences by how they start, using the already
        // lowercased suggestion word.
        val wordSentences = getMainApp(this).dbHelper.searchSentencesByStart(word)
        findViewById<RecyclerView>(R.id.sentenceRv)?.layoutManager = LinearLayoutManager(getMainApp(this))
        findViewById<RecyclerView>(R.id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.sentenceRv)?.adapter = SentenceAdapter(wordSentences, this)
    }

    fun setupBackButton() {
        findViewById<RelativeLayout>(R.id.back_image).setOnClickListener { onBackPressed() }
    }

    fun showAllSentences() {
        // randomSentences is read again on every call, so the search fallback, the first load and
        // the random button all go through the database.
        val allSentences = getMainApp(this).dbHelper.randomSentences
        findViewById<RecyclerView>(R.id.sentenceRv)?.layoutManager = LinearLayoutManager(getMainApp(this))
        findViewById<RecyclerView>(R.id.sentenceRv)?.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.sentenceRv)?.adapter = SentenceAdapter(allSentences, this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sentense)
        findViewById<EditText>(R.id.searchSentenceEdt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Empty text hides the clear icon and restores the random list, while any other
                // text, even one character, runs a search on every change.
                if (charSequence?.length == 0) {
                    findViewById<ImageView>(R.id.clear_edt).visibility = View.GONE
                    showAllSentences()
                } else {
                    findViewById<ImageView>(R.id.clear_edt).visibility = View.VISIBLE
                    showSearchResults(charSequence.toString())
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        // Clearing the text fires onTextChanged with an empty sequence, and that call hides this
        // icon and reloads the random sentences.
        findViewById<ImageView>(R.id.clear_edt).setOnClickListener {
            findViewById<EditText>(R.id.searchSentenceEdt).text.clear()
        }
        // Runs after the watcher is attached, so the first list appears before anything is typed.
        showAllSentences()
        setupBackButton()
        setupSuggestions()
        // Reloads the random list and anchors the confirmation snackbar to the tapped view.
        findViewById<ImageView>(R.id.random_img).setOnClickListener {
            showAllSentences()
            SnackbarStyler.showStyledSnackbar(
                this,
                it,
                "Load Random Sentence Successfully !"
            )

        }

        // The banner is placed into the bannerAds frame of this screen's layout.
        FacebookAds(this).loadBannerAd(
            findViewById<FrameLayout>(R.id.bannerAds)
        )

    }
}
