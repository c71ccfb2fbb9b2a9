package com.brirelor.wakiex.presentation.ui.fragment.feed

import android.view.View
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import kotlin.math.max

/** Listener, which handles changes of [TalkLobbyLayout] topic height in order to change alphas and margins of green hint and hand.
  */
internal class GreenHintTopicHeightListener(
        private val manager: DoubleFeedFragment.GreenHintManager
) : TalkLobbyLayout.OnTopicHeightMetricsChangedListener {

    /**
     * Hint and hand margins follow the topic height first; their alphas are worked out below from
     * three thresholds.
     */
    override fun onTopicHeightMetricsChanged(topicHeight: Float,
                                             handThreshold: Float,
                                             minHeightThreshold: Float,
                                             maxHeightThreshold: Float) {

        manager.changeGreenHintMargin(topicHeight)
        manager.changeHandMargin(topicHeight, handThreshold)

        // change alpha according to current topic height if it's more than hand threshold. hint and hand have the same alphas
        if (topicHeight >= maxHeightThreshold) {
            manager.maxHintAlpha = 0f
            manager.maxHandAlpha = 0f
        } else if (topicHeight >= handThreshold) {
            // Linear fade from 1 at handThreshold to 0 at maxHeightThreshold. With hand=200 and
            // max=300, height 250 gives 0.5.
            manager.maxHintAlpha = (maxHeightThreshold - topicHeight) / (maxHeightThreshold - handThreshold)
            manager.maxHandAlpha = manager.maxHintAlpha
        }
        // change alpha if topic height is less than hand threshold. hint and hand have different alphas
        else {
            // get alpha in [0...1] range
            manager.maxHintAlpha = (max(minHeightThreshold, topicHeight) - minHeightThreshold) / (handThreshold - minHeightThreshold)

            // Hand fades over a narrower band. With hand=150 and min=60, this is 100: the hand is
            // 0 below 100, while the hint is already 0.4 at 100.
            val handMinHeightThreshold = max(minHeightThreshold, handThreshold * 2f / 3f)
            // get alpha in [0...1] range. hand has smaller alpha than hint to be hidden earlier
            manager.maxHandAlpha = (max(handMinHeightThreshold, topicHeight) - handMinHeightThreshold) / (handThreshold - handMinHeightThreshold)
        }
        // In hand-only mode the hint is left untouched.
        if (manager.showing && !manager.handOnly) {
            // make visible and change alpha if animator is finished and not running
            manager.hintFadeAnimator?.also { if (!it.isRunning) {
                // Applied only when no fade animation is running, so a running fade is not
                // overridden. A null animator means nothing is applied.
                manager.fragment.greenHintView.visibility = if (manager.maxHintAlpha > 0) View.VISIBLE else View.GONE
                manager.fragment.greenHintView.alpha = manager.maxHintAlpha
            }}
        }
        if (manager.showing) {
            // make visible and change alpha if animator is finished and not running
            manager.handFadeAnimator?.also { if (!it.isRunning) {
                manager.fragment.handView.visibility = if (manager.maxHandAlpha > 0) View.VISIBLE else View.GONE
                manager.fragment.handView.alpha = manager.maxHandAlpha
            }}
        }
    }
}
