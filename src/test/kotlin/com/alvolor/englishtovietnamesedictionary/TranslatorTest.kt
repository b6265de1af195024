/*
 * Robolectric tests of the translation screen, run against a TranslateServer that is started in
 * @Before, stopped in @After, and reached through ApiClient.baseUrl, a global shared by every
 * test. The translate helper opens a new frc_TransActivity, types text, taps a button and waits
 * for the progress bar to be GONE, so each call starts from an empty screen. Tests then check
 * views, snackbars, the clipboard, started intents, the TextToSpeech shadow and the favourites
 * database. One test points baseUrl at its own socket, and another stops the server before
 * translating.
 */
package com.alvolor.englishtovietnamesedictionary

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.api.ApiClient
import com.alvolor.englishtovietnamesedictionary.iti_act.GujFavoriteActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.GujHomeActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.frc_TransActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import translate.TranslateServer
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {

    private lateinit var server: TranslateServer

    @Before
    fun startTheService() {
        // 0 is passed as the port and port() is read back for the URL, so no fixed port is
        // assumed.
        server = TranslateServer(0)
        // This must be set before any screen is opened, since the screen sends its requests to
        // this address.
        ApiClient.baseUrl = "http://localhost:${server.port()}/"
        app().dbHelper.copyDatabaseIfMissing()
    }

    @After
    fun stopTheService() = server.stop()

    private fun translate(text: String, button: Int = R.id.sq_translation): frc_TransActivity {
        val screen = open(frc_TransActivity::class.java)
        screen.findViewById<EditText>(R.id.english_txt).setText(text)
        screen.click(button)
        // When no request starts, as with empty input or no network, the bar is already GONE and
        // the wait ends at once.
        idle(5000) { screen.findViewById<View>(R.id.progressbar).visibility == View.GONE }
        return screen
    }

    @Test
    fun textIsTranslatedIntoVietnameseAndBack() {
        assertEquals("xin chào người bạn", translate("Hello friend").text(R.id.translated_txt))
        assertEquals("xin chào người bạn. chào buổi sáng", translate("Hello friend. Good morning").text(R.id.translated_txt))
        // Tapping the English header instead of the translate button turns Vietnamese input into
        // English output, and the reply is then spoken in "en".
        val english = translate("xin chào con mèo", R.id.english_header_Txt)
        assertEquals("hello cat", english.text(R.id.translated_txt))
        english.click(R.id.translated_txt)
        assertEquals("en", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).currentLanguage.language)

        val swapped = translate("con mèo", R.id.transfer_lang)
        swapped.click(R.id.sq_translation)
        idle(5000) { swapped.text(R.id.translated_txt).isNotEmpty() }
        assertEquals("cat", swapped.text(R.id.translated_txt))
        assertEquals(app().getColor(R.color.white), swapped.findViewById<TextView>(R.id.bangla_header_txt).currentTextColor)
    }

    @Test
    fun aSavedTranslationIsAFavourite() {
        val screen = translate("good morning")
        // Saving disables the button, so one result can't be saved twice, and the later
        // translation in this test enables it again.
        screen.click(R.id.translater_ad_fav)
        assertEquals(app().getString(R.string.add_fav), screen.snackbar())
        assertFalse(screen.findViewById<View>(R.id.translater_ad_fav).isEnabled)

        val list = open(GujFavoriteActivity::class.java).findViewById<RecyclerView>(R.id.favRv)
        assertEquals(listOf("good morning"), list.rowTexts())
        // The row is keyed by the English text, and the Vietnamese is stored as its explanation.
        assertEquals("chào buổi sáng", app().dbHelper.getWordById("good morning").explanation)

        screen.click(R.id.sq_translation)
        assertTrue(screen.findViewById<View>(R.id.translater_ad_fav).isEnabled)
    }

    @Test
    fun theResultCanBeCopiedSharedSpokenAndCleared() {
        val screen = translate("water")
        screen.click(R.id.translated_txt_copy)
        val clipboard = app().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the input, a newline, then the translation.
        assertEquals("water\nnước", clipboard.primaryClip!!.getItemAt(0).text)

        screen.click(R.id.trasnlator_share_sq)
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        val shared = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("water :: nước \n", shared.getStringExtra(Intent.EXTRA_TEXT))

        screen.click(R.id.translated_txt)
        val speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        assertEquals("nước", speech.lastSpokenText)
        assertEquals("vi", speech.currentLanguage.language)

        screen.click(R.id.clear_img)
        assertEquals("", screen.text(R.id.english_txt))

        screen.click(R.id.translated_rate_sq)
        assertEquals("market://details?id=" + app().packageName, shadowOf(screen).nextStartedActivity.dataString)

        screen.click(R.id.back_image)
        assertEquals(GujHomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun leavingTheScreenReleasesSpeechAndALateReplyFindsNoView() {
        // A bare loopback socket with backlog 1 plays the service, so the reply can be held back
        // until the screen is gone. soTimeout makes accept() fail after 5000 ms instead of
        // hanging.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { service ->
            ApiClient.baseUrl = "http://localhost:${service.localPort}/"
            service.soTimeout = 5000
            val screen = Robolectric.buildActivity(frc_TransActivity::class.java).setup()
            val speech = ShadowTextToSpeech.getLastTextToSpeechInstance()
            screen.get().findViewById<EditText>(R.id.english_txt).setText("water")
            screen.get().findViewById<View>(R.id.sq_translation).performClick()
            // The screen is destroyed while its request is still unanswered, and destroying it
            // must shut down TextToSpeech.
            screen.pause().stop().destroy()
            assertTrue(shadowOf(speech).isShutdown)

            service.accept().use { reply ->
                reply.getInputStream().bufferedReader().lineSequence().first { it.isEmpty() }
                reply.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n[]".toByteArray())
                val end = System.currentTimeMillis() + 5000
                // Sleeps in 10 ms steps, for at most 5000 ms, until the main looper has work
                // queued for the reply, and then idle() follows. There is no assertion after this,
                // so the test fails only if handling the late reply throws.
                while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
                idle()
            }
        }
    }

    @Test
    fun emptyInputAsksForTextAndSendsNothing() {
        val screen = translate("")
        assertEquals(app().getString(R.string.no_string), screen.snackbar())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.translated_ll).visibility)
    }

    @Test
    fun offlineTheNetworkErrorShows() {
        val connectivity = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to the screen.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = translate("water")
        assertEquals(app().getString(R.string.network_error), screen.snackbar())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.translated_ll).visibility)
    }

    @Test
    fun aFailedRequestAsksToRetry() {
        // Stopping the server early makes the request fail, and the message checked is a literal,
        // not a string resource.
        server.stop()
        val screen = translate("water")
        assertEquals("Please Try Again", screen.snackbar())
    }
}
