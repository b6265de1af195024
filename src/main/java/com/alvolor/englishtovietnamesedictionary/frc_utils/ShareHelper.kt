/*
 * Wraps the share sheet, the clipboard and the store links around a context that may be null.
 * Sharing and opening the store do nothing without a context. The store actions take their links
 * from AdConfig, which falls back to package-based market links until remote values are fetched.
 * The companion's connectivity check is static, so AdManager calls it without an instance.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig

/**
 * Share, copy and store-page actions of the detail and translator screens.
 */
class ShareHelper(private val context: Context?) {

    fun shareText(text: String) {
        // ACTION_SEND with text/plain reaches any app that accepts plain text, and the chooser
        // shows the app picker on every share.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context?.startActivity(Intent.createChooser(intent, "Share via"))
    }

    fun copyText(text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }

    /** This app's page in the store. */
    fun rateApp() {
        openStore(AdConfig.getString(AdConfig.APP_LINK))
    }

    /** The publisher's page in the store. */
    fun moreApps() {
        openStore(AdConfig.getString(AdConfig.MORE_APPS_LINK))
    }

    private fun openStore(link: String) {
        // Some installed app must handle ACTION_VIEW for the link, since startActivity throws
        // ActivityNotFoundException when none does.
        context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    companion object {
        @Suppress("DEPRECATION")
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context, a missing service or no active network each give false; only a
            // connected active network gives true.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }
    }
}
