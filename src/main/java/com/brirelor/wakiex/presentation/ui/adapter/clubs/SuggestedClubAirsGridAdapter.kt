/*
 * Grid counterpart of the suggested airs list, showing the same ClubItemExtended items.
 * onCreateViewHolder picks the holder class from the view type. The air layout gets
 * SuggestedAirViewHolder, which wires click forwarding, full-width layout params and the action
 * callback once in init. Any other type gets a plain holder that is never bound. Binding passes
 * the club and the current airState to the view and tags the view with the club.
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

class SuggestedClubAirsGridAdapter(
        recyclerView: RecyclerView,
        private val airActionButtonClicked: (ClubItem) -> Unit,
) : EndlessRecyclerAdapter<ClubItemExtended, RecyclerView.ViewHolder>(recyclerView) {

    companion object

    /**
     * airState is read at bind time only, so rows reflect a new value only after they are rebound.
     */
    var airState: DiscoveryAirState = DiscoveryAirState.Disconnected

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(typeView)

        // Any view type other than the air layout gets a holder without listeners, callback or
        // binding.
        return when (typeView) {
            R.layout.grid_item_suggested_air -> SuggestedAirViewHolder(view)
            else -> SimpleViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions whose reported type is not the air layout are left untouched. For air rows, a
        // null item throws at the !!.
        if (getItemViewType(position) == R.layout.grid_item_suggested_air) {
            (holder as SuggestedAirViewHolder).bind(getItem(position)!!, airState)
        }
    }

    override fun getItemViewTypeInternal(position: Int): Int = R.layout.grid_item_suggested_air

    override fun getHeaderViewCount(position: Int) = 0

    override fun getFooterViewCount(position: Int) = 0

    inner class SuggestedAirViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener { v -> onClick(v) }
            // Mutates the inflated view's existing layout params so each item fills the full width
            // of its grid cell.
            itemView.layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
            (itemView as SuggestedClubAirItemView).airActionButtonClicked = airActionButtonClicked
        }

        fun bind(club: ClubItemExtended, airState: DiscoveryAirState) {
            (itemView as SuggestedClubAirItemView).bind(club, airState)
            // The tag is overwritten on each bind, so a recycled view carries the club it shows
            // now.
            itemView.setTag(club)
        }

    }

    /**
     * Holds a view for types the adapter does not bind.
     */
    inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
