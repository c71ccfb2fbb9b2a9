/*
 * Endless-scrolling list of users with no header or footer rows and one item layout. Each row is a
 * LikerItemView bound to its user, and the user is also stored as the view tag while clicks are
 * passed to the base class onClick.
 */
package com.brirelor.wakiex.presentation.ui.adapter.mark

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.mark.LikerItemView

class LikersAdapter(recyclerView: RecyclerView) : EndlessRecyclerAdapter<User, RecyclerView.ViewHolder>(recyclerView) {

    override fun getHeaderViewCount(position: Int): Int = 0

    override fun getFooterViewCount(position: Int): Int = 0

    override fun getItemViewTypeInternal(position: Int): Int = R.layout.list_item_liker

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_liker -> {
                // The listener and tag are reset on every bind, so a recycled view carries the
                // user it currently shows rather than an earlier one.
                holder.itemView.setOnClickListener(::onClick)
                holder.itemView.tag = getItem(position)

                val view = holder.itemView as LikerItemView
                view.bindUser(getItem(position)!!)
            }
        }
    }

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
