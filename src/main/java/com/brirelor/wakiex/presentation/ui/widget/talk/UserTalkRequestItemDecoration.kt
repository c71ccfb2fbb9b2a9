/*
 * Adds a gap after each talk request card on its trailing side. The gap is larger where a request
 * available for call is followed by one that is not, which separates the two groups. The last item
 * and detached views get no gap.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.adapter.talk.UserTalkRequestAdapter

class UserTalkRequestItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val offsetDefault = context.resources
            .getDimensionPixelOffset(R.dimen.user_talk_request_offset_default)
    private val offsetLarge = context.resources
            .getDimensionPixelOffset(R.dimen.user_talk_request_offset_large)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // takeIf turns NO_POSITION (-1) and the final index into null, which leads to an offset of
        // 0.
        val position = parent.getChildAdapterPosition(view)
                .takeIf { it >= 0 && it != parent.adapter!!.itemCount - 1 }

        val offset = if (position != null) {
            val adapter = parent.adapter!! as UserTalkRequestAdapter
            val item = adapter.getRequestForPosition(position)
            val nextItem = adapter.getRequestForPosition(position + 1)
            // A large gap is used only when this item is explicitly available and the next
            // explicitly unavailable. A missing request or status compares unequal to both true
            // and false, so it falls back to the default gap.
            if (nextItem?.status?.isAvailableForCall == false && item?.status?.isAvailableForCall == true) {
                offsetLarge
            } else {
                offsetDefault
            }
        } else 0

        // The gap goes on the right in left-to-right layouts and on the left in right-to-left
        // ones, so it always trails the item.
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(offset, 0, 0, 0)
        } else {
            outRect.set(0, 0, offset, 0)
        }
    }
}
