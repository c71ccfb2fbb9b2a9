/*
 * Shows recent topics as a carousel of plain text rows, with one layout and no header or footer
 * rows. The inflated layout's root must itself be a TextView, because the holder casts itemView.
 * It writes the topic title into that view through LinkTextFormatter.decodeLinks, with false as
 * the second argument.
 */
package com.brirelor.wakiex.presentation.ui.adapter.topic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

class RecentCarouselTopicsAdapter(recyclerView: RecyclerView)
    : EndlessRecyclerAdapter<Topic, RecyclerView.ViewHolder>(recyclerView) {

    override fun getHeaderViewCount(rawPosition: Int) = 0
    override fun getFooterViewCount(rawPosition: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_carousel_recent_topic_simple
    }

    override fun onCreateViewHolder(parent: ViewGroup, rawViewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(rawViewType)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws when no topic exists at the position. bindTopic also throws when the topic has no
        // title.
        val topic = getItem(position)!!
        (holder as Holder).bindTopic(topic)
    }





    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTopic(topic: Topic) {
            (itemView as TextView).text = LinkTextFormatter.decodeLinks(topic.title!!, false)
            // The listener and the tag are rewritten on each bind, so a recycled row always holds
            // its current topic.
            itemView.setOnClickListener(::onClick)
            itemView.tag = topic
        }

    }

}
