/*
 * Shows talk requests in a flat list with one row layout and no header or footer rows. It marks as
 * checked the row whose request id equals checkedItemId. Each row is a UserTalkRequestItemView
 * that receives the request and its checked state, keeps the request in its tag and sends clicks
 * to the inherited onClick.
 */
package com.brirelor.wakiex.presentation.ui.adapter.talk

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.talk.UserTalkRequestItemView

class UserTalkRequestAdapter(recyclerView: RecyclerView)
    : EndlessRecyclerAdapter<TalkRequest, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Compared against each request's id whenever a row binds.
     */
    private var checkedItemId: String? = null

    override fun getHeaderViewCount(rawPosition: Int): Int = 0
    override fun getFooterViewCount(rawPosition: Int): Int = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_user_talk_request
    }

    override fun onCreateViewHolder(parent: ViewGroup, rawViewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(rawViewType)
        return TalkRequestHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if no request exists at the position.
        val request = getItem(position)!!
        val isChecked = getItem(position)?.id == checkedItemId
        (holder as TalkRequestHolder).bindTalkRequest(request, isChecked)
        holder.itemView.setOnClickListener(::onClick)
    }

    fun getRequestForPosition(requestPosition: Int): TalkRequest? {
        return getItem(requestPosition)
    }

    fun getOnlineRequestsCount(): Int {
        // Counts the requests whose status is available for a call, and gives 0 when items is
        // null.
        return items?.count { it.status.isAvailableForCall } ?: 0
    }




    /**
     * Only stores the id. Rows show the new checked state the next time they are bound.
     */
    fun setCheckedItemId(checkedItemId: String?) {
        this.checkedItemId = checkedItemId
    }





    private inner class TalkRequestHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        fun bindTalkRequest(request: TalkRequest, isSelected: Boolean) {
            // The row layout's root must be a UserTalkRequestItemView, or this cast throws.
            val itemView = itemView as UserTalkRequestItemView
            itemView.bind(request, isSelected)
            itemView.tag = request
        }

    }

}
