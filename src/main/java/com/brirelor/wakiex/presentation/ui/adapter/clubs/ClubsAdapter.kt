/*
 * Lists clubs from EndlessRecyclerAdapter and, once keepAppending is false, adds one trailing
 * button row for creating a club. View types are layout ids. getItemViewTypeInternal gives the
 * button layout to the last position only after appending stops, and onKeepAppendingValueChanged
 * sends the matching insert or remove notice. Club rows forward clicks to the base onClick and
 * register their view with the shared NimbusAnimator when created.
 */
package com.brirelor.wakiex.presentation.ui.adapter.clubs

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.club.ClubItemView

class ClubsAdapter(
        recyclerView: RecyclerView,
        private val nimbusAnimator: NimbusAnimator,
        private val createClubClicked: (() -> Unit)?
) : EndlessRecyclerAdapter<ClubItemExtended, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * One footer, the create button, exists only while keepAppending is false.
     */
    override fun getFooterViewCount(pureItemCount: Int) = if (keepAppending) 0 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Only club rows need binding; button and plain holders keep what they received at
            // creation.
            R.layout.list_item_club -> {
                (holder as ClubViewHolder).bind(getItem(position)!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val child = parent.inflateChild<View>(viewType)
        return when (viewType) {
            R.layout.list_item_club -> ClubViewHolder(child)
            R.layout.list_item_card_create_button -> ButtonViewHolder(child)
            else -> SimpleViewHolder(child)
        }
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        // Example: with the button shown and itemCount 4, position 3 is the button and positions 0
        // to 2 are clubs; while appending, position 3 is a club too.
        val lastIndex = itemCount - 1
        return when (position) {
            lastIndex -> if (keepAppending) R.layout.list_item_club else R.layout.list_item_card_create_button
            else -> R.layout.list_item_club
        }
    }

    override fun getHeaderViewCount(pureItemCount: Int) = 0

    override fun onKeepAppendingValueChanged(keepAppending: Boolean) {
        if (keepAppending) {
            // Removal uses the position just past the current count, and insertion uses the last
            // position, which is the slot where getItemViewTypeInternal places the button.
            notifyItemRemoved(itemCount)
        } else {
            notifyItemInserted(itemCount - 1)
        }
    }


    inner class ClubViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs once per created holder, so the click handler and animator listener stay with the
         * view across rebinds.
         */
        init {
            itemView.setOnClickListener { onClick(it) }
            nimbusAnimator.addListener((itemView as ClubItemView).nimbusAnimatorListener)
        }

        fun bind(club: ClubItemExtended) {
            (itemView as ClubItemView).bindItem(club, false, false)
            // Reset on each bind so a recycled view carries the club it currently shows.
            itemView.tag = club
        }
    }

    inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If no callback was given, taps on the button do nothing.
         */
        init {
            itemView.setOnClickListener { createClubClicked?.invoke() }
        }
    }

    inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
