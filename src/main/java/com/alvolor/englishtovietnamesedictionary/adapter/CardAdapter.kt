/*
 * Binds a list of WordData to flashcard views for an adapter-backed card stack, one word per
 * position. The card screen reads words back through getItem, and getView fills the word and
 * meaning texts of the item_card layout.
 */
package com.alvolor.englishtovietnamesedictionary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.model.WordData

/**
 * One flashcard per word: the word above its meaning.
 */
class CardAdapter(private val words: ArrayList<WordData>) : BaseAdapter() {

    override fun getCount(): Int = words.size

    override fun getItem(position: Int): WordData = words[position]

    /**
     * Ids are just positions, so an id matches the same word only while the list is unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused rather than inflated again, and both texts are set on
        // every call, so a reused card never keeps the previous word or meaning.
        val view = convertView
            ?: LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
        view.findViewById<TextView>(R.id.card_word_txt).text = words[position].word
        view.findViewById<TextView>(R.id.card_meaning_txt).text = words[position].explanation
        return view
    }
}
