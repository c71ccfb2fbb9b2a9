/*
 * Plays a walk animation on two views: one drifts left while rocking back and forth, and the
 * second pulses its alpha in a repeating cycle. releaseTheGodzilla makes both visible, runs the
 * two animations together and returns the combined animator. The rocking repeats infinitely, so
 * the set does not finish by itself. When it is cancelled, Android still calls the end listener,
 * which hides both views, resets the offset and calls the optional callback.
 */
package com.brirelor.wakiex.presentation.ui.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

class GodzillaWalkAnimator(
    private val godzilla: View,
    private val godzillaBreath: View,
    private val animationEndListener: (() -> Unit)?
) {

    companion object {
        private const val TRANSLATION_X = "translationX"
        private const val ROTATION = "rotation"
        private const val ALPHA = "alpha"

        private const val GODZILLA_ANIMATION_DURATION = 1000L
        private const val BREATH_ANIMATION_DURATION = 250L
        private const val BREATH_SHOWING_DURATION = 1000L
    }

    private val accelerateInterpolator = AccelerateInterpolator(1.5f)
    private val decelerateInterpolator = DecelerateInterpolator(1.5f)

    private fun getGodzillaAnimator(): Animator {
        val translationAnimator = ObjectAnimator.ofFloat(godzilla, TRANSLATION_X, 0f, -2000f)
        // 60 × 1000 ms: the view moves 2000 px left over one minute at a constant speed, about 33
        // px per second.
        translationAnimator.duration = GODZILLA_ANIMATION_DURATION * 60
        translationAnimator.interpolator = LinearInterpolator()

        // Swings between -2 and 2 degrees, one direction per second, and reverses indefinitely.
        val rotationAnimator = ObjectAnimator.ofFloat(godzilla, ROTATION, -2f, 2f)
        rotationAnimator.duration = GODZILLA_ANIMATION_DURATION
        rotationAnimator.repeatMode = ObjectAnimator.REVERSE
        rotationAnimator.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator.interpolator = LinearInterpolator()

        val animatorSet = AnimatorSet()
        // The walk waits 1000 ms before starting, the same delay the breath fade-in uses.
        animatorSet.startDelay = GODZILLA_ANIMATION_DURATION
        animatorSet.playTogether(translationAnimator, rotationAnimator)
        return animatorSet
    }

    private fun getBreathAnimator(): Animator {
        val toFullAlphaAnimator = ObjectAnimator.ofFloat(godzillaBreath, ALPHA, 0f, 1f)
        toFullAlphaAnimator.duration = BREATH_ANIMATION_DURATION
        toFullAlphaAnimator.startDelay = GODZILLA_ANIMATION_DURATION
        toFullAlphaAnimator.interpolator = accelerateInterpolator

        val toZeroAlphaAnimator = ObjectAnimator.ofFloat(godzillaBreath, ALPHA, 1f, 0f)
        // After fading in over 250 ms, the breath holds at full alpha for 1000 ms and then fades
        // out over 1000 ms; with the initial 1000 ms delay, one cycle lasts 1000 + 250 + 1000 +
        // 1000 = 3250 ms.
        toZeroAlphaAnimator.startDelay = BREATH_SHOWING_DURATION
        toZeroAlphaAnimator.duration = GODZILLA_ANIMATION_DURATION
        toZeroAlphaAnimator.interpolator = decelerateInterpolator

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(toFullAlphaAnimator, toZeroAlphaAnimator)
        // Restarts the breath sequence until it gets canceled
        animatorSet.addListener(object : AnimatorListenerAdapter() {

            // Android calls onAnimationCancel before onAnimationEnd, so this flag blocks the
            // restart after a cancel, and onAnimationStart clears it for each new cycle.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
                canceled = false
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!canceled) {
                    animation.start()
                }
            }
        })
        return animatorSet
    }

    fun releaseTheGodzilla(): Animator {
        godzilla.visibility = View.VISIBLE
        godzillaBreath.visibility = View.VISIBLE
        // Makes the breath start hidden, matching the fade-in's starting value of 0.
        godzillaBreath.alpha = 0f

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(getGodzillaAnimator(), getBreathAnimator())
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // Also runs when the set is cancelled. translationX is reset so the next release
            // starts from the view's original spot, while rotation is left as it was.
            override fun onAnimationEnd(animation: Animator) {
                godzilla.visibility = View.INVISIBLE
                godzilla.translationX = 0f
                godzillaBreath.visibility = View.INVISIBLE
                animationEndListener?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Each call builds fresh animators, so calling again while one set runs starts a second,
        // independent set on the same views.
        animatorSet.start()
        return animatorSet
    }
}
