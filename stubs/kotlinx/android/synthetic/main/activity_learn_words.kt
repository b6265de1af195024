// Stand-in for Kotlin Android Extensions (a Gradle-only compiler plugin): the views of
// activity_learn_words that frc_LearnWordsActivity reads as properties, looked up by id.
package kotlinx.android.synthetic.main.activity_learn_words

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvolor.englishtovietnamesedictionary.R
import com.bakerj.infinitecards.InfiniteCardView

/**
 * This looks the view up on every read, whereas Kotlin Android Extensions caches it per activity.
 */
val Activity.like_btn: TextView get() = findViewById(R.id.like_btn)
val Activity.dislike_btn: TextView get() = findViewById(R.id.dislike_btn)
val Activity.reload_btn: TextView get() = findViewById(R.id.reload_btn)
val Activity.back_image: RelativeLayout get() = findViewById(R.id.back_image)
val Activity.infinitecard: InfiniteCardView get() = findViewById(R.id.infinitecard)
val Activity.fbads_banner: FrameLayout get() = findViewById(R.id.fbads_banner)
