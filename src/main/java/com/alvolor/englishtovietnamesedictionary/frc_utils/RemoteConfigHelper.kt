/*
 * Bridges the remote-config service and AdConfig. Fetch methods name the keys, and each value
 * present is stored with AdConfig.put, which chooses boolean, int or text from the value's runtime
 * type.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.Context
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig
import remoteconfig.RemoteConfigService

/**
 * The app's remote config: copies the values the remote-config service holds into AdConfig.
 */
class RemoteConfigHelper(context: Context) {

    private val service = RemoteConfigService.getInstance(context)

    /** Each key the service has a value for is copied into AdConfig; the others keep theirs. */
    fun copyToAdConfig(vararg keys: String) {
        for (key in keys) {
            // For example, a service value of 3 under AD_LEVEL is stored as an int and later read
            // by getInt as 3. An empty key list copies nothing.
            service.getValue(key)?.let { AdConfig.put(key, it) }
        }
    }
}
