/*
 * Shows a user's profile clubs in a RecyclerView, using a single row layout with no header or
 * footer. onCreateViewHolder inflates the view type as a layout id. If the view is a
 * ProfileClubItemView, it forwards clicks to the base class onClick. onBindViewHolder hands the
 * item to that view and stores it as the view's tag.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ProfileClubItem
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.ProfileClubItemView

class ProfileClubsAdapter(
        recyclerView: RecyclerView
) : EndlessRecyclerAdapter<ProfileClubItem, RecyclerView.ViewHolder>(recyclerView) {

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(typeView)

        // Only a ProfileClubItemView gets click forwarding; any other inflated view is left
        // without a listener.
        if (view is ProfileClubItemView) {
            view.setOnClickListener { v -> onClick(v) }
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position whose getItem result is null is skipped, so the view keeps whatever it showed
        // before.
        val item = getItem(position) ?: return
        // This cast throws ClassCastException if the row layout inflates to any other view class.
        val profileClubItemView = holder.itemView as ProfileClubItemView
        profileClubItemView.bind(item)
        // The tag is replaced on every bind, so a recycled view always carries its current item.
        holder.itemView.setTag(item)
    }

    /**
     * This id is both the view type and the layout that onCreateViewHolder inflates.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_profile_club
    }

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
