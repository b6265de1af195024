/*
 * Shows one dictionary entry, looked up by the word passed in the fragment arguments, and adds a
 * favorite toggle, sharing, text-to-speech buttons and a banner ad. newInstance puts two strings
 * into the arguments, and onCreate reads them back. onViewCreated then loads the banner and calls
 * loadWordDetails, which fetches the WordData from application.dbHelper and fills the views. Only
 * after that does it wire the back button and the other click handlers. currentWord is the state
 * these handlers share, so the lookup must succeed before the favorite or speech buttons are used.
 * The fav_image_0 and fav_image_1 views take turns: one is always hidden while the other is shown.
 */
package com.alvolor.englishtovietnamesedictionary.detail

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.customads.AdHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.MessageUtils
import com.alvolor.englishtovietnamesedictionary.frc_utils.ShareHelper
import com.alvolor.englishtovietnamesedictionary.model.WordData
import java.util.Locale

class DetailFragment : Fragment() {

    /**
     * Lookup key read from "param1"; it is lowercased before the database query.
     */
    private var word: String? = null
    private var secondArg: String? = null
    /**
     * Stays null until loadWordDetails runs with a non-empty word; setFavorite and the speech
     * handlers dereference it with !!.
     */
    private var currentWord: WordData? = null

    /**
     * Taken from the application singleton when the fragment is constructed, so that instance must
     * already exist.
     */
    private val application: IndoApplicationClass = IndoApplicationClass.getInstance()

    private lateinit var adsManager: ActivityHelper


    companion object {
        private val param1Key = "param1"
        private val param2Key = "param2"

        /**
         * param1 is the word to look up; param2 is stored under param2Key.
         */
        fun newInstance(param1: String, param2: String): DetailFragment {
            val fragment = DetailFragment()
            val bundle = Bundle().apply {
                putString(param1Key, param1)
                putString(param2Key, param2)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, word stays null and loadWordDetails fills nothing.
        arguments?.let {
            word = it.getString(param1Key)
            secondArg = it.getString(param2Key)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_detailed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsManager = ActivityHelper(activity)
        adsManager.loadBannerAd(requireView().findViewById<FrameLayout>(R.id.fbadsDetail))
        // Runs before setupClickListeners, so the initial favorite icon comes from the stored
        // isFav, not from a tap.
        loadWordDetails()
        setupBackButton()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // fav_image_0 is shown while the word is not a favorite, so tapping it stores "1";
        // fav_image_1 does the reverse with "0".
        requireView().findViewById<RelativeLayout>(R.id.fav_image_0).setOnClickListener { setFavorite("1", it) }
        requireView().findViewById<RelativeLayout>(R.id.fav_image_1).setOnClickListener { setFavorite("0", it) }
        requireView().findViewById<RelativeLayout>(R.id.share_detailed_words).setOnClickListener {
            val engTitle = requireView().findViewById<TextView>(R.id.eng_title).text.toString()
            val vietnameseTitle = requireView().findViewById<TextView>(R.id.hindi_title).text.toString()
            // Shares only when both titles have text, e.g. "book" and "sách" become "book :: sách
            // \n"; otherwise it shows the no_string message.
            if (engTitle.length > 0 && vietnameseTitle.length > 0) {

                val shareMessage = "${engTitle} :: ${vietnameseTitle} \n"
                ShareHelper(activity).shareText(shareMessage)

            } else {
                MessageUtils.showMessage(context, view, getString(R.string.no_string))
            }
        }
    }

    /**
     * Swaps the two icons exactly as updateFavoriteIcon does, then persists isFav as "1" or "0"
     * under currentWord.wordId.
     */
    fun setFavorite(isFav: String, view: View) {
        if (isFav == "1") {
            requireView().findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.VISIBLE
        }

        application.dbHelper.updateFavorite(currentWord?.wordId!!, isFav)
    }

    fun setupBackButton() {
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {

            // If this fragment's manager has back-stack entries, it pops one; otherwise it falls
            // back to the activity's back handling.
            if (fragmentManager?.backStackEntryCount!! > 0) {
                fragmentManager?.popBackStack()
                fragmentManager?.beginTransaction()?.setCustomAnimations(
                    android.R.anim.slide_out_right, //enter
                    android.R.anim.slide_in_left // exit
                )
            } else {
                activity?.onBackPressed()
            }
        }
    }

    fun loadWordDetails() {
        Log.e("select", "=>${word}")
        // TextUtils.isEmpty is true for both null and "", so in either case no lookup happens and
        // the views keep their layout defaults.
        if (!TextUtils.isEmpty(word)) {
            // toLowerCase() uses the default locale, so the key must match how words are stored in
            // the database.
            currentWord = application.dbHelper.getWordById(word?.toLowerCase()!!)
            AdHelper.log(
                "dataclass", "sentence :: ${currentWord?.expSentence}" +
                        "::explanation :: ${currentWord?.explanation}"
            )
            AdHelper.log(
                "dataclass", "isFav :: ${currentWord?.isFav}" +
                        "::wordId :: ${currentWord?.wordId}"
            )
            requireView().findViewById<TextView>(R.id.eng_title).text = currentWord?.word
            requireView().findViewById<TextView>(R.id.hindi_title).text = currentWord?.explanation
            try {
                // The explanation is spoken with the Vietnamese language tag, while the sentence
                // and the headword use speak's other overload without a locale.
                requireView().findViewById<ImageView>(R.id.explain_img).setOnClickListener {
                    (activity?.applicationContext as IndoApplicationClass).speak(currentWord?.explanation!!, Locale.forLanguageTag("vi"))
                }
                requireView().findViewById<ImageView>(R.id.explain_img_speak)
                    .setOnClickListener {
                    // A null or empty example sentence shows a message instead of speaking.
                    if ((currentWord?.expSentence?.length ?: 0) > 0) {
                        (activity?.applicationContext as IndoApplicationClass).speak(currentWord?.expSentence!!)
                    } else {
                        MessageUtils.showMessage(context, view, "Speak Words not Available")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MessageUtils.showMessage(
                    context, view, "Speak Words not Available"
                )
            }

            try {


                // A null expSentence makes this !! throw, so the catch below skips every
                // visibility step and the card keeps its layout default.
                Log.e("detailed", "explaing=>${currentWord?.expSentence?.length!!} :: ")

                // Hide the example card when there is no usable sentence
                currentWord?.expSentence?.let {
                    if (it.isBlank()) {
                        requireView().findViewById<LinearLayout>(R.id.card_relative).visibility =
                            View.GONE
                    }
                } ?: kotlin.run {
                    requireView().findViewById<LinearLayout>(R.id.card_relative).visibility = View.GONE
                }
                // Second pass also hides a sentence that is empty or contains the literal text
                // "null", e.g. a stored value of "null".
                currentWord?.expSentence?.let {

                    if (it.isEmpty() || it.contains(
                            "null"
                        )
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.card_relative).visibility =
                            View.GONE
                    }
                }

                // This branch sets the visibility last: any non-empty sentence that is not the
                // "null" text ends up visible.
                if (currentWord?.expSentence?.length!! > 0 && !currentWord?.expSentence!!.contains("null")) {
                    // The card is hidden here only when the sentence is shorter than 1 character
                    // or contains "null"; otherwise the text is set and the card is shown again.
                    requireView().findViewById<TextView>(R.id.explain_txt)?.text =
                        currentWord?.expSentence
                    requireView().findViewById<LinearLayout>(R.id.card_relative).visibility =
                        View.VISIBLE
                } else {
                    Log.e("detailed", "explaing=>${currentWord?.expSentence?.length!!} :: GONE ")
                    requireView().findViewById<LinearLayout>(R.id.card_relative).visibility =
                        View.GONE
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.e("detailed", "explaing=>${currentWord?.expSentence} :: ")

            // The headword button speaks currentWord.word; if the lookup returned null, the !!
            // throws when tapped.
            requireView().findViewById<ImageView>(R.id.word_img).setOnClickListener {
                AdHelper.log(
                    "speakMain",
                    ":::${currentWord?.word}"
                )
                (activity?.applicationContext as IndoApplicationClass).speak(currentWord?.word!!)
            }

            Log.e("detailed", "isfav=>${currentWord?.isFav} :: ")

            // isFav is turned into a string, so only "1" shows the favorite state; any other
            // value, including "null" when currentWord is null, shows fav_image_0.
            updateFavoriteIcon(currentWord?.isFav.toString())
        }
    }

    /**
     * Updates the display only; unlike setFavorite, it writes nothing to the database.
     */
    fun updateFavoriteIcon(isFav: String) {
        if (isFav == "1") {
            requireView().findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RelativeLayout>(R.id.fav_image_1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.fav_image_0).visibility = View.VISIBLE
        }
    }
}
