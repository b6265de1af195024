/*
 * Static helpers for a brief vibration and for view animations. fadeIn and fadeOut play XML
 * animations and set the final visibility from onAnimationEnd. slideDown and slideUp move one view
 * and start a fade on a second view from their own onAnimationStart, so both run together and the
 * moved view ends hidden or shown.
 */
package com.alvolor.englishtovietnamesedictionary.frc_utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import com.alvolor.englishtovietnamesedictionary.R

class ViewUtils {

    /**
     * The suppression covers the pre-Oreo vibrate(long) call, which is deprecated on newer SDKs.
     */
    @Suppress("DEPRECATION")
    companion object {
        /* Calling Vibration Function  to perform the vibrate*/
        fun vibrate(c: Context) {
            // API 26 and above need a VibrationEffect. Both branches give a 50 ms pulse, and the
            // first uses the device's default amplitude.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (c.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                )
            } else {
                (c.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50)
            }
        }

        //        hold the implementation for animations

        fun fadeIn(activity: Activity, view: View) {
            Log.e("view", "=>" + view.visibility.toString() + " :: " + view.id.toString());
            val fadeIn: Animation = AnimationUtils.loadAnimation(activity, R.anim.fade_in)

            fadeIn.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    // The view becomes visible only once the fade finishes, not when it starts.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })

            view.startAnimation(fadeIn)
        }

        fun fadeOut(activity: Activity, view: View) {

            Log.e("view", "=>" + view.visibility.toString() + " :: " + view.id.toString());
            var fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)

            // The listener is attached right after starting and still gets onAnimationEnd, because
            // the animation runs on later frames.
            view.startAnimation(fadeOut)

            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }

        fun slideDown(activity: Activity, view: View, second: View) {

            val oAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down)

            view.startAnimation(oAnimation)

            oAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Starting the fade here makes the second view appear while the first slides
                    // away.
                    fadeIn(activity, second);
                }

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                    // Clearing both animations after hiding means neither view still holds an
                    // animation once the slide is over.
                    view.clearAnimation()
                    second.clearAnimation()

                }

                override fun onAnimationRepeat(animation: Animation?) {

                }

            })
        }

        fun slideUp(activity: Activity, view: View, secondgone: View) {
            view.visibility = View.VISIBLE
            // The view starts one view height below its layout position and moves to zero offset,
            // so a 200 px tall view rises 200 px. A view with height 0 does not move.
            val moveUp = TranslateAnimation(
                0F,
                0F,
                view.height.toFloat(),
                0F
            )
            moveUp.setDuration(500)
            // Fill-after holds the final frame, which here equals the laid-out position.
            moveUp.setFillAfter(true)
            view.startAnimation(moveUp)
            moveUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(p0: Animation?) {
                    // This drops the fill-after state held on this view.
                    view.clearAnimation()
                    secondgone.clearAnimation()
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }

                override fun onAnimationStart(p0: Animation?) {
                    // The second view fades out while this one slides up, and it is set GONE when
                    // that fade ends.
                    fadeOut(activity, secondgone);
                }

            })
        }

    }
}
