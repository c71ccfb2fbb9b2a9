/*
 * Shows a fixed header view followed by one grid cell per gift candidate, and passes each cell's
 * checked-state changes to the callback given at construction. Adapter position 0 is always the
 * header and position n maps to candidates[n - 1], so the item count is the candidate count plus
 * one.
 */
package com.brirelor.wakiex.presentation.ui.adapter.gifts

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftCandidateListItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.MultisendGiftHeaderItemView

class CandidatesForGiftAdapter(private val headerView: MultisendGiftHeaderItemView,
                               private val checkedStateChanged: (View, CandidateForGift, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var candidates: List<CandidateForGift> = emptyList()

    /**
     * Replaces the whole list. A change from empty to filled is reported as an insert after the
     * header, while any change from a non-empty list redraws everything.
     */
    fun setCandidates(value: List<CandidateForGift>) {
        val oldCount = candidates.size
        this.candidates = value

        if (oldCount > 0) {
            notifyDataSetChanged()
        } else {
            //count not include header
            notifyItemRangeInserted(1, value.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder = when (viewType) {
            R.layout.grid_item_miltisend_gift_user -> {
                UserGridItemViewHolder(parent.inflateChild(R.layout.grid_item_miltisend_gift_user))
            }
            R.layout.list_item_multisend_gift_header -> {
                // The same header view instance is reused rather than inflated, so it can back
                // only one holder.
                HeaderViewHolder(headerView)
            }
            else -> throw IllegalArgumentException()
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return 1 + candidates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val itemView = getItemViewType(position)

        // Subtracts one for the header, so position 3 binds candidates[2].
        if (itemView == R.layout.grid_item_miltisend_gift_user) {
            (holder as UserGridItemViewHolder).bindCandidate(candidates.get(position - 1))
        }
    }

    /**
     * Layout resource ids double as view types, which onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int {

        if (position == 0) {
            return R.layout.list_item_multisend_gift_header
        }

        return R.layout.grid_item_miltisend_gift_user
    }

    private inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private inner class UserGridItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The callback is attached once per holder, not on each bind, since it is the same for
         * every candidate.
         */
        init {
            (itemView as MultisendGiftCandidateListItemView).onCheckedStateChanged = checkedStateChanged
        }

        fun bindCandidate(candidateForGift: CandidateForGift) {
            (itemView as MultisendGiftCandidateListItemView).bind(candidateForGift)
        }
    }

    companion object {
    }
}
