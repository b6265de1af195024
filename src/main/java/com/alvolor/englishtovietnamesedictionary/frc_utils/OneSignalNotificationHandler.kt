/*
 * Reacts when the user opens a push notification. It logs the payload's additional data and shows
 * it in a long toast. It then logs the customkey entry if one is present, and logs a line when an
 * action button was tapped.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import org.json.JSONObject

class OneSignalNotificationHandler(private val application: IndoApplicationClass) :
    OneSignal.NotificationOpenedHandler {

    /**
     * The toast's context: the application unless reassigned.
     */
    var context: Context = application

    override fun notificationOpened(result: OSNotificationOpenResult) {
        val actionType: OSNotificationAction.ActionType = result.action.type
        val data: JSONObject? = result.notification.payload.additionalData

        Log.i("OneSignalExample", "customkey set with value: $data")

        // A null payload shows the text null, because Kotlin's nullable toString does not throw.
        Toast.makeText(context, data.toString(), Toast.LENGTH_LONG).show()

        // The null fallback leaves customKey null both when data is null and when the key is
        // absent.
        val customKey = data?.optString("customkey", null)
        if (customKey != null) Log.i("OneSignalExample", "customkey set with value: $customKey")

        if (actionType == OSNotificationAction.ActionType.ActionTaken) {
            Log.i("OneSignalExample", "Button pressed with id: " + result + ".action.actionID")
        }
    }
}
