/*
 * Keeps one process-wide failure flag that, together with ShareHelper's connectivity check,
 * decides whether ads may load. handleAdFailure sets the flag, and reset or initialize clears it.
 * After one failure canLoadAds answers false until a reset, even while the device is online.
 */
package com.alvolor.englishtovietnamesedictionary.customads

import android.content.Context
import com.alvolor.englishtovietnamesedictionary.frc_utils.ShareHelper

/**
 * Decides whether the splash may run its ad chain: only while the device is online and no ad
 * failure was recorded since the last reset.
 */
class AdManager {
    companion object {
        /**
         * Static, so every caller in the process shares it.
         */
        private var failureRecorded = false

        /** Process start: nothing has failed yet. */
        @JvmStatic
        fun initialize() {
            reset()
        }

        @JvmStatic
        fun reset() {
            failureRecorded = false
        }

        @JvmStatic
        fun init(context: Context) {
            // Only logs the package name and changes no state.
            AdHelper.log("AdManager", "init for " + context.packageName)
        }

        @JvmStatic
        fun canLoadAds(context: Context): Boolean =
            !failureRecorded && ShareHelper.isNetworkAvailable(context)

        @JvmStatic
        fun handleAdFailure(context: Context) {
            AdHelper.log("AdManager", "ad failure recorded")
            failureRecorded = true
        }
    }
}
