/*
 * Picks a long-lasting message surface from what the caller can give. The view wins whenever both
 * are passed, and when both are null nothing is shown.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

class MessageUtils {
    companion object {
        /**
         * A snackbar on view's screen, or a toast when there is no view.
         */
        fun showMessage(context: Context?, view: View?, message: String) {
            if (view != null) {
                Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
            } else if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
