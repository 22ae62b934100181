/*
 * Shows a list of words as tappable rows inflated from item_suggestion and forwards each tap to
 * the caller's onClick lambda with the word and its index. The adapter keeps no selection state of
 * its own, so whatever a tap changes is up to the caller.
 */
package com.app.germanidictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.translate.englishtogermandictionary.R

/**
 * The suggestion chips; a tap hands the chip's word and position to onClick.
 */
class SuggestionAdapter(
    private val words: List<String>,
    private val context: Context,
    private val onClick: (String, Int) -> Unit
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val word: TextView = itemView.findViewById(R.id.suggestion_txt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
        SuggestionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.word.text = words[position]
        // The position is captured at bind time. Rebinding replaces the listener, so a recycled
        // row always reports the item it currently shows.
        holder.itemView.setOnClickListener { onClick(words[position], position) }
    }

    override fun getItemCount(): Int = words.size
}
