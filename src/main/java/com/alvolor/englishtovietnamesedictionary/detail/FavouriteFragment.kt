/*
 * Shows the favourites returned by the application's database helper, either as a vertical
 * RecyclerView list or as a "no words" message when there are none. Android calls onViewCreated
 * before onResume, so the view exists by the time refreshFavourites calls requireView().
 * onViewCreated loads a banner ad and wires the back button to finish the host activity.
 * newInstance stores two strings under the companion keys, and onCreate reads them back into
 * param1 and param2.
 */
package com.alvolor.englishtovietnamesedictionary.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.adapter.HomeAdapter
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper

class FavouriteFragment : Fragment() {
    private val app = IndoApplicationClass.getInstance()
    private var param1: String? = null
    private var param2: String? = null
    lateinit var adsUtils: ActivityHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built without newInstance, and both params then
        // stay null.
        if (arguments != null) {
            param1 = arguments!!.getString(param1Key)
            param2 = arguments!!.getString(param2Key)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favourite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adsUtils = ActivityHelper(activity)
        adsUtils?.loadBannerAd(requireView().findViewById<FrameLayout>(R.id.fbadsFav))
        setupBackButton()
    }

    /**
     * The list is rebuilt with a fresh adapter on every resume, so changes to the stored
     * favourites appear when the user returns to this screen.
     */
    override fun onResume() {
        refreshFavourites()
        super.onResume()
    }

    fun setupBackButton() {
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener {
            activity?.finish()
        }
    }

    fun refreshFavourites() {
        // The !! throws a NullPointerException if the application instance, its dbHelper or the
        // result is null.
        val favourites = app?.dbHelper?.getFavorites()!!
        // An empty result, size 0, shows the message and hides the list, and a list with any
        // entries does the reverse.
        if (favourites.size > 0) {
            requireView().findViewById<TextView>(R.id.no_words_txt).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.favRv)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.favRv)?.layoutManager =
                LinearLayoutManager(app)
            requireView().findViewById<RecyclerView>(R.id.favRv)?.setHasFixedSize(true)
            // The activity!! throws if the fragment is no longer attached when this runs.
            requireView().findViewById<RecyclerView>(R.id.favRv)?.adapter = HomeAdapter(favourites, activity!!)
        } else {
            requireView().findViewById<TextView>(R.id.no_words_txt).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.favRv)?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * newInstance and onCreate both use these keys, so the two must match.
         */
        private var param1Key = "param1"
        private var param2Key = "param2"

        fun newInstance(param1: String, param2: String): FavouriteFragment {
            val fragment = FavouriteFragment()
            val args = Bundle()
            args.putString(param1Key, param1)
            args.putString(param2Key, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
