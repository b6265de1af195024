/*
 * Shows the detail screen for the word passed under the "selectedword" extra by placing a
 * DetailFragment in the layout's holder. It also owns a TextToSpeech engine: the engine is created
 * in onCreate, set to US English in the onInit callback, and stopped and shut down in onDestroy.
 * Back navigation opens GujHomeActivity rather than running the default back behaviour.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.detail.DetailFragment
import java.util.Locale

class frc_DetailActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    private var tts: TextToSpeech? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans)

        tts = TextToSpeech(this, this)
        val word = intent.getStringExtra("selectedword")

        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentholder, DetailFragment.newInstance(word!!,""))
                .commit()
    }



    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)
            // Only missing-data or unsupported results are logged, and the engine is kept either
            // way.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }

    }

    override fun onDestroy() {
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
       // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing GujHomeActivity in the
       // task, this one included, and brings that home screen to the top.
       startActivity(Intent(applicationContext,GujHomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))

    }
}
