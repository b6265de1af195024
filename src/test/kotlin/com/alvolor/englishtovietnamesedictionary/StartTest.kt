/*
 * Covers start-up: copying the dictionary, the splash's ad chain with its switches and its offline
 * path, and the full-screen ad holder. It also covers the ad failure flag, the remote-config copy
 * into AdConfig and the translator settings the application sets. Each splash test opens
 * SplashActivity directly. Where the chain runs on the looper, the test idles before reading where
 * it ended.
 */
package com.alvolor.englishtovietnamesedictionary

import android.content.Context
import android.net.ConnectivityManager
import com.alvolor.englishtovietnamesedictionary.api.ApiClient
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig
import com.alvolor.englishtovietnamesedictionary.customads.AdManager
import com.alvolor.englishtovietnamesedictionary.iti_act.FullScreenHolderActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.GujHomeActivity
import com.alvolor.englishtovietnamesedictionary.iti_act.SplashActivity
import com.facebook.ads.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigService

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartCopiesTheDictionaryAndASecondKeepsIt() {
        val file = app().getDatabasePath(AppConstants.databaseAsset)
        // A fresh run starts without the copied database, so the splash must create it.
        assertFalse(file.exists())
        open(SplashActivity::class.java)
        assertTrue(file.exists())
        // Reads the copied data back: apple means quả táo.
        assertEquals("quả táo", app().dbHelper.getWordById("apple").explanation)

        // Marks a favourite and closes the helper before the second splash; if that splash copied
        // the asset again, the mark would be lost and the list would be empty.
        app().dbHelper.updateFavorite("1", "1")
        app().dbHelper.close()
        open(SplashActivity::class.java)
        assertEquals(listOf("apple"), app().dbHelper.getFavorites().map { it.word })
    }

    @Test
    fun theAdChainRunsThroughEveryNetworkAndEndsOnHome() {
        val splash = open(SplashActivity::class.java)
        idle()
        // The status keeps the last reported step, the AdMob interstitial error, and home is
        // started afterwards.
        assertEquals("admob inter error: 4", splash.text(R.id.status_txt))
        assertEquals(GujHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStepSwitchedOffPassesOnAndTheChainStillEndsOnHome() {
        // Each switch is turned off alone and restored afterwards, so the second pass runs with
        // the first switch back on.
        for (switch in listOf(AdConfig.FB_NATIVE_ENABLED, AdConfig.ADMOB_INTERSTITIAL_ENABLED)) {
            AdConfig.put(switch, false)
            val splash = open(SplashActivity::class.java)
            idle()
            // The ?. calls turn a missing start into a mismatch labelled with the switch's key,
            // instead of an exception.
            assertEquals(switch, GujHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
            AdConfig.put(switch, true)
        }
    }

    @Test
    fun offlineTheSplashGoesStraightHome() {
        val connectivity = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, isNetworkAvailable is false and so is canLoadAds, so the splash
        // skips the chain.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = open(SplashActivity::class.java)
        // The status never leaves the loading text, and home starts without any idling.
        assertEquals(app().getString(R.string.loading), splash.text(R.id.status_txt))
        assertEquals(GujHomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFullScreenAdClosesAndLetsGoOfTheAd() {
        // An ad built with an empty placement id is enough, since only the reference is checked.
        FullScreenHolderActivity.facebookNativeAd = NativeAd(app(), "")
        val screen = open(FullScreenHolderActivity::class.java)
        screen.click(R.id.close_btn)
        assertNull(FullScreenHolderActivity.facebookNativeAd)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRecordedAdFailureStopsAdsUntilReset() {
        // Starts true, because Robolectric reports a connected network by default and no failure
        // has been recorded.
        assertTrue(AdManager.canLoadAds(app()))
        AdManager.handleAdFailure(app())
        assertFalse(AdManager.canLoadAds(app()))
        AdManager.reset()
        assertTrue(AdManager.canLoadAds(app()))
    }

    @Test
    fun theSplashCopiesRemoteValuesIntoAdConfig() {
        // A text id and an int counter are set remotely; the splash's fetches store each under the
        // matching type.
        RemoteConfigService.getInstance(app()).setValue(AdConfig.FB_NATIVE_ID, "remote-native-id")
        RemoteConfigService.getInstance(app()).setValue(AdConfig.AD_LEVEL, 3)
        open(SplashActivity::class.java)
        assertEquals("remote-native-id", AdConfig.getString(AdConfig.FB_NATIVE_ID))
        assertEquals(3, AdConfig.getInt(AdConfig.AD_LEVEL))
    }

    @Test
    fun theApplicationTakesTheTranslatorSettingsFromNativeLib() {
        // The application sets ApiClient's base address and language pair at start, before any
        // test code runs.
        assertEquals("http://localhost:8765/", ApiClient.baseUrl)
        assertEquals("vi", ApiClient.targetLanguage)
        assertEquals("en", ApiClient.sourceLanguage)
    }
}
