/*
 * Shows each SentenceTranslation as one row, putting its english and translate strings into two
 * text views. The text is set in onBindViewHolder.
 */
package com.alvolor.englishtovietnamesedictionary.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.model.SentenceTranslation

class ExampleAdapter(private val items: ArrayList<SentenceTranslation>,private val context: Context) : RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        // Passing false lets RecyclerView attach the row itself while the row still takes its
        // layout params from the parent.
        return ExampleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_example_detail_textview, parent, false))
    }

    override fun getItemCount(): Int {
        // The list is read directly, so later changes to items appear only after the caller
        // notifies the adapter.
        return items.size
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        holder.englishView.text=items[position].english
        holder.translateView.text=items[position].translate

        Log.e("pos","=>"+items[position])
holder.bind(items[position],context,position)

    }

    /**
     * Both TextViews are looked up once per holder, so rebinding a recycled row skips
     * findViewById.
     */
    class ExampleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val englishView: TextView = itemView.findViewById(R.id.item_english_exm)
        val translateView: TextView = itemView.findViewById(R.id.item_translate_exm)
        fun bind(sentence: SentenceTranslation, context: Context, position :Int) {


        }
    }

}
