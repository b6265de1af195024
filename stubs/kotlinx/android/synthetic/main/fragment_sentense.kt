// Stand-in for Kotlin Android Extensions (a Gradle-only compiler plugin): the views of
// fragment_sentense that frc_SentensesActivity reads as properties, looked up by id.
package kotlinx.android.synthetic.main.fragment_sentense

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alvolor.englishtovietnamesedictionary.R

/**
 * This is looked up on every read, where the plugin caches views.
 */
val Activity.searchSentenceEdt: EditText get() = findViewById(R.id.searchSentenceEdt)
val Activity.clear_edt: ImageView get() = findViewById(R.id.clear_edt)
val Activity.random_img: ImageView get() = findViewById(R.id.random_img)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
