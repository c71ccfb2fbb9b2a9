/*
 * Adapts feed cards for an endless-scrolling RecyclerView, using a layout resource id per card as
 * the view type. onCreateViewHolder inflates that layout and, for views implementing
 * IFeedItemView, attaches the card actions listener and calls init with profile and dividerInfo.
 * Those lateinit fields must be set before the first view holder is created. onBindViewHolder then
 * passes the card to the view and stores it as the view's tag.
 */
package com.brirelor.wakiex.presentation.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener

class FeedAdapter(recyclerView: RecyclerView,
                           private val feedCardActionsListener: FeedCardActionsListener,
                           private val canShowClubInfo: Boolean) :
        EndlessRecyclerAdapter<Card<*>, FeedAdapter.ViewHolder>(recyclerView) {

    lateinit var profile: Profile
    lateinit var dividerInfo: IFeedItemView.DividerInfo

    override fun getItemViewTypeInternal(position: Int): Int {
        // A missing item at this position throws instead of producing a view type.
        val card = getItem(position) as Card<*>? ?: throw IllegalAccessException()

        return when (card.contentType!!) {
            // Topic cards split into two layouts by whether the user topic allows giver calls; the
            // cast assumes TOPIC cards carry Topic content.
            FeedContentType.TOPIC -> when ((card.content as Topic).userTopic!!.isGiverCallAllowed) {
                true -> R.layout.list_item_feed_topic_active
                false -> R.layout.list_item_feed_topic_normal
            }
            FeedContentType.SYSTEM_QUESTION -> R.layout.list_item_feed_system_question
            FeedContentType.FEED_STATS -> R.layout.list_item_feed_stats
        }
    }

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    /**
     * Stable IDs come from the hash of the card id, so equal ids give equal item IDs; a null card
     * or id falls back to the base implementation.
     */
    override fun getItemId(position: Int): Long {
        val card = getItem(position) as Card<*>?
        return card?.id?.hashCode()?.toLong() ?: super.getItemId(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is itself a layout resource id, so it can be inflated directly.
        val view = parent.inflateChild<View>(viewType)
        view.setOnClickListener { onClick(it) }

        if (view is IFeedItemView) {
            view.setActionsListener(feedCardActionsListener)
            view.init(profile, dividerInfo, canShowClubInfo)
            view.setHasMenu(true)
            view.setOnLongClickListener { view.onLongClick() }
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val card = getItem(position) as Card<*>? ?: return
        (viewHolder.itemView as IFeedItemView).bindCard(card)
        viewHolder.itemView.tag = card
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
