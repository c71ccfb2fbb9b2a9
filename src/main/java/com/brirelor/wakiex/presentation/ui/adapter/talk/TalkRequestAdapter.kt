/*
 * Shows a list of TalkRequest items, each bound to a TalkRequestItemView, with the request whose
 * id matches checkedItemId drawn as checked. The view type from getItemViewTypeInternal is a
 * layout resource, which onCreateViewHolder inflates directly. Each bound row stores its request
 * as the view's tag and sends clicks to the adapter's onClick. The adapter reports no header or
 * footer views.
 */
package com.brirelor.wakiex.presentation.ui.adapter.talk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.talk.TalkRequestItemView

class TalkRequestAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<TalkRequest, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Id of the request drawn as checked. Setting it does not redraw anything; rows show the
     * change only when they are next bound.
     */
    var checkedItemId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TalkRequestHolder(parent.inflateChild(viewType))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TalkRequestHolder
        // Requires a non-null item at every bound position, because the !! throws otherwise.
        viewHolder.bindTalkRequest(getItem(position)!!, getItem(position)?.id == checkedItemId)
        // The listener is set again on every bind, so recycled rows always send clicks to this
        // adapter.
        viewHolder.itemView.setOnClickListener(this::onClick)
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_talk_request
    }

    fun getRequestForPosition(position: Int): TalkRequest?{
        return getItem(position)
    }

    /**
     * Counts the loaded requests whose status is available for a call, or returns 0 when no items
     * are loaded: three items with two available give 2.
     */
    fun getOnlineRequestsCount() = items?.count {
        it.status.isAvailableForCall
    } ?: 0

    /**
     * Zero header and footer counts leave every position for request rows.
     */
    override fun getHeaderViewCount(headerPos: Int): Int {
        return 0
    }

    override fun getFooterViewCount(footerPos: Int): Int {
        return 0
    }

    private inner class TalkRequestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTalkRequest(request: TalkRequest, isChecked: Boolean) {
            (itemView as TalkRequestItemView).bindTalkRequest(request, isChecked)
            // The tag lets click handling read the request back from the clicked view.
            itemView.tag = request
        }
    }

}
