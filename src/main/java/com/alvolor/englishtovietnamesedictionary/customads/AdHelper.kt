/*
 * Thin static wrappers over Android's debug and info logging and a short toast, callable from Java
 * as plain statics.
 */
package com.alvolor.englishtovietnamesedictionary.customads

import android.content.Context
import android.util.Log
import android.widget.Toast

class AdHelper {
    companion object {
        @JvmStatic
        fun log(tag: String, msg: String) {
            Log.d(tag, msg)
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            Log.i(tag, msg)
        }

        @JvmStatic
        fun showMessage(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
