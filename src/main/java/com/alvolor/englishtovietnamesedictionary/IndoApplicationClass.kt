/*
 * Sets this Application as the process-wide singleton at construction, then in onCreate starts
 * debugging, ad, database and notification libraries, fills the ApiClient settings from three
 * native functions, and creates a text-to-speech engine. The engine reports readiness later
 * through onInit, which picks US English. speak sets the locale again on each call and cuts off
 * any speech still playing. The native library loads in the companion's init block, so the
 * external functions can run by the time onCreate calls them.
 */
package com.alvolor.englishtovietnamesedictionary

import android.app.Activity
import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.speech.tts.TextToSpeech
import android.util.Log
import com.appnext.base.Appnext
import com.facebook.FacebookSdk
import com.facebook.ads.AdSettings
import com.facebook.stetho.Stetho
import com.facebook.stetho.inspector.protocol.module.Database
import com.onesignal.OneSignal
import com.alvolor.englishtovietnamesedictionary.api.ApiClient
import com.alvolor.englishtovietnamesedictionary.customads.AdConfig
import com.alvolor.englishtovietnamesedictionary.customads.AdHelper
import com.alvolor.englishtovietnamesedictionary.customads.AdManager
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.DictionaryDatabaseHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.OneSignalNotificationHandler
import java.util.Locale
import kotlin.properties.Delegates

class IndoApplicationClass : Application(), TextToSpeech.OnInitListener {

    private var textToSpeech: TextToSpeech? = null

    init {
        // This runs during construction, before onCreate, so getInstance works for any component
        // created after the Application object.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // Initialize Stetho (for Chrome DevTools monitoring)
        Stetho.initializeWithDefaults(this)

        AdConfig.initialize(this)

        AdManager.initialize()

        AdSettings.setDebugBuild(false)

        // dbHelper uses Delegates.notNull, so reading it before this assignment throws
        // IllegalStateException.
        dbHelper = DictionaryDatabaseHelper(this)

        Appnext.init(this)

        // These three values come from native-lib, which the companion object loads when the class
        // is first used.
        ApiClient.targetLanguage = BaseUrlADS()
        ApiClient.baseUrl = BaseUrlGOOGLE()
        ApiClient.sourceLanguage = BaseUrlGOOGLEPath()

        activityHelper = ActivityHelper(Activity())
        AdHelper.log("data", "::" + ApiClient.targetLanguage + " :: " + ApiClient.baseUrl)


        // The constructor returns at once and reports readiness later through onInit. If it
        // throws, textToSpeech stays null, and speak's safe calls then do nothing.
        try {
            textToSpeech = TextToSpeech(this, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Facebook and OneSignal setup share one try block, so an exception in the Facebook calls
        // skips OneSignal registration.
        try {
            FacebookSdk.setAutoInitEnabled(true)
            FacebookSdk.fullyInitialize()
            Log.d("AppLog", "key:" + FacebookSdk.getApplicationSignature(this))
            //one signal
            OneSignal.startInit(this)
                .setNotificationOpenedHandler(OneSignalNotificationHandler(this))
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    var dbHelper: DictionaryDatabaseHelper by Delegates.notNull()
    private var db: SQLiteDatabase by Delegates.notNull()
    private var database: Database by Delegates.notNull()

    lateinit var activityHelper: ActivityHelper

    /**
     * This runs only after the constructor above has assigned textToSpeech, so the !! inside does
     * not see null.
     */
    override fun onInit(status: Int) {
        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR.
        if (status == TextToSpeech.SUCCESS) {
            // Set preferred language to US english.
            // Note that a language may not be available, and the result will indicate this.
            val result: Int? = textToSpeech!!.setLanguage(Locale.US)
            // A missing or unsupported language is only logged, and the engine stays in use.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    fun speak(speak: String, language: Locale = Locale.US) {
        Log.e("speak", "=>$speak")
        // The four-argument speak overload exists from API 21, so below that level nothing is
        // spoken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The language is set again on every call: US English unless the caller names the
            // text's language.
            textToSpeech?.language = language

            // QUEUE_FLUSH drops any utterance that is playing or queued, so a second call replaces
            // the first at once.
            textToSpeech?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>$speak")
        }
    }

    companion object {

        private var instance: IndoApplicationClass? = null
        fun getInstance(): IndoApplicationClass {
            // This throws NullPointerException if no IndoApplicationClass has been constructed in
            // the process.
            return instance!!
        }

        init {
            System.loadLibrary("native-lib")
        }
    }

    external fun BaseUrlADS(): String
    external fun BaseUrlGOOGLE(): String
    external fun BaseUrlGOOGLEPath(): String
}
