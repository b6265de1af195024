/*
 * Shows a sentence-search screen backed by the application's dbHelper. Typing runs a search, an
 * empty field or the random icon shows random sentences, and tapping a suggestion runs the
 * extended search on its lowercased text. Each of the three show methods queries the database and
 * then puts a new LinearLayoutManager and ExampleAdapter on sentenceRv, so the list always
 * reflects whichever query ran last. The clear icon empties the field, and the text watcher then
 * falls back to random sentences.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.adapter.ExampleAdapter
import com.alvolor.englishtovietnamesedictionary.adapter.SuggestionAdapter
import com.alvolor.englishtovietnamesedictionary.frc_utils.MessageUtils
import kotlinx.android.synthetic.main.fragment_sentense.*

class frc_SentensesActivity : AppCompatActivity() {

    // The cast throws ClassCastException if the application object is not an IndoApplicationClass.
    fun getIndoApplication(context: Context): IndoApplicationClass {
        return context.applicationContext as IndoApplicationClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sentense)



        searchSentenceEdt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}


            // Every keystroke runs a full database query. An empty field hides the clear icon and
            // restores random sentences, and any other text shows the icon and searches that text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.length == 0) {
                    clear_edt.setVisibility(View.GONE)
                    showRandomSentences()

                } else {
                    clear_edt.setVisibility(View.VISIBLE)

                    showSentences(s.toString())

                }

            }
        })



        clear_edt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing fires onTextChanged with length 0, which hides this icon and reloads
                // random sentences.
                searchSentenceEdt.text.clear()
            }

        })

        // Fills the list before any typing, so the screen never opens empty-handed.
        showRandomSentences()

        setupBackButton()
        setupSuggestions()

        random_img.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                showRandomSentences()
                // The message is shown after the new random list has been installed.
                MessageUtils.showMessage(this@frc_SentensesActivity, v, "Load Random Sentence Successfully !");

            }
        })
    }

    // The suggestions are fixed strings, some with trailing spaces, which reach the query
    // lowercased: "WHO " becomes "who " and "Wh" becomes "wh".
    private fun setupSuggestions() {
        // Example suggestions list
        val suggestions = arrayListOf(
            "How ", "What ", "I", "WHO ", "Happy", "It", "Wh", "This"
        )
        // Setup RecyclerView and Adapter
        val adapter = SuggestionAdapter(suggestions,this) { suggestion, _ ->
            showFilteredSentences(suggestion.toLowerCase())
        }
         // If the layout has no horizontal_suggestion view, no adapter is attached and the
         // suggestions never appear.
         val recyclerView = findViewById<RecyclerView>(R.id.horizontal_suggestion)
        if (recyclerView != null) {
            recyclerView.adapter = adapter
        }

    }

    fun setupBackButton() {
        back_image.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackPressed()
            }

        })
    }



    // Searches with the raw typed text. The null checks skip all list setup when sentenceRv is not
    // in the layout.
    fun showSentences(str: String) {

        val indoApplicationClass = getIndoApplication(this)
        // The three show methods differ only in the query; each !! throws if dbHelper or its
        // result is null.
        val sentenceList = indoApplicationClass.dbHelper?.searchSentences(str)!!



         val rv_sentence = findViewById<RecyclerView>(R.id.sentenceRv)

        if (rv_sentence != null) {
            // Each call installs a new layout manager and adapter, which discards the previous
            // list's scroll position.
            rv_sentence.setLayoutManager(LinearLayoutManager(getIndoApplication(this)))
        }

        if (rv_sentence != null) {
            rv_sentence.setHasFixedSize(true)
        }

        if (rv_sentence != null) {
            rv_sentence.setAdapter(ExampleAdapter(sentenceList, this))
        }
    }


    // Follows the same flow as showSentences but uses the extended query, and it is reached only
    // from suggestion taps.
    fun showFilteredSentences(str: String) {

        val indoApplicationClass = getIndoApplication(this)
        val sentenceList = indoApplicationClass.dbHelper?.searchSentencesExtended(str)!!



         val rv_sentence = findViewById<RecyclerView>(R.id.sentenceRv)

        if (rv_sentence != null) {
            rv_sentence.setLayoutManager(LinearLayoutManager(getIndoApplication(this)))
        }

        if (rv_sentence != null) {
            rv_sentence.setHasFixedSize(true)
        }

        if (rv_sentence != null) {
            rv_sentence.setAdapter(ExampleAdapter(sentenceList, this))
        }
    }

    //Fetch Random Sentences From Database
    fun showRandomSentences() {

        val indoApplicationClass = getIndoApplication(this)
        val sentenceList = indoApplicationClass.dbHelper?.randomSentences!!



         val rv_sentence = findViewById<RecyclerView>(R.id.sentenceRv)

        if (rv_sentence != null) {
            rv_sentence.setLayoutManager(LinearLayoutManager(getIndoApplication(this)))
        }

        if (rv_sentence != null) {
            rv_sentence.setHasFixedSize(true)
        }

        if (rv_sentence != null) {
            rv_sentence.setAdapter(ExampleAdapter(sentenceList, this))
        }
    }


}
