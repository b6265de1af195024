/*
 * Shared helpers for the Robolectric tests: they open screens, drive the main looper, click, and
 * read texts, rows and snackbars from view trees. Screens are opened through open or openNext, so
 * every started activity goes through full setup. click idles after each tap, so the work it
 * posted has run before the caller asserts.
 */
package com.alvolor.englishtovietnamesedictionary

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The running application cast to this app's class, whose dbHelper the tests use directly.
 */
fun app(): IndoApplicationClass = RuntimeEnvironment.getApplication() as IndoApplicationClass

/** Runs what is due on the main thread, then waits up to millis for a reply from another thread. */
fun idle(millis: Long = 0, until: () -> Boolean = { false }) {
    // The loop runs at least once; with the default millis of 0 it is a single 20 ms looper step.
    // idle(500) keeps stepping until about 500 ms of wall time have passed, or until until()
    // returns true.
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (until()) return
        // The real sleep gives background threads time to post their replies onto the main looper.
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
}

/**
 * setClass points the intent at the screen, so callers may pass a bare Intent holding only extras;
 * setup drives create, start and resume.
 */
fun <T : Activity> open(screen: Class<T>, intent: Intent = Intent()): T =
    Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get()

/** The activity the screen started last, opened as the user would reach it. */
fun Activity.openNext(): Activity {
    // nextStartedActivity takes the latest started intent off the queue, so a second call sees an
    // older intent or null. That intent is reused as it is, so its extras reach the new screen.
    val next = shadowOf(this).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return open(Class.forName(next.component!!.className) as Class<Activity>, next)
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    // Idling after the tap lets the handlers the click posted run before the caller asserts.
    idle()
}

/** The texts of a list's laid-out rows, in order. */
fun RecyclerView.rowTexts(): List<String> = (0 until childCount).map { texts(getChildAt(it)).joinToString(" ") }

/**
 * Walks depth-first and in child order, and non-text leaves such as images add nothing. Through
 * rowTexts, a sentence row holding two text views becomes "Where is the school? Trường học ở
 * đâu?".
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The text of the snackbar shown, or null. It is then let time out: the snackbar manager is one
 * for the whole test run, and a snackbar left showing would hold back those of later tests.
 */
fun Activity.snackbar(): String? {
    val text = findTexts(window.decorView, com.google.android.material.R.id.snackbar_text)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    return text
}

private fun findTexts(view: View, id: Int): String? = when {
    // The first view with the id, in depth-first order, must be a TextView, or the cast throws.
    view.id == id -> (view as TextView).text.toString()
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findTexts(view.getChildAt(it), id) }
    else -> null
}
