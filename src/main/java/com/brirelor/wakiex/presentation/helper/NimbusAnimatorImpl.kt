/*
 * Drives a looping linear animation whose fraction from 0 to 1 becomes the scale sent to every
 * registered listener. onResume starts the loop once and immediately sends the current value.
 * onPause and onDestroy cancel the loop, and onDestroy also drops all listeners. New listeners get
 * the latest value at once instead of waiting for the next frame.
 */
package com.brirelor.wakiex.presentation.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

class NimbusAnimatorImpl : NimbusAnimator {

    private val interpolator: Interpolator = LinearInterpolator()
    private val listeners = mutableSetOf<NimbusAnimator.Listener>()
    private var currentValue = NimbusAnimator.Value(0F)
    private var animator: Animator? = null
    private var isStarted = false
    private var isDestroyed = false

    override fun onResume() {
        // Repeated resumes are ignored while started, so a second call does not restart the cycle.
        if (isStarted) return
        isStarted = true
        isDestroyed = false

        notifyNewValue()
        startAnimation()
    }

    override fun onPause() {
        isStarted = false

        cancelAnimation()
    }

    fun onDestroy() {
        isStarted = false
        isDestroyed = true

        listeners.clear()
        cancelAnimation()
    }

    override fun addListener(listener: NimbusAnimator.Listener) {
        listeners += listener
        listener.onNewValue(currentValue)
    }

    override fun removeListener(listener: NimbusAnimator.Listener) {
        listeners -= listener
    }

    private fun cancelAnimation() {
        animator?.let {
            // The field is cleared before cancel, so the reference is already gone when cancel
            // triggers the end callback.
            animator = null

            it.cancel()
        }
    }

    private fun startAnimation() {
        cancelAnimation()

        val animator = ValueAnimator.ofFloat(0F, 1F)
        animator.interpolator = interpolator
        // Each cycle lasts 800 ms and restarts from 0, so at 400 ms the listeners get scale 0.5.
        animator.duration = 800L
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener {

            val animatedFraction = it.animatedValue as Float

            val newValue = NimbusAnimator.Value(animatedFraction)

            setNewValue(newValue)
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The end callback also runs after cancel, so removing all listeners here detaches
                // this instance's callbacks from the discarded animator.
                animation.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

        })

        animator.start()
        this.animator = animator
    }

    private fun setNewValue(newValue: NimbusAnimator.Value) {
        currentValue = newValue

        notifyNewValue()
    }

    private fun notifyNewValue() {
        val value = currentValue

        listeners.forEach {
            it.onNewValue(value)
        }
    }

}
