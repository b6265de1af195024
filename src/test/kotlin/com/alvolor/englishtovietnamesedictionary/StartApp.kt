/*
 * Runs the app as a launcher would, from the package's launch intent, and follows each started
 * activity until one starts nothing more. Each screen prints its simple class name after ==. The
 * final screen's visible texts are printed below, so the output reads as the chain of screens and
 * then the content of the last one.
 */
package com.alvolor.englishtovietnamesedictionary

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): launches the launcher activity as the manifest names it, follows
 * each activity it starts, and prints what the last one shows, one visible text a line.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // The package manager resolves the launcher activity from the manifest.
        var intent: Intent? = app().packageManager.getLaunchIntentForPackage(app().packageName)
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val screenClass = Class.forName(intent.component!!.className) as Class<Activity>
            // setup runs the screen through to resumed; idle then lets its posted main-thread work
            // run, so any next start is queued before it is read.
            screen = Robolectric.buildActivity(screenClass, intent).setup().get()
            idle()
            println("== " + screen.javaClass.simpleName)
            // Null once the last screen has started nothing, which ends the loop.
            intent = shadowOf(screen).nextStartedActivity
        }
        printTexts(screen!!.window.decorView)
    }

    private fun printTexts(view: View) {
        // A hidden view hides its whole subtree, so gone or invisible children are never printed.
        if (view.visibility != View.VISIBLE) return
        // An empty text falls back to the hint, or to an empty line when there is no hint, so
        // blank fields still show what they ask for.
        if (view is TextView) println(view.text.ifEmpty { view.hint ?: "" })
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
