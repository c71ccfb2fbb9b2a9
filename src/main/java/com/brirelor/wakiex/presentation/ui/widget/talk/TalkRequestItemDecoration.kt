/*
 * Adds a trailing horizontal gap after every talk request item except the last. The two gap sizes
 * are read from dimension resources once, at construction. The larger gap is used only between an
 * item that is available for a call and a following item that is not.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.adapter.talk.TalkRequestAdapter

class TalkRequestItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val offsetDefault = context.resources.getDimensionPixelOffset(R.dimen.talk_request_offset_default)
    private val offsetLarge = context.resources.getDimensionPixelOffset(R.dimen.talk_request_offset_large)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The result is null for NO_POSITION (-1) and for the last item, so those items get a 0
        // offset.
        val position = parent.getChildAdapterPosition(view).takeIf { it >= 0 && it != parent.adapter!!.itemCount - 1 }
        val offsetX = position?.let {
            val adapter = parent.adapter!! as TalkRequestAdapter
            val current = adapter.getRequestForPosition(position)
            val next = adapter.getRequestForPosition(position + 1)
            // A missing next request or a null status counts as available. For example, available
            // followed by unavailable gives offsetLarge, and available followed by available gives
            // offsetDefault.
            if (next?.status?.isAvailableForCall != false) offsetDefault
            else if (current?.status?.isAvailableForCall == true) offsetLarge
            else offsetDefault
        } ?: 0

        // The gap always goes on the trailing side: left in RTL layouts, right otherwise.
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.set(offsetX, 0, 0, 0)
        else outRect.set(0, 0, offsetX, 0)
    }
}
