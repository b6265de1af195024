/*
 * Shows the favourites screen: on creation it inflates its layout and swaps a FavouriteFragment,
 * built with two empty arguments, into the frameholder container with an open transition.
 */
package com.alvolor.englishtovietnamesedictionary.iti_act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.detail.FavouriteFragment

class GujFavoriteActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ban_favorite)

        // replace removes any fragment already in frameholder, so only one FavouriteFragment sits
        // there.
        supportFragmentManager.beginTransaction()
                .replace(R.id.frameholder, FavouriteFragment.newInstance("",""))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .commit()


    }



}
