package com.alvolor.englishtovietnamesedictionary.iti_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.detail.FavouriteFragment

class GujFavoriteActivity : AppCompatActivity() {


    /**
     * Runs on every create, including recreation with saved state, since savedInstanceState is
     * never checked; FavouriteFragment gets two empty arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ban_favorite)

        // 4097: fragment open transition
        supportFragmentManager.beginTransaction()
                .replace(R.id.frameholder, FavouriteFragment.newInstance("","") as Fragment)
            .setTransition(4097)
            .commit()


    }



}
