/*
 * Keeps ad placement ids, on/off switches, counters and store links in one private preferences
 * file behind static getters. initialize must run first, since every getter and put goes through
 * the lateinit preferences and packageName. Values arrive through put, which RemoteConfigHelper
 * calls while copying remote values. Readers such as the banner loader and the store actions then
 * read each value with the getter that matches its stored type.
 */
package com.alvolor.englishtovietnamesedictionary.customads

import android.content.Context
import android.content.SharedPreferences

/**
 * The ad and app settings, kept in the app's SharedPreferences. ActivityHelper's fetches copy the
 * remote values into it; until then switches are on, ids are empty and counters are 0.
 */
class AdConfig {
    companion object {
        const val AD_LEVEL = "ad_level"
        const val FB_INTERSTITIAL_ID = "fb_interstitial_id"
        const val FB_NATIVE_ID = "fb_native_id"
        const val FB_BANNER_ID = "fb_banner_id"
        const val ADMOB_INTERSTITIAL_ID = "admob_interstitial_id"
        const val ADMOB_NATIVE_ID = "admob_native_id"
        const val ADMOB_INTERSTITIAL_ENABLED = "admob_interstitial_enabled"
        const val FB_NATIVE_ENABLED = "fb_native_enabled"
        const val APP_LINK = "app_link"
        const val MORE_APPS_LINK = "more_apps_link"

        /**
         * Both fields are set together by initialize, and touching either before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var preferences: SharedPreferences
        private lateinit var packageName: String

        @JvmStatic
        fun initialize(context: Context) {
            preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE)
            packageName = context.packageName
        }

        /**
         * A missing counter reads as 0.
         */
        @JvmStatic
        fun getInt(key: String): Int = preferences.getInt(key, 0)

        /**
         * A missing switch reads as true, so ad steps stay enabled until a stored value turns them
         * off.
         */
        @JvmStatic
        fun getBoolean(key: String): Boolean = preferences.getBoolean(key, true)

        /**
         * The store links default to this app's page and to a store search for its publisher.
         */
        @JvmStatic
        fun getString(key: String): String = preferences.getString(key, null) ?: when (key) {
            APP_LINK -> "market://details?id=$packageName"
            // Drops the last dotted segment of the package, so
            // com.alvolor.englishtovietnamesedictionary becomes the query com.alvolor.
            MORE_APPS_LINK -> "market://search?q=" + packageName.substringBeforeLast('.')
            else -> ""
        }

        /** Stores value under key, as a boolean, an int or else as text. */
        fun put(key: String, value: Any) {
            val editor = preferences.edit()
            // The type test picks the editor call, so a value must be read back with the matching
            // getter. For example, true is read through getBoolean and 3 through getInt. Anything
            // else, a Long included, is stored as text and is read back only through getString.
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                else -> editor.putString(key, value.toString())
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after put already sees the new value.
            editor.apply()
        }
    }
}
