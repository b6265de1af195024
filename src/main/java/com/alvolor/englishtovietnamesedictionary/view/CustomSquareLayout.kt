/*
 * A RelativeLayout whose height follows its width.
 */
package com.alvolor.englishtovietnamesedictionary.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout as tall as it is wide.
 */
class CustomSquareLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so an exact width of 300 px also gives a
        // height of 300 px, whatever height the parent offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
