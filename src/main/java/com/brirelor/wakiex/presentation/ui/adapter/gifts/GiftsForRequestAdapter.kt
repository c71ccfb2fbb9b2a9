/*
 * Shows gifts with no header or footer rows and marks one of them as selected. Setting
 * selectedGift refreshes the rows of both the new and the previous selection. Each holder then
 * compares ids during binding to draw the selected state.
 */
package com.brirelor.wakiex.presentation.ui.adapter.gifts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftForRequestView

class GiftsForRequestAdapter(
        recyclerView: RecyclerView,
        @LayoutRes private val headerLayout: Int? = null
) : EndlessRecyclerAdapter<Gift, RecyclerView.ViewHolder>(recyclerView) {
    private val context: Context = recyclerView.context

    var selectedGift: Gift? = null
        set(value: Gift?) {
            val oldValue = field
            field = value

            // Gifts are matched by id, so a different instance of the same gift still finds its
            // row. A gift not present in items, or null items, notifies nothing. The index is
            // within items, so it goes through notifyEntityItemChanged.
            value?.let { newSelectedGift ->
                items
                        ?.indexOfFirst { it.id == newSelectedGift.id }
                        ?.takeIf { it >= 0 }
                        ?.also { notifyEntityItemChanged(it) }
            }

            // The old row is refreshed too so that its selected mark clears. Reselecting the same
            // gift notifies that row twice.
            oldValue?.let { previousSelectedGift ->
                items
                        ?.indexOfFirst { it.id == previousSelectedGift.id }
                        ?.takeIf { it >= 0 }
                        ?.also { notifyEntityItemChanged(it) }
            }
        }

    override fun getHeaderViewCount(itemCount: Int): Int {
        return 0
    }

    override fun getFooterViewCount(itemCount: Int): Int {
        return 0
    }

    /**
     * There is a single view type, the layout id itself, which onCreateViewHolder inflates
     * directly.
     */
    override fun getItemViewTypeInternal(position: Int): Int {
        return R.layout.list_item_gift_for_request
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateChild<View>(viewType)
        return GiftViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gift = getItem(position) ?: throw IllegalStateException()
        (holder as GiftViewHolder).bindGift(gift)
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { onClick(it) }
        }

        /**
         * Selection is decided by id at bind time, so a row rebound for any reason shows the
         * current selection.
         */
        fun bindGift(gift: Gift) {
            (itemView as GiftForRequestView).bind(gift, gift.id == selectedGift?.id)
            itemView.tag = gift
        }
    }
}
