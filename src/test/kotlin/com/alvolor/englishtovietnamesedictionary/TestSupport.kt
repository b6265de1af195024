package com.alvolor.englishtovietnamesedictionary

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

fun app(): IndoApplicationClass = RuntimeEnvironment.getApplication() as IndoApplicationClass

/** Runs what is posted to the main thread, waiting a little for replies from other threads. */
fun idle(millis: Long = 0) {
    val end = System.currentTimeMillis() + millis
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (millis > 0) Thread.sleep(20)
    } while (System.currentTimeMillis() < end)
}
