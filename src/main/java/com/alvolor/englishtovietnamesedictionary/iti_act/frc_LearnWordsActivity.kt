/*
 * Shows a flashcard screen. It loads a random word list from the application's dbHelper, English
 * or Vietnamese according to the "selection" extra, into a CardAdapter on the infinitecard view.
 * The like and dislike buttons move the shared counter forward or back, wrapping at either end,
 * and pass it to infinitecard.a. Before each move they first set a linear or an overshoot
 * animation style. Reload fetches a fresh list. The two nested transformers supply the per-card
 * scale, rotation, vertical offset and card.b values for the overshoot style.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.bakerj.infinitecards.a.d_2
import com.bakerj.infinitecards.a.e
import com.bakerj.infinitecards.a.f
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.adapter.CardAdapter
import com.alvolor.englishtovietnamesedictionary.customads.AdHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper
import com.alvolor.englishtovietnamesedictionary.model.WordData
import kotlinx.android.synthetic.main.activity_learn_words.*
import java.util.ArrayList

class frc_LearnWordsActivity : AppCompatActivity() {

    /**
     * Set by loadCards in onCreate; the button handlers read its count, so loadCards must have run
     * before any click.
     */
    lateinit var cardAdapter: CardAdapter

    /**
     * The cast throws ClassCastException if the application object is not an IndoApplicationClass.
     */
    fun getIndoApplication(context: Context): IndoApplicationClass {
        return context.applicationContext as IndoApplicationClass
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_learn_words)
        val selection=intent.getStringExtra("selection")
        AdHelper.log("selection","::" +selection)
        // selection!! throws when the intent lacks "selection"; any value other than "english"
        // loads randomVietnameseWords.
        loadCards(selection!!)

        //Like Button Click
        like_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                setupLinearAnimation()
                // Forward wraps: with 10 cards, a press at 9 makes counter 10, which is not below
                // the count, so it becomes 0.
                counter += 1
                if (cardAdapter.count <= counter) {
                    counter = 0
                }
                infinitecard.a(counter)
                AdHelper.log("counter","::"+counter)

            }

        })

        //Dislike Button Click
        dislike_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setupOvershootAnimation()
                // Backward wraps: with 10 cards, a press at 0 gives 9.
                if (counter <= 0) {
                    counter = cardAdapter.getCount() - 1
                } else {
                    counter -= 1
                }
                infinitecard.a(counter)
                AdHelper.log("counter","::"+counter)
            }

        })

        //Reload Button Click
        reload_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This replaces cardAdapter with a fresh list and leaves counter at its current
                // value.
                loadCards(selection!!)
            }

        })

        back_image.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                onBackPressed()
            }
        })

        ActivityHelper(this).loadBannerAd(fbads_banner)



    }

    /**
     * Both buttons set their own style on the same view before moving, so each press undoes the
     * style that the other button left.
     */
    private fun setupLinearAnimation() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(0)
        infinitecard.setAnimInterpolator(LinearInterpolator())
        infinitecard.setTransformerToFront(e())
        infinitecard.setTransformerToBack(d_2())
        infinitecard.setZIndexTransformerToBack(f())
    }

    /**
     * A tension of -18 sends the interpolator below zero before it reaches 1: at input 0.5 it
     * gives (0.25)(8.5 - 18) + 1 = -1.375, while it gives 0 at input 0 and 1 at input 1.
     */
    private fun setupOvershootAnimation() {
        infinitecard.setClickable(true)
        infinitecard.setAnimType(1)
        infinitecard.setAnimInterpolator(
                OvershootInterpolator(-18f)
        )
        infinitecard.setTransformerToFront(e())
        infinitecard.setTransformerToBack(CardTransformer())
        infinitecard.setZIndexTransformerToBack(ZIndexTransformer())

    }



    /**
     * Card index shared by the like and dislike handlers; while the list stays the same, their
     * wrapping keeps it within 0 to count - 1.
     */
    var counter = 0

    //Select Word Based on Language
    fun loadCards(selection: String): ArrayList<WordData>? {

        val wordList: ArrayList<WordData>
        val indoApplicationClass = getIndoApplication(this);


        // Each !! here throws if dbHelper or the query returns null; tWord feeds only the
        // log line below.
        val tWord = indoApplicationClass.dbHelper?.randomWord!!
        val word = tWord.word
        var explain = tWord.explanation
        explain = explain?.replace("[s]", "\n")
        explain = explain?.replace("[/]", "\n")
        if (selection == "english") {
            wordList = indoApplicationClass.dbHelper?.randomWords!!
        } else {
            wordList = indoApplicationClass.dbHelper?.randomVietnameseWords!!
        }

        cardAdapter = CardAdapter(wordList)
        infinitecard.setAdapter(cardAdapter)
        AdHelper.log("explanation","=>"+tWord.explanation!!.split("\u0002")[0] + " :: " + tWord.explanation)
        return wordList
    }

    internal class CardTransformer : com.bakerj.infinitecards.a_2 {
        override fun a(view: View, fraction: Float, fromCorner: Int, containerWidth: Int, childIndex: Int, currentDragIndex: Int) {
            // Scale runs from the card's own slot toward the drag slot. For childIndex 2 and
            // currentDragIndex 0 it is 0.6 at fraction 0, 0.7 at 0.5 and 0.8 at 1; at fraction 1
            // it always equals 0.8 - 0.1 * currentDragIndex.
            val scale = 0.8f - childIndex * 0.1f + 0.1f * fraction * (childIndex - currentDragIndex)
            view.scaleX = scale
            view.scaleY = scale
            // The tilt rises to 90 degrees at fraction 0.5 and falls back to 0 at both ends;
            // fraction 0.25 and fraction 0.75 both give 45.
            if (fraction < 0.5) {
                view.rotationX = 180 * fraction
            } else {
                view.rotationX = 180 * (1 - fraction)
            }
        }

        override fun b(view: View, fraction: Float, fromCorner: Int, containerWidth: Int, childIndex: Int, currentDragIndex: Int)    {
            val origin = 0.8f - childIndex * 0.1f
            val topScale = origin + 0.1f * fraction * (childIndex - currentDragIndex)
            // dis is half the width lost by scaling below 0.8. With a width of 1000 and topScale
            // 0.6 it is 1000 * 0.2 * 0.5 = 100, and the card also moves up by fromCorner times
            // 0.02 per slot still to travel.
            val dis = containerWidth * (0.8f - topScale) * 0.5f
            view.translationY = 0 - dis - fromCorner * (childIndex * 0.02f - 0.02f * fraction * (childIndex - currentDragIndex))
        }
    }

    internal class ZIndexTransformer : com.bakerj.infinitecards.d_2 {

        /**
         * Below fraction 0.4 card.b follows the card's own slot, and from 0.4 on it follows the
         * drag slot. For childIndex 3 dragged toward 0 it is 1.03 and then 1.00.
         */
        override fun a(card: com.bakerj.infinitecards.c_2, fraction: Float, fromCorner: Int, containerWidth: Int, childIndex: Int, currentDragIndex: Int) {
            if (fraction < 0.4f) {
                card.b = 1 + childIndex * 0.01f
            } else {
                card.b = 1 + currentDragIndex * 0.01f
            }
        }

        override fun b(card: com.bakerj.infinitecards.c_2, fraction: Float, fromCorner: Int, containerWidth: Int, childIndex: Int, currentDragIndex: Int) {

        }

    }


}
