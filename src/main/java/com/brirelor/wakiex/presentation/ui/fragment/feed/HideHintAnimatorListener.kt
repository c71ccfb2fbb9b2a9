/*
 * Sets the fragment's green hint view to GONE when the animation it listens to ends, freeing its
 * layout space.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

private class HideHintAnimatorListener(
        private val manager: DoubleFeedFragment.GreenHintManager
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator?) {
        manager.fragment.greenHintView.visibility = View.GONE
    }
}
