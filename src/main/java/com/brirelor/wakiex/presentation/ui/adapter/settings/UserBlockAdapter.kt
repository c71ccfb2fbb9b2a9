/*
 * Lists blocked users under one header row; view types are layout ids, with the header layout at
 * position 0 and the blocked-user row everywhere else. Each row is a UserBlockView that gets the
 * shared UserBlockActionsListener and its UserBlock, which is also stored as the view's tag beside
 * the ::onClick click handler.
 */
package com.brirelor.wakiex.presentation.ui.adapter.settings

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserBlock
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView.UserBlockActionsListener

class UserBlockAdapter(
        recyclerView: RecyclerView,
        private val userBlockActionsListener: UserBlockActionsListener
) : EndlessRecyclerAdapter<UserBlock, RecyclerView.ViewHolder>(recyclerView) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateChild(viewType))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.list_item_blocked_user -> {
                // Setting handler and tag on each bind keeps a recycled row from pointing at the
                // user it showed before.
                holder.itemView.setOnClickListener(::onClick)
                holder.itemView.tag = getItem(position)
                val userBlockView = holder.itemView as UserBlockView
                userBlockView.userBlockActionsListener = userBlockActionsListener
                // Throws if no item exists for this position.
                userBlockView.bind(getItem(position)!!)
            }
        }
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun getHeaderViewCount(position: Int): Int {
        // One header is counted for positions after 0, matching getItemViewTypeInternal.
        return if (position > 0) 1 else 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return when (position) {
            0 -> R.layout.list_item_blocked_user_header
            else -> R.layout.list_item_blocked_user
        }
    }

    private class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
