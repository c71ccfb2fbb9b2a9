/*
 * Drives a looping value from 0 to 1 for registered listeners while the screen is resumed.
 * onResume starts a 2000 ms eased animator that repeats without end, and every frame's value is
 * stored as currentValue and pushed to all listeners. onPause cancels it, and the last value stays
 * held. New listeners get the held value at once.
 */
package com.brirelor.wakiex.presentation.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.core.animation.doOnEnd

class BoostedNimbusAnimatorImpl: NimbusAnimator {

    private var isStarted: Boolean = false
    private var isDestroyed: Boolean = false
    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()
    private var animator: Animator? = null
    private var currentValue: NimbusAnimator.Value = NimbusAnimator.Value(0f)
    private val listeners = mutableSetOf<NimbusAnimator.Listener>()

    override fun onResume() {
        // The guard stops a repeated onResume from restarting the cycle midway.
        if (isStarted) return
        isStarted = true
        isDestroyed = false

        // Listeners first get the held value, then values from 0 as the new animator runs.
        notifyNewValue()
        startAnimation()
    }

    override fun onPause() {
        isStarted = false

        cancelAnimation()
    }

    override fun addListener(listener: NimbusAnimator.Listener) {
        listeners.add(listener)
        // New listeners are brought up to date at once, not at the next frame. The set ignores a
        // duplicate add.
        listener.onNewValue(currentValue)
    }

    override fun removeListener(listener: NimbusAnimator.Listener) {
        listeners.remove(listener)
    }

    private fun cancelAnimation() {
        val localAnimator = animator
        if (localAnimator != null) {
            // The field is cleared before cancel, so cancel's end callbacks never see a
            // half-stopped animator stored here.
            animator = null
            localAnimator.cancel()
        }
    }

    private fun startAnimation() {
        cancelAnimation()
        val localAnimator = ValueAnimator.ofFloat(0f, 1f)
        localAnimator.interpolator = interpolator
        localAnimator.duration = 2000
        localAnimator.repeatCount = ValueAnimator.INFINITE
        localAnimator.repeatMode = ValueAnimator.RESTART

        localAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            setNewValue(NimbusAnimator.Value(value))
        }

        // On cancel the end callback strips the update listener, so a stopped animator can no
        // longer overwrite currentValue.
        localAnimator.doOnEnd { a -> a.removeAllListeners() }
        localAnimator.start()

        animator = localAnimator
    }

    private fun setNewValue(value: NimbusAnimator.Value) {
        currentValue = value
        notifyNewValue()
    }

    private fun notifyNewValue() {
        for (listener in listeners) {
            listener.onNewValue(currentValue)
        }
    }

    companion object
}
