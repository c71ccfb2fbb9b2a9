/*
 * Supplies a horizontal list with one card per topic of the current promo card, followed by a
 * single trailing card that shows avatars. The item count, view types and binding all read the one
 * card property, and setting that property refreshes the list. Taps go back through the two
 * constructor callbacks, together with the card held at the moment of the tap.
 */
package com.brirelor.wakiex.presentation.ui.adapter.feed

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoOthersCardItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoTopicCardItemView

class FeedCarouselPromoCardAdapter(
        private val topicCardClicked: (Card<CarouselPromoContent>, Topic) -> Unit,
        private val viewAllCarouselUsersClicked: (Card<CarouselPromoContent>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var card: Card<CarouselPromoContent>? = null
        set(value) {
            val oldValue = field
            field = value

            // Any change of card triggers a full refresh, including a new card with the same id
            // but different topics or avatars.
            if (oldValue != value) {
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int {
        // Counts the topics plus one trailing others card, so 3 topics give 4 items and a null
        // card gives 0.
        return (card?.content?.topics?.size ?: 0) + if (card != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Topic cards come first and the others card is last, so with 3 topics positions 0 to 2
        // are topic cards and position 3 is the others card.
        return if (position < (card?.content?.topics?.size ?: 0)) {
            // The layout resource id doubles as the view type, which lets onCreateViewHolder
            // inflate viewType directly.
            R.layout.list_item_carousel_promo_topic_card
        } else {
            R.layout.list_item_carousel_promo_others_card
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_carousel_promo_topic_card -> TopicViewHolder(parent.inflateChild(viewType))
            R.layout.list_item_carousel_promo_others_card -> MoreViewHolder(parent.inflateChild(viewType))
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Topics fill the first positions, so the position indexes straight into the topics
            // list.
            R.layout.list_item_carousel_promo_topic_card -> (holder as TopicViewHolder).bind(card!!.content!!.topics[position])
            // Null avatar entries are dropped before they reach the view.
            R.layout.list_item_carousel_promo_others_card -> (holder as MoreViewHolder).bind(card!!.content!!.avatars.filterNotNull())
        }
    }

    private inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(topic: Topic) {
            (itemView as CarouselPromoTopicCardItemView).bindTopic(topic)
            // The listener reads card when tapped, not when bound, because the inner holder sees
            // the adapter's current property.
            itemView.setOnClickListener { topicCardClicked.invoke(card!!, topic) }
        }
    }

    private inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(avatars: List<String>) {
            (itemView as CarouselPromoOthersCardItemView).setAvatars(avatars)
            // As with topic cards, this passes the card held at tap time.
            itemView.setOnClickListener { viewAllCarouselUsersClicked.invoke(card!!) }
        }
    }
}
