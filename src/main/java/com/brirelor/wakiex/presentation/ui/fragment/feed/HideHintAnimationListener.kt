/*
 * When the green hint fade-out ends, sets the hint view to GONE so it leaves the layout entirely.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class HideHintAnimationListener(
        private val manager: FeedFragment.GreenHintManager
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        manager.fragment.greenHintView.visibility = View.GONE
    }
}
