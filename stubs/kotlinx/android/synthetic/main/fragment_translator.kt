// Stand-in for Kotlin Android Extensions (a Gradle-only compiler plugin): the views of
// fragment_translator that TranslatorFragment reads as properties, looked up in its view.
package kotlinx.android.synthetic.main.fragment_translator

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.alvolor.englishtovietnamesedictionary.R

/**
 * This throws without a view, where the plugin gives null.
 */
val Fragment.english_txt: EditText get() = view!!.findViewById(R.id.english_txt)
val Fragment.translated_txt: EditText get() = view!!.findViewById(R.id.translated_txt)
