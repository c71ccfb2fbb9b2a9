/*
 * Lists suggested clubs, with an optional header at position 0, club rows, and a create-club
 * button as the last row once keepAppending is false. getItemViewTypeInternal picks a layout id
 * per position, and onCreateViewHolder turns that id into the matching holder class. Only club
 * rows are bound per position; the header and button are static, except that the button's click
 * calls createClubClicked. Each club holder registers its view's listener with the shared
 * NimbusAnimator when it is created. setShortHeader switches the header between its short and full
 * layouts.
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
import com.brirelor.wakiex.presentation.ui.widget.club.SuggestedClubItemView

class SuggestedClubsAdapter(
        recyclerView: RecyclerView,
        private val nimbusAnimator: NimbusAnimator,
        private val createClubClicked: (() -> Unit)?,
) : EndlessRecyclerAdapter<ClubItemExtended, RecyclerView.ViewHolder>(recyclerView) {

    private var isShortHeader = true

    /**
     * Only a real change to the flag rebinds position 0. For example, going from true to false
     * with 5 items notifies item 0, which then reports the full header layout. Setting the same
     * value again does nothing.
     */
    fun setShortHeader(shortHeader: Boolean) {
        val changed = shortHeader != isShortHeader
        isShortHeader = shortHeader
        if (changed && itemCount > 0) {
            notifyItemChanged(0)
        }
    }

    /**
     * The header count is asked with the entity count as its position. With 0 entities the header
     * is 0 and the result is false; with 3 entities the header is 1 and the result is true.
     */
    fun hasItemsOrHeader(): Boolean {
        return getEntityItemCount() + getHeaderViewCount(getEntityItemCount()) > 0
    }

    override fun getFooterViewCount(position: Int): Int {
        // One footer slot, the create button, appears only after keepAppending becomes false.
        return if (keepAppending) 0 else 1
    }

    /**
     * Any positive argument gives one header; zero or negative gives none. Callers here pass the
     * entity count, so the header shows only when there are clubs.
     */
    override fun getHeaderViewCount(position: Int): Int {
        return if (position > 0) 1 else 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {
        return when {
            // The header branch is checked first, so if position 0 is also the last position while
            // the header exists, the header wins over the button.
            position == 0 && getHeaderViewCount(getEntityItemCount()) > 0 -> {
                if (isShortHeader) R.layout.list_item_suggested_clubs_header_short else R.layout.list_item_suggested_clubs_header
            }
            // The last position becomes the create button only when keepAppending is false; every
            // other position falls through to a club row.
            position == itemCount - 1 && !keepAppending -> R.layout.list_item_card_create_button
            else -> R.layout.list_item_suggested_club
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(typeView)
        return when (typeView) {
            R.layout.list_item_suggested_club -> SuggestedClubViewHolder(view)
            R.layout.list_item_card_create_button -> ButtonViewHolder(view)
            else -> SimpleHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == R.layout.list_item_suggested_club) {
            // This throws IllegalStateException, with no message, when a club row has no item at
            // its position.
            val item = getItem(position) ?: throw IllegalStateException()
            (holder as SuggestedClubViewHolder).bindClubItemExtended(item)
        }
    }

    private inner class SuggestedClubViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is added once per created holder, not on each bind, so the animator
            // reaches every club view that was ever created.
            nimbusAnimator.addListener((itemView as SuggestedClubItemView).nimbusAnimatorListener)
        }

        fun bindClubItemExtended(club: ClubItemExtended) {
            (itemView as SuggestedClubItemView).bindClubItemExtended(club)
            itemView.setTag(club)
            // The click listener is reassigned on every bind and forwards to the base class
            // onClick.
            itemView.setOnClickListener { view -> onClick(view) }
        }

    }

    inner class ButtonViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        init {
            view.setOnClickListener {
                // When createClubClicked is null, tapping the button does nothing.
                createClubClicked?.invoke()
            }
        }

    }

    /**
     * Holds both header layouts, which are never bound.
     */
    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)

}
