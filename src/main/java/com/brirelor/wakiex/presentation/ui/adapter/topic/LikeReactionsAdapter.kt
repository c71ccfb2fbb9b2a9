/*
 * Shows like reactions one per row, with a single layout and no header or footer rows. Each row's
 * root view must be a LikeReactionItemView: the holder casts it, binds the reaction, stores the
 * reaction as the tag and routes clicks to the inherited onClick.
 */
package com.brirelor.wakiex.presentation.ui.adapter.topic

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionItemView

class LikeReactionsAdapter(recyclerView: RecyclerView)
    : EndlessRecyclerAdapter<LikeReaction, RecyclerView.ViewHolder>(recyclerView) {

    override fun getHeaderViewCount(rawPosition: Int) = 0

    override fun getFooterViewCount(rawPosition: Int) = 0

    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_like_reaction
    }

    override fun onCreateViewHolder(parent: ViewGroup, rawViewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(rawViewType)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position without an item leaves the holder as it was instead of throwing.
        val reaction = getItem(position) ?: return
        (holder as Holder).bind(reaction)
    }





    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener and the tag are reset on every bind, so a recycled view always carries its
         * current reaction.
         */
        fun bind(likeReaction: LikeReaction) {
            (itemView as LikeReactionItemView).bind(likeReaction)
            itemView.setOnClickListener(::onClick)
            itemView.tag = likeReaction
        }

    }

}
