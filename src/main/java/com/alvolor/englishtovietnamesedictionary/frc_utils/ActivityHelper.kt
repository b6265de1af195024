/*
 * Gives a screen an Audience Network banner and a set of fetches, each copying one group of
 * AdConfig keys from remote config. The banner reads its placement id from AdConfig, so it uses
 * whatever the last fetch stored, or an empty id before any fetch. All fetches share one
 * RemoteConfigHelper built on first use. The activity must therefore be non-null by the first
 * fetch, because the lazy initializer dereferences it with !!, while loadBannerAd never touches
 * it.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.app.Activity
import android.widget.FrameLayout
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

/**
 * Banner ads and the remote-config fetches of one screen.
 */
class ActivityHelper(private val activity: Activity?) {

    // Built on the first fetch: the Application's instance wraps a bare Activity with no context.
    private val remoteConfig by lazy { RemoteConfigHelper(activity!!) }

    fun loadBannerAd(frame: FrameLayout) {
        // AdSize.BANNER_HEIGHT_50 asks for a banner 50 dp tall.
        val banner = AdView(frame.context, AdConfig.getString(AdConfig.FB_BANNER_ID), AdSize.BANNER_HEIGHT_50)
        // The view is attached to the frame before loadAd, so the ad fills in place when it
        // arrives; each call adds another banner to the frame.
        frame.addView(banner)
        banner.loadAd()
    }

    // No app setting beyond the groups below is kept in AdConfig yet.
    fun fetchAppConfig() = remoteConfig.copyToAdConfig()

    /**
     * Copies only the five placement ids and leaves switches, counters and links to their own
     * fetches.
     */
    fun fetchAdUnitIds() = remoteConfig.copyToAdConfig(
        AdConfig.FB_INTERSTITIAL_ID, AdConfig.FB_NATIVE_ID, AdConfig.FB_BANNER_ID,
        AdConfig.ADMOB_INTERSTITIAL_ID, AdConfig.ADMOB_NATIVE_ID
    )

    /**
     * Both switches are read through getBoolean, which treats a missing value as on.
     */
    fun fetchAdSwitches() =
        remoteConfig.copyToAdConfig(AdConfig.ADMOB_INTERSTITIAL_ENABLED, AdConfig.FB_NATIVE_ENABLED)

    /**
     * AD_LEVEL is read through getInt, so the remote value must be an Int to be stored as one.
     */
    fun fetchAdCounters() = remoteConfig.copyToAdConfig(AdConfig.AD_LEVEL)

    /**
     * Once fetched, these links replace the package-based defaults of AdConfig.getString.
     */
    fun fetchAppLinks() = remoteConfig.copyToAdConfig(AdConfig.APP_LINK, AdConfig.MORE_APPS_LINK)

    // No app message is kept in AdConfig yet.
    fun fetchAppMessages() = remoteConfig.copyToAdConfig()
}
