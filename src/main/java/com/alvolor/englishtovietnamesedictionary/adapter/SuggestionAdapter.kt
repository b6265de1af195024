/*
 * Shows suggestion strings in upper case. A tap on the title passes the original string and its
 * position to the caller's lambda. A tap elsewhere on the row shows a toast with the position.
 */
package com.alvolor.englishtovietnamesedictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.R
import java.util.Locale

class SuggestionAdapter(
    private val items: List<String>,
    private val context: Context,
    private val clickListener: (String, Int) -> Unit // Click listener passed as parameter
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_horizontal_suggestion, parent, false)
        return SuggestionViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        holder.bind(items[position], context, position, clickListener) // Pass context to bind
    }

    class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.title_name)

        fun bind(suggestion: String, context: Context, position: Int, clickListener: (String, Int) -> Unit) {
            // Upper-casing affects only the display. For example, "apple" shows as "APPLE", but
            // the callback still gets "apple".
            titleView.text = suggestion.uppercase(Locale.getDefault())

            // Set click listener for the title view
            titleView.setOnClickListener {
                clickListener(suggestion, position) // Pass the item and position to the click listener
            }

            // Set click listener for the entire item
            itemView?.setOnClickListener {
                // The toast text is the position followed by a space, for example "2 " for the
                // third item.
                Toast.makeText(context, "$position ", Toast.LENGTH_LONG).show()
            }
        }
    }
}
