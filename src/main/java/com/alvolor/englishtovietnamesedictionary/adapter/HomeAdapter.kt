/*
 * Lists each WordData's word. Tapping a row opens frc_DetailActivity with that word as the
 * "selectedword" string extra.
 */
package com.alvolor.englishtovietnamesedictionary.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_DetailActivity
import com.alvolor.englishtovietnamesedictionary.model.WordData

class HomeAdapter(val items: List<WordData>, val context: Context) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        return HomeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_first_recycler, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        holder.titleView.text = items[position].word

        // The listener is set again on every bind and keeps the position it was bound with, so a
        // recycled row opens the word it currently shows.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, frc_DetailActivity::class.java)
            // The !! makes a tap on a row with a null word throw NullPointerException instead of
            // opening the screen.
            intent.putExtra("selectedword", items[position].word!!)
            context.startActivity(intent)
        }
    }
    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.item_home_first)
    }
}
