/*
 * Adds spacing between grid cells. Each cell outside the last column gets horizontal space on its
 * trailing side, and each row except the last gets space below. Columns are taken as position
 * modulo gridSpanCount, which must be above zero.
 */
package com.brirelor.wakiex.presentation.ui.decorator

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.wakiex.domain.foundation.fastLazy

class SpaceGridItemDecoration(
        private val verticalSpaceSize: Int,
        private val horizontalSpaceSize: Int,
        private val gridSpanCount: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Read once from the system configuration, then reused for every item.
     */
    private val isRtl: Boolean by fastLazy {
        Resources.getSystem().configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        if (position % gridSpanCount != gridSpanCount - 1) {
            if (isRtl) {
                outRect.left = horizontalSpaceSize
            } else {
                outRect.right = horizontalSpaceSize
            }
        }

        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount

        // Items of the last row get no bottom space
        val count = itemCount.rem(gridSpanCount).let { if (it > 0) it else null } ?: gridSpanCount
        if (itemCount - count > position || position >= itemCount) {
            outRect.bottom = verticalSpaceSize
        }
    }
}
