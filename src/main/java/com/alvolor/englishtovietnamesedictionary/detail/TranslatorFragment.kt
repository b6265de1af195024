/*
 * Runs a translation screen: text typed in english_txt goes to a remote translate call, and the
 * JSON reply is flattened into translated_txt. From there the result can be spoken, copied, shared
 * or stored as a favorite. The flag mIsToVietnamese is the state these paths share: the header
 * taps set it, toggleLanguage flips it, and requestTranslation and speakText both read it to pick
 * a language. onViewCreated builds the TextToSpeech engine and wires the click handlers, so the
 * view must exist before any method that calls requireView runs. The engine lives as long as the
 * view and is shut down in onDestroyView.
 */
package com.alvolor.englishtovietnamesedictionary.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonElement
import com.alvolor.englishtovietnamesedictionary.IndoApplicationClass
import com.alvolor.englishtovietnamesedictionary.R
import com.alvolor.englishtovietnamesedictionary.api.ApiClient
import com.alvolor.englishtovietnamesedictionary.customads.AdHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.ActivityHelper
import com.alvolor.englishtovietnamesedictionary.frc_utils.MessageUtils
import com.alvolor.englishtovietnamesedictionary.frc_utils.ShareHelper
import com.alvolor.englishtovietnamesedictionary.iti_act.GujHomeActivity
import com.alvolor.englishtovietnamesedictionary.model.WordData
import com.alvolor.englishtovietnamesedictionary.view.CustomSquareLayout
import kotlinx.android.synthetic.main.fragment_translator.*
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

/**
 * Acts as its own TextToSpeech init listener, so onInit is called once the engine built in
 * onViewCreated has finished starting.
 */
class TranslatorFragment : Fragment(),TextToSpeech.OnInitListener {
    /**
     * Both params are filled from the arguments bundle in onCreate, where newInstance put them.
     */
    private var param1: String? = null
    private var param2: String? = null
    lateinit var allInOneAdsUtils: ActivityHelper
    /**
     * Null until onViewCreated, and it stays null if construction threw; speakText and
     * onDestroyView reach it through ?., so speech is then silently off.
     */
    private var tts: TextToSpeech? = null
    private var app = IndoApplicationClass.getInstance()
    /**
     * True makes the target "vi" and false makes it "en"; the same flag picks the speech language
     * in speakText.
     */
    private var mIsToVietnamese = true

    /**
     * Only sets the flag; the header colors are changed by toggleLanguage alone.
     */
    fun setIsToVietnamese(isToVietnamese: Boolean) {
        mIsToVietnamese = isToVietnamese
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN pans the window so the focused field stays above the keyboard instead of
        // resizing the layout; it is set on the activity's window, so it applies to the whole
        // activity.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_translator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the engine can't be built, the exception is only printed and tts stays null.
        try {
            tts = TextToSpeech(activity, this)

        }catch (e:Exception){e.printStackTrace()}


        allInOneAdsUtils = ActivityHelper(activity)
        allInOneAdsUtils.loadBannerAd(requireView().findViewById<FrameLayout>(R.id.fbadsOnline))

        // Each header picks a direction and translates the current input at once.
        requireView().findViewById<TextView>(R.id.bangla_header_txt).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
          setIsToVietnamese(true)
                translateInput(v!!)
            }

        })
       requireView().findViewById<TextView>(R.id.english_header_Txt).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
             setIsToVietnamese(false)
                translateInput(v!!)
            }

        })
       // Tapping the translated text reads it aloud in the language of the current direction.
       requireView().findViewById<EditText>(R.id.translated_txt).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                speakText(requireView().findViewById<EditText>(R.id.translated_txt).getText().toString())

            }

        })
        requireView().findViewById<RelativeLayout>(R.id.transfer_lang).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                toggleLanguage()
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.back_image).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<RelativeLayout>(R.id.back_image).isActivated = false
                returnToHome()
            }

        })
        requireView().findViewById<ImageView>(R.id.clear_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val english = requireView().findViewById<EditText>(R.id.english_txt)
                english.text.clear()
            }

        })
        requireView().findViewById<EditText>(R.id.english_txt).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The clear icon shows only while the input has text; a null sequence counts as
            // non-empty and leaves it visible.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            if (p0 != null && p0.length==0){
                requireView().findViewById<ImageView>(R.id.clear_img).visibility=View.GONE
            }else{requireView().findViewById<ImageView>(R.id.clear_img).visibility=View.VISIBLE}

            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
        requireView().findViewById<CustomSquareLayout>(R.id.sq_translation)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    translateInput(v!!)
                }

            })
        // Copy and share here join input and translation with a newline and check neither for
        // emptiness, unlike the share square below, which needs both texts and joins them with "
        // :: ".
        requireView().findViewById<ImageView>(R.id.translated_txt_copy)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val toCopy =
                        english_txt.text.toString() + "\n" + translated_txt.text.toString()
                    ShareHelper(activity).copyText(toCopy)
                }

            })
        requireView().findViewById<ImageView>(R.id.translated_txt_share)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val toShare =
                        english_txt.text.toString() + "\n" + translated_txt.text.toString()
                    ShareHelper(activity).shareText(toShare)
                }

            })

       // Both texts must be non-empty, or the handler falls through to the no_string message. On
       // success the button is disabled so the same pair can't be saved twice; translateInput
       // enables it again.
       requireView().findViewById<CustomSquareLayout>(R.id.translater_ad_fav)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val english_Text = requireView().findViewById<EditText>(R.id.english_txt).getText().toString()
                    if (english_Text.length > 0) {
                        val translatedText = requireView().findViewById<EditText>(R.id.translated_txt).getText().toString()
                        if (translatedText.length > 0) {
                            val status = addToFavorites()
                            if (status) {
                                MessageUtils.showMessage(
                                    context, view, getString(
                                        R.string.add_fav
                                    )
                                )
                                val btn: CustomSquareLayout = requireView().findViewById(R.id.translater_ad_fav);
                                btn.setEnabled(false);
                                return
                            } else {
                                MessageUtils.showMessage(
                                    context, view, getString(
                                        R.string.add_fav_error
                                    )
                                )
                                return
                            }
                        }
                    }
                    MessageUtils.showMessage(context, view, getString(R.string.no_string))
                }

            })
        // Sends nothing unless input and translation are both non-empty.
        requireView().findViewById<CustomSquareLayout>(R.id.trasnlator_share_sq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val english_Text = requireView().findViewById<EditText>(R.id.english_txt).getText().toString()
                    if (english_Text.length > 0) {
                        val translatedText = requireView().findViewById<EditText>(R.id.translated_txt).getText().toString()
                        if (translatedText.length > 0) {
                            val toShare =
                                english_Text + " :: " + translatedText + " \n"
                            ShareHelper(activity).shareText(toShare)
                            return
                        }
                    }
                    MessageUtils.showMessage(context, view, getString(R.string.no_string))
                }

            })
        requireView().findViewById<CustomSquareLayout>(R.id.translated_rate_sq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ShareHelper(activity).rateApp()
                }

            });

        requireView().findViewById<CustomSquareLayout>(R.id.translated_more_sq)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ShareHelper(activity).moreApps()
                }

            });


    }

    /**
     * Colors are chosen from the flag's value before the flip. Example: with mIsToVietnamese true,
     * bangla_header_txt gets the primary background and white text, english_header_Txt turns grey
     * with dark text, and the flag ends false.
     */
    fun toggleLanguage() {
        if (mIsToVietnamese) {
            requireView().findViewById<TextView>(R.id.english_header_Txt).setBackgroundResource(R.drawable.rounded_grey_background)
           requireView().findViewById<TextView>(R.id.bangla_header_txt).setBackgroundResource(R.drawable.rounded_primary_background)
            requireView().findViewById<TextView>(R.id.english_header_Txt).setTextColor(resources.getColor(R.color.dark))
           requireView().findViewById<TextView>(R.id.bangla_header_txt).setTextColor(resources.getColor(R.color.white))
        } else {
            requireView().findViewById<TextView>(R.id.english_header_Txt).setBackgroundResource(R.drawable.rounded_primary_background)
          requireView().findViewById<TextView>(R.id.bangla_header_txt).setBackgroundResource(R.drawable.rounded_grey_background)
           requireView().findViewById<TextView>(R.id.bangla_header_txt).setTextColor(resources.getColor(R.color.dark))
            requireView().findViewById<TextView>(R.id.english_header_Txt).setTextColor(resources.getColor(R.color.white))
        }
        mIsToVietnamese = !mIsToVietnamese
    }
    /**
     * The network check comes first, so an offline tap shows network_error and leaves the favorite
     * button as it was. Otherwise the button is enabled again whether or not a request was sent,
     * and before any reply arrives.
     */
    fun translateInput(view: View) {
        if (!ShareHelper.isNetworkAvailable(context)) {
            MessageUtils.showMessage(context, view, getString(R.string.network_error))
            return
        }
       val english_Text = requireView().findViewById<EditText>(R.id.english_txt).getText().toString()
        if (english_Text.length > 0) {
            requestTranslation(english_Text)
        } else {
            MessageUtils.showMessage(context, view, getString(R.string.no_string))
        }
        val btn: CustomSquareLayout = requireView().findViewById(R.id.translater_ad_fav);
        btn.setEnabled(true);
    }
      /**
       * The id is the current time in milliseconds as text, and the last two fields are passed as
       * given. Any exception from the view lookups or the insert gives false instead of
       * propagating, which the favorite handler turns into the add_fav_error message.
       */
      fun addToFavorites():Boolean{
        try {
            val word = WordData(System.currentTimeMillis().toString(), requireView().findViewById<EditText>(
                R.id.english_txt
            ).text.toString(), requireView().findViewById<EditText>(R.id.translated_txt).text.toString(), "", "1");
            app.dbHelper.insertWord(word)
            return true
        }catch (e:Exception){
e.printStackTrace()
        }
return false
    }

    /**
     * Starts the home activity with CLEAR_TOP and NEW_TASK, which drops the activities above an
     * existing home instance. It then removes this fragment, by popping the back stack if it has
     * entries or else by forwarding a back press to the activity.
     */
    fun returnToHome() {
        val resultIntent = Intent(activity, GujHomeActivity::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(resultIntent)
        var manager: FragmentManager? =
           getFragmentManager()
        if (manager?.getBackStackEntryCount()!! > 0) {
            getFragmentManager()?.popBackStack()
        } else {
            activity?.onBackPressed()
        }
    }

    fun requestTranslation(query: String) {
        // The spinner is hidden again in both callbacks.
        requireView().findViewById<ProgressBar>(R.id.progressbar).visibility=View.VISIBLE
        // The source is "auto", leaving detection to the service. Only the target follows
        // mIsToVietnamese.
        val toLang = if (mIsToVietnamese) "vi" else "en";

        // Retrofit on Android delivers these callbacks on the main thread, so views can be updated
        // directly, unless the user has left and the view is gone.
        ApiClient.createApiService().translate("auto", toLang, query)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                    if (view == null) return
                    // A null body becomes the text "null" here and below, which fails to parse, so
                    // the translated field is set to an empty string.
                    AdHelper.log("response", "=" + response.body().toString())
                    requireView().findViewById<ProgressBar>(R.id.progressbar).visibility=View.GONE
                    // Both the field and its toolbar row become visible on the first reply, even
                    // when parsing yields nothing.
                    requireView().findViewById<EditText>(R.id.translated_txt).visibility=View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.translated_ll).visibility=View.VISIBLE
                    translated_txt.setText(parseTranslation(response.body().toString()))
                }

                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    if (view == null) return
                    AdHelper.log("response", "=" + t.message)
                    requireView().findViewById<ProgressBar>(R.id.progressbar).visibility=View.GONE
                   // view was checked at the top of the callback, so the !! holds.
                   Snackbar.make(view!!, "Please Try Again", Snackbar.LENGTH_LONG)
                        .show()
                }

            })
    }

    /**
     * Expects a nested array whose first element lists segments, each an array whose first value
     * is translated text. Example: [[["Xin chào. ","Hello. "],["Bạn khỏe không?","How are you?"]]]
     * gives "Xin chào. Bạn khỏe không?". Any parse error, including an empty segment list, returns
     * "" rather than null.
     */
    @SuppressLint("NewApi")
    fun parseTranslation(res: String): String? {
        try {
            val json = JSONArray(res);
            AdHelper.log("res", "json0" + json)
            val json1 = json.getJSONArray(0);
            AdHelper.log("res", "json1" + json1)
            // json2 feeds only the log line below, but reading it also makes an empty segment list
            // throw here.
            val json2 = json1.getJSONArray(0)
            AdHelper.log("res", "json2" + json2.get(0).toString())
            // One segment a sentence: the translation is each segment's first value, joined.
            return (0 until json1.length()).joinToString("") { json1.getJSONArray(it).get(0).toString() }
        } catch (e: Exception) {
e.printStackTrace()
        }
        return ""
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Stores both strings in the arguments bundle, which the fragment keeps across recreation
         * and onCreate reads back.
         */
        fun newInstance(param1: String, param2: String): TranslatorFragment {
            val fragment = TranslatorFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * US English is only a starting choice, since speakText sets the language again before each
     * utterance. An unsupported language or a failed start is logged and nothing else.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts!!.setLanguage(Locale.US)

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "The Language specified is not supported!")
            }

        } else {
            Log.e("TTS", "Initilization Failed!")
        }
    }

    fun speakText(speak: String) {
        Log.e("speak", "=>" + speak)

        // Below Lollipop nothing is spoken, as both Locale.forLanguageTag and this speak overload
        // need API 21. QUEUE_FLUSH drops anything still being spoken, so a second tap restarts the
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The language is set again before each utterance, replacing the one chosen in onInit:
            // that of the translation, as requestTranslation picks it.
            tts?.setLanguage(Locale.forLanguageTag(if (mIsToVietnamese) "vi" else "en"))
            tts?.speak(speak, TextToSpeech.QUEUE_FLUSH, null, "")
            Log.e("speak", "IN=>" + speak)

        }
    }

      override fun onDestroyView() {
        super.onDestroyView()
        // The engine made in onViewCreated goes with its view; a new view makes a new one.
        tts?.shutdown()

    }

}
