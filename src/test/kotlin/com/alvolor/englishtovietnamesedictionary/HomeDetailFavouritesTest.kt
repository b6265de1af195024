/*
 * Drives the home, detail and favourites screens under Robolectric against the dictionary copied
 * into place before each test. The tests check what the user sees and which screen each tap
 * starts. Started screens are followed through openNext or nextStartedActivity. Speech is checked
 * on the TextToSpeech instance captured before any screen opens. The expected words and meanings
 * come from the bundled dictionary asset.
 */
package com.alvolor.englishtovietnamesedictionary

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.iti_act.GujFavoriteActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.GujHomeActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_DetailActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_LearnWordsActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_SentensesActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_TransActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDetailFavouritesTest {

    private lateinit var speech: TextToSpeech

    @Before
    fun startedOnce() {
        // Captured before any screen opens, so the speech assertions hold only if the screens
        // speak through an instance made while the application started.
        speech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // Puts the dictionary in place without going through the splash, which every test here
        // skips.
        app().dbHelper.copyDatabaseIfMissing()
    }

    /**
     * The detail screen takes its word through the selectedword extra.
     */
    private fun detail(word: String) = open(frc_DetailActivity::class.java, Intent().putExtra("selectedword", word))

    @Test
    fun searchingAPrefixListsItsWordsAndATapOpensTheWord() {
        val home = open(GujHomeActivity::class.java)
        val menu = home.findViewById<View>(R.id.menu_ll)
        home.findViewById<EditText>(R.id.search_edt).setText("app")
        // One second of looper time lets the slide animation finish before visibilities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = home.findViewById<RecyclerView>(R.id.home_rv)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.visibility, menu.visibility))
        // The rows laid out, in the order the search returns them.
        assertEquals(listOf("apple", "application", "apply", "appear", "appointment"), list.rowTexts())

        // Row 1 is application; tapping it starts the detail screen, which openNext opens with the
        // same intent and extras.
        list.getChildAt(1).performClick()
        assertEquals("application", home.openNext().text(R.id.eng_title))

        // Emptying the text must slide the list out and bring the menu back.
        home.findViewById<EditText>(R.id.search_edt).setText("")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(list.visibility, menu.visibility))
    }

    @Test
    fun eachMenuEntryOpensItsScreen() {
        val home = open(GujHomeActivity::class.java)
        // Maps menu ids to the screen classes they must start; each click's intent is taken off
        // the queue before the next click.
        val screens = mapOf(
            R.id.menu_translator to frc_TransActivity::class.java,
            R.id.menu_sentences to frc_SentensesActivity::class.java,
            R.id.menu_learn_english to frc_LearnWordsActivity::class.java,
            R.id.menu_favourites to GujFavoriteActivity::class.java
        )
        for ((menu, screen) in screens) {
            home.click(menu)
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // Both learn entries share a class, so the Vietnamese one is checked by its selection
        // extra.
        home.click(R.id.menu_learn_vietnamese)
        assertEquals("vietnamese", shadowOf(home).nextStartedActivity.getStringExtra("selection"))
    }

    @Test
    fun theDetailShowsTheWordSpeaksSharesAndGoesHome() {
        // The mixed-case query Tree is expected to show the lowercase entry tree with the meaning
        // cây.
        val screen = detail("Tree")
        assertEquals("tree", screen.text(R.id.eng_title))
        assertEquals("cây", screen.text(R.id.hindi_title))

        // The word icon speaks the English word in en, and the meaning icon speaks the Vietnamese
        // meaning in vi, both on the captured instance.
        screen.click(R.id.word_img)
        assertEquals(listOf("tree", "en"), listOf(shadowOf(speech).lastSpokenText, shadowOf(speech).currentLanguage.language))
        screen.click(R.id.explain_img)
        assertEquals(listOf("cây", "vi"), listOf(shadowOf(speech).lastSpokenText, shadowOf(speech).currentLanguage.language))

        screen.click(R.id.share_detailed_words)
        val chooser = shadowOf(screen).nextStartedActivity
        // The share intent sits inside the chooser's EXTRA_INTENT. Its text is the word, a space,
        // two colons, a space, the meaning, a space and a newline.
        assertEquals("tree :: cây \n", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        screen.click(R.id.back_image)
        // The back icon starts home as a new screen.
        assertEquals(GujHomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnknownWordOpensARandomWordInstead() {
        // For an unknown query the shown word is random, so the test checks only that it is a real
        // entry whose own lookup returns it unchanged.
        val shown = detail("zzz").text(R.id.eng_title)
        assertEquals(shown, app().dbHelper.getWordById(shown).word)
    }

    @Test
    fun theExampleCardShowsOnlyARealSentence() {
        // apple has a real example sentence, so the card is shown and its speak button reads the
        // sentence aloud.
        val apple = detail("apple")
        assertEquals(View.VISIBLE, apple.findViewById<View>(R.id.card_relative).visibility)
        assertEquals("I eat an apple every day.", apple.text(R.id.explain_txt))
        apple.click(R.id.explain_img_speak)
        assertEquals("I eat an apple every day.", shadowOf(speech).lastSpokenText)

        // empty, NULL and the text "null"
        for (word in listOf("tree", "appointment", "dog")) {
            // Passing the word as the assertion message names the failing entry.
            assertEquals(word, View.GONE, detail(word).findViewById<View>(R.id.card_relative).visibility)
        }
    }

    @Test
    fun aMarkedFavouriteIsListedUntilUnmarked() {
        // With no favourites yet, the empty label is shown.
        val favourites = open(GujFavoriteActivity::class.java)
        assertEquals(View.VISIBLE, favourites.findViewById<View>(R.id.no_words_txt).visibility)

        val cat = detail("cat")
        // fav_image_0 marks and fav_image_1 unmarks, and the visible icon flips to show the state.
        cat.click(R.id.fav_image_0)
        assertEquals(View.VISIBLE, cat.findViewById<View>(R.id.fav_image_1).visibility)
        // A fresh favourites screen is opened each time, so the list reflects the database at that
        // moment.
        val list = open(GujFavoriteActivity::class.java).findViewById<RecyclerView>(R.id.favRv)
        assertEquals(listOf("cat"), list.rowTexts())
        list.getChildAt(0).performClick()
        // Reopening the favourite from the list shows the marked icon, so the detail screen reads
        // the stored flag.
        assertEquals(View.VISIBLE, (list.context as GujFavoriteActivity).openNext().findViewById<View>(R.id.fav_image_1).visibility)

        // Unmarking on the first detail screen, which is still alive, empties the list seen by the
        // next favourites screen.
        cat.click(R.id.fav_image_1)
        assertEquals(View.VISIBLE, open(GujFavoriteActivity::class.java).findViewById<View>(R.id.no_words_txt).visibility)
    }
}
