/*
 * Shows topic participants one per row, with one layout and no header or footer rows. The holder
 * is an empty wrapper, and binding works directly on the root view, which must be a
 * TopicParticipantItemView. Each bind sets the row's click listener to the inherited onClick and
 * its tag to the participant.
 */
package com.brirelor.wakiex.presentation.ui.adapter.topic

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicParticipantItemView

class TopicParticipantsAdapter(recyclerView: RecyclerView)
    : EndlessRecyclerAdapter<TopicParticipant, RecyclerView.ViewHolder>(recyclerView) {

    override fun getHeaderViewCount(rawPosition: Int) = 0

    override fun getFooterViewCount(rawPosition: Int) = 0

    override fun getItemViewTypeInternal(position: Int) = R.layout.list_item_topic_participant

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(parent.inflateChild(viewType))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, rawPosition: Int) {
        // Only the participant layout is bound; any other view type would be left unbound.
        when (getItemViewType(rawPosition)) {
            R.layout.list_item_topic_participant -> {
                holder.itemView.setOnClickListener(::onClick)
                // The item is looked up twice. The second lookup throws if the position has no
                // participant.
                holder.itemView.tag = getItem(rawPosition)
                (holder.itemView as TopicParticipantItemView).bindParticipant(getItem(rawPosition)!!)
            }
        }
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
