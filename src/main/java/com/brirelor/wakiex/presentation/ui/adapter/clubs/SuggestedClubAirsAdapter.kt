/*
 * Shows suggested club airs, with every row a SuggestedClubAirItemView inflated from one layout.
 * Each view gets its click and action-button wiring once, at creation. Each bind pushes the item
 * together with the adapter's current airState. Changing airState does not redraw rows; a new
 * value only appears on rows that are bound again afterwards.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.SuggestedClubAirItemView

class SuggestedClubAirsAdapter(
        recyclerView: RecyclerView,
        private val airActionButtonClicked: (ClubItem) -> Unit,
) : EndlessRecyclerAdapter<ClubItemExtended, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * This is read on every onBindViewHolder call and starts as Disconnected until the owner
     * assigns a new state.
     */
    var airState: DiscoveryAirState = DiscoveryAirState.Disconnected

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): RecyclerView.ViewHolder {
        // The unchecked cast throws ClassCastException if the layout root is not a
        // SuggestedClubAirItemView.
        val view = parent.inflateChild(typeView) as SuggestedClubAirItemView
        view.setOnClickListener { v -> onClick(v) }
        // The callback is set once per created view and stays in place across every later rebind
        // of that view.
        view.airActionButtonClicked = airActionButtonClicked
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The !! throws NullPointerException when getItem returns null for this position.
        val item = getItem(position)!!
        val view = holder.itemView as SuggestedClubAirItemView
        view.bind(item, airState)
        // getItem is called again here, and the tag ends up holding the item that was just bound.
        holder.itemView.setTag(getItem(position))
    }

    override fun getItemViewTypeInternal(position: Int) = R.layout.grid_item_suggested_air

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
