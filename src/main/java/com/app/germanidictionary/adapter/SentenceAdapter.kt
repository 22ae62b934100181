/*
 * Binds a list of Sentence rows to RecyclerView rows, filling the two text views and setting three
 * click listeners on each bind. Copy and share both get the English and German text joined by a
 * newline, while speak passes only the English text to the application instance's speak. The
 * activity given to the constructor inflates the rows and backs every ShareHelper.
 */
package com.app.germanidictionary.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.germanidictionary.MainApplicationClass
import com.app.germanidictionary.ads.ShareHelper
import com.app.germanidictionary.model.Sentence
import com.translate.englishtogermandictionary.R

/**
 * The sentences screen's list: each row shows the English and German text and can copy, share or
 * speak it.
 */
class SentenceAdapter(private val list: List<Sentence>, private val activity: Activity) :
    RecyclerView.Adapter<SentenceAdapter.SentenceViewHolder>() {

    /**
     * Looks up the row's views once, when the holder is created, so binding never searches the
     * view tree again.
     */
    class SentenceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val english: TextView = itemView.findViewById(R.id.sentence_english)
        val german: TextView = itemView.findViewById(R.id.sentence_german)
        val copy: Button = itemView.findViewById(R.id.copy_btn)
        val share: Button = itemView.findViewById(R.id.share_btn)
        val speak: Button = itemView.findViewById(R.id.speak_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceViewHolder =
        SentenceViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sentence, parent, false))

    override fun onBindViewHolder(holder: SentenceViewHolder, position: Int) {
        val sentence = list[position]
        // Example: "Good morning" and "Guten Morgen" become "Good morning\nGuten Morgen" for both
        // copy and share.
        val text = sentence.english + "\n" + sentence.german
        holder.english.text = sentence.english
        holder.german.text = sentence.german
        // setOnClickListener replaces the previous listener, so a recycled holder never keeps an
        // earlier row's text. A new ShareHelper is built on each click, and the clicked button
        // itself (it) is handed over as the view argument.
        holder.copy.setOnClickListener { ShareHelper(activity).copyWithSnackbar(text, it) }
        holder.share.setOnClickListener { ShareHelper(activity).shareText(text) }
        // A null English text is spoken as an empty string rather than passed on as null.
        holder.speak.setOnClickListener { MainApplicationClass.getAppInstance().speak(sentence.english ?: "") }
    }

    override fun getItemCount(): Int = list.size
}
