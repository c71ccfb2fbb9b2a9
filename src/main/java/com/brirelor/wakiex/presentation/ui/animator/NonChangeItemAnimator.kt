/*
 * Suppresses RecyclerView change animations. With NEVER, every change is applied without
 * animation. With WHEN_VIEW_TYPE_CHANGED, only changes between two distinct holders of the same
 * view type are skipped, so a row switching layout still animates through DefaultItemAnimator.
 */
package com.brirelor.wakiex.presentation.ui.animator

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class NonChangeItemAnimator(
        private val changeAnimation: ChangeAnimation
) : DefaultItemAnimator() {

    enum class ChangeAnimation {
        NEVER,
        WHEN_VIEW_TYPE_CHANGED
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder?,
                               newHolder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val noAnimation = changeAnimation == ChangeAnimation.NEVER ||
                (changeAnimation == ChangeAnimation.WHEN_VIEW_TYPE_CHANGED
                        && oldHolder != null && newHolder != null && oldHolder != newHolder
                        && oldHolder.itemViewType == newHolder.itemViewType)

        // Reporting both holders as finished and returning false tells RecyclerView that no
        // animation is pending for this change.
        if (noAnimation) {
            dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
            return false
        }

        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }
}
