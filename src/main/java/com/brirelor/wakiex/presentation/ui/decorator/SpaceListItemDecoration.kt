package com.brirelor.wakiex.presentation.ui.decorator

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.wakiex.domain.foundation.fastLazy

/**
 * Spacing for a horizontal list: every item but the last gets horizontalSpaceSize after it (on
 * its left in RTL), and every item gets verticalSpaceSize below it.
 */
class SpaceListItemDecoration(
        private val horizontalSpaceSize: Int,
        private val verticalSpaceSize: Int
) : RecyclerView.ItemDecoration() {

    private val isRtl: Boolean by fastLazy {
        Resources.getSystem().configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount

        if (position < itemCount - 1) {
            if (isRtl) {
                outRect.left = horizontalSpaceSize
            } else {
                outRect.right = horizontalSpaceSize
            }
        }
        outRect.bottom = verticalSpaceSize
    }
}
