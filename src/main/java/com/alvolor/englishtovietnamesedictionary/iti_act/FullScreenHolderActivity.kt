/*
 * Displays the full-screen ad layout, whose close button is its only wired control. The two fields
 * belong to the class, not to the screen, so an ad object stays referenced across screens until
 * the close tap sets both to null.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvolor.englishtovietnamesedictionary.R
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Shows, full screen over home, the native ad the splash handed over through the static fields.
 * Closing clears them, so a later start cannot show the same ad again.
 */
class FullScreenHolderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_screen_holder)
        findViewById<TextView>(R.id.close_btn).setOnClickListener {
            // Both references are cleared whichever network supplied the ad, and only then does
            // finish end the screen.
            unifiedNativeAd = null
            facebookNativeAd = null
            finish()
        }
    }

    companion object {
        /**
         * JvmField exposes each as a plain static field to Java callers, with no getter.
         */
        @JvmField
        var unifiedNativeAd: UnifiedNativeAd? = null

        @JvmField
        var facebookNativeAd: NativeAd? = null
    }
}
