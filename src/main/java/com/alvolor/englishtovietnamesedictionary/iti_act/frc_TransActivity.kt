/*
 * Shows the translator screen: it inflates the activity_trans layout and adds a
 * TranslatorFragment, built with two empty arguments, to the fragmentholder container.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.detail.TranslatorFragment

class frc_TransActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trans)

        // add, unlike replace, places a new fragment over any fragment already restored into the
        // holder.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragmentholder,TranslatorFragment.newInstance("",""))
                .commit()


    }
}
