/*
 * Turns each change in topic height into margins and maximum opacities for the green hint and the
 * hand. While hints are showing and no fade is running, it applies those opacities to the views
 * directly.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.view.View
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import kotlin.math.max

internal class GreenHintMetricsListener(
        private val manager: FeedFragment.GreenHintManager
) : TalkLobbyLayout.OnTopicHeightMetricsChangedListener {

    override fun onTopicHeightMetricsChanged(height: Float, handTopicHeight: Float, minTopicHeight: Float, maxTopicHeight: Float) {
        manager.changeGreenHintMargin(height)
        manager.changeHandMargin(height, handTopicHeight)

        // The result is piecewise. At or above maxTopicHeight both are hidden. Between
        // handTopicHeight and maxTopicHeight both fade linearly from 1 to 0. Below handTopicHeight
        // each fades in from its own lower threshold.
        if (height >= maxTopicHeight) {
            manager.maxHintAlpha = 0f
            manager.maxHandAlpha = 0f
        } else if (height >= handTopicHeight) {
            // For example, with max 300, hand 200 and height 250, this gives (300-250)/(300-200) =
            // 0.5.
            manager.maxHintAlpha = (maxTopicHeight - height) / (maxTopicHeight - handTopicHeight)
            manager.maxHandAlpha = manager.maxHintAlpha
        } else {
            // For example, with min 90 and hand 150: t = max(90, 100) = 100, and a height of 125
            // gives a hint alpha of 35/60 ≈ 0.58 and a hand alpha of 25/50 = 0.5.
            manager.maxHintAlpha = (max(minTopicHeight, height) - minTopicHeight) / (handTopicHeight - minTopicHeight)
            val t = max(minTopicHeight, 2f * handTopicHeight / 3f)
            manager.maxHandAlpha = (max(t, height) - t) / (handTopicHeight - t)
        }

        // A null animator makes isRunning == false evaluate false, so nothing is applied until
        // that fade animator exists.
        if (manager.showing && !manager.handOnly && manager.hintFadeAnimator?.isRunning == false) {
            manager.fragment.greenHintView.visibility = if (manager.maxHintAlpha > 0f) View.VISIBLE else View.GONE
            manager.fragment.greenHintView.alpha = manager.maxHintAlpha
        }
        if (manager.showing && manager.handFadeAnimator?.isRunning == false) {
            manager.fragment.handView.visibility = if (manager.maxHandAlpha > 0f) View.VISIBLE else View.GONE
            manager.fragment.handView.alpha = manager.maxHandAlpha
        }
    }

}
