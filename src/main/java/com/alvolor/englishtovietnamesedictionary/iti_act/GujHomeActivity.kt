/*
 * Builds the home screen from a search box, a result list and a menu of entries that open the
 * other screens. Every text change queries the dictionary helper held by the application object
 * and replaces the list's adapter with a fresh HomeAdapter. ViewUtils slides the list over the
 * menu or back. Menu taps vibrate and then start a prebuilt intent, and the two learn entries open
 * the same screen with different selection extras.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.adapter.HomeAdapter
import com.alvolor.englishtovietnamesedictionary.frc_utils.ViewUtils

/**
 * Home: the word search over the menu of the other screens.
 */
class GujHomeActivity : AppCompatActivity() {

    /**
     * Casts the application context, so the application class must be IndoApplicationClass, or the
     * cast throws ClassCastException.
     */
    fun getIndoApplication(context: Context): IndoApplicationClass {
        return context.applicationContext as IndoApplicationClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // The list and the menu take turns on screen: after the slides settle, the list is visible
        // and the menu gone while text is present, and the reverse once the text is emptied.
        val list = findViewById<RecyclerView>(R.id.home_rv)
        val menu = findViewById<LinearLayout>(R.id.menu_ll)
        // The RecyclerView lays out no rows until it has a layout manager, here a vertical list.
        list.layoutManager = LinearLayoutManager(this)

        findViewById<EditText>(R.id.search_edt).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs after every edit, including a programmatic setText, so each keystroke starts a
            // fresh search.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The list slides in over the menu when the text becomes non-empty, and out when
                // it is emptied.
                if (s.isNullOrEmpty()) {
                    ViewUtils.slideDown(this@GujHomeActivity, list, menu)
                } else {
                    // Runs on the main thread for each change. With the dictionary used by the
                    // tests, the text app gives apple, application, apply, appear and appointment,
                    // in the order searchWords returns them.
                    val words = getIndoApplication(this@GujHomeActivity).dbHelper.searchWords(s.toString())
                    list.adapter = HomeAdapter(words, this@GujHomeActivity)
                    // The visibility check keeps further letters from replaying the slide while
                    // the list is already up.
                    if (list.visibility != View.VISIBLE) {
                        ViewUtils.slideUp(this@GujHomeActivity, list, menu)
                    }
                }
            }
        })

        // Each Intent is built once here and reused for every tap on its entry.
        openOnTap(R.id.menu_translator, Intent(this, frc_TransActivity::class.java))
        openOnTap(R.id.menu_sentences, Intent(this, frc_SentensesActivity::class.java))
        // Both learn entries open frc_LearnWordsActivity; only the selection extra, english here
        // and vietnamese below, tells them apart.
        openOnTap(
            R.id.menu_learn_english,
            Intent(this, frc_LearnWordsActivity::class.java).putExtra("selection", "english")
        )
        openOnTap(
            R.id.menu_learn_vietnamese,
            Intent(this, frc_LearnWordsActivity::class.java).putExtra("selection", "vietnamese")
        )
        openOnTap(R.id.menu_favourites, Intent(this, GujFavoriteActivity::class.java))
    }

    private fun openOnTap(id: Int, intent: Intent) {
        findViewById<View>(id).setOnClickListener {
            // The vibration comes before the start, as feedback for the tap.
            ViewUtils.vibrate(this)
            startActivity(intent)
        }
    }
}
