/*
 * Checks the sentence search, the flashcard decks and the notification handler, with the
 * dictionary copied in before each test. Sentence rows are read with rowTexts, so each row is its
 * English and Vietnamese texts joined by a space. Cards are read from the top of the
 * InfiniteCardView stack.
 */
package com.alvolor.englishtovietnamesedictionary

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_LearnWordsActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_SentensesActivity
import com.bakerj.infinitecards.InfiniteCardView
import com.facebook.ads.AdView
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SentencesCardsNotificationTest {

    /**
     * The database copy runs before each test, since no test here goes through the splash.
     */
    @Before
    fun dictionary() = app().dbHelper.copyDatabaseIfMissing()

    private fun frc_SentensesActivity.sentences() = findViewById<RecyclerView>(R.id.sentenceRv).rowTexts()

    /**
     * itemCount counts every sentence, while rowTexts reads only the laid-out rows.
     */
    private fun frc_SentensesActivity.count() = findViewById<RecyclerView>(R.id.sentenceRv).adapter!!.itemCount

    @Test
    fun typingListsTheSentencesHoldingTheTextAndAChipThoseStartingWithIt() {
        val screen = open(frc_SentensesActivity::class.java)
        // With no text, the list holds 10 sentences.
        assertEquals(10, screen.count())

        screen.findViewById<EditText>(R.id.searchSentenceEdt).setText("school")
        idle()
        // Each row joins the English sentence and its Vietnamese translation.
        assertEquals(
            listOf("Where is the school? Trường học ở đâu?", "We go to school by bus. Chúng tôi đi học bằng xe buýt."),
            screen.sentences()
        )

        // The clear button empties the search, hides itself and brings back the 10 sentences.
        screen.click(R.id.clear_edt)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.clear_edt).visibility)
        assertEquals(10, screen.count())

        val chips = screen.findViewById<RecyclerView>(R.id.horizontal_suggestion)
        // Tapping the first chip's title lists the sentences that start with its text, here How.
        chips.getChildAt(0).findViewById<TextView>(R.id.title_name).performClick()
        idle()
        // substringBefore("?") + "?" keeps each row's English question and drops the translation
        // after its first question mark.
        assertEquals(listOf("How are you today?", "How much is this book?"), screen.sentences().map { it.substringBefore("?") + "?" })

        screen.click(R.id.random_img)
        // Loading at random keeps the list at 10 sentences and confirms with a snackbar.
        assertEquals("Load Random Sentence Successfully !", screen.snackbar())
        assertEquals(10, screen.count())
    }

    private fun cards(selection: String) =
        open(frc_LearnWordsActivity::class.java, Intent().putExtra("selection", selection))

    private fun frc_LearnWordsActivity.front(): String {
        val stack = findViewById<InfiniteCardView>(R.id.infinitecard)
        // The card drawn last, the stack's last child, is the one on top.
        return stack.getChildAt(stack.childCount - 1).findViewById<TextView>(R.id.card_word_txt).text.toString()
    }

    @Test
    fun likeBringsTheNextEnglishCardToTheFrontAndWraps() {
        val screen = cards("english")
        // The first six adapter items form the deck; each must be a real dictionary word whose own
        // lookup returns it unchanged.
        val deck = (0 until 6).map { screen.cardAdapter.getItem(it).word }
        for (word in deck) {
            assertEquals(word, app().dbHelper.getWordById(word!!).word)
        }
        assertEquals(deck[0], screen.front())
        // The banner frame's first child must be the Audience Network AdView.
        assertTrue(screen.findViewById<FrameLayout>(R.id.fbads_banner).getChildAt(0) is AdView)
        // Six likes step through deck[1] to deck[5] and then wrap to deck[0]. Dislikes step back,
        // from deck[0] to deck[5] and then to deck[4].
        for (next in deck.drop(1) + deck[0]) {
            screen.click(R.id.like_btn)
            assertEquals(next, screen.front())
        }
        screen.click(R.id.dislike_btn)
        assertEquals(deck[5], screen.front())
        screen.click(R.id.dislike_btn)
        assertEquals(deck[4], screen.front())
    }

    @Test
    fun anyOtherSelectionDealsVietnameseWords() {
        val screen = cards("vietnamese")
        // Vietnamese meanings from the bundled dictionary; a deal for any selection but english
        // draws from these.
        val vietnamese = listOf("xin chào", "cảm ơn", "tạm biệt", "nhà", "nước", "sách", "bạn", "trường", "mèo", "chó", "cơm", "đẹp")
        assertTrue(screen.front() in vietnamese)
        val dealt = screen.cardAdapter
        screen.click(R.id.reload_btn)
        // Reload replaces the adapter with a new one instead of reshuffling the old one.
        assertTrue(screen.cardAdapter !== dealt)
        assertTrue((0 until 6).all { screen.cardAdapter.getItem(it).word in vietnamese })
    }

    @Test
    fun anOpenedNotificationShowsItsData() {
        val data = JSONObject().put("customkey", "lesson-7")
        // Opening a notification with a JSON payload must toast the payload's JSON text.
        OneSignal.open(data, false)
        assertEquals(data.toString(), ShadowToast.getTextOfLatestToast())
    }
}
