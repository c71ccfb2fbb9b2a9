/*
 * Builds a profile screen list on EndlessRecyclerAdapter: one profile header view, an optional
 * wishlist row, then the received gifts as rows. setUserGiftsInfo supplies the gift list.
 * setGiftsEnabled shows or hides the wishlist and gift rows together, and both setters rebind
 * everything. getItemViewTypeInternal picks a layout id for each position, onCreateViewHolder
 * turns that id back into a holder type, and onBindViewHolder fills each holder by its type.
 */
package com.brirelor.wakiex.presentation.ui.adapter.gifts

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.gifts.UserGiftView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileGeneralView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileWishlistItemView

class UserGiftsAdapter(
        recyclerView: RecyclerView,
        private val profileGeneralView: ProfileGeneralView,
) : EndlessRecyclerAdapter<UserGift, RecyclerView.ViewHolder>(recyclerView) {

    /**
     * Each wishlist row receives this at bind time, so a new value reaches a row only when that
     * row is rebound.
     */
    var onWishedGiftClick: ((Gift) -> Unit)? = null
    var isOwnProfile: Boolean = false

    private var userGiftsInfo: UserGiftsInfo? = null
    private var fullUser: FullUser? = null

    private var isGiftsEnabled: Boolean = true

    fun setGiftsEnabled(enabled: Boolean) {
        // Gifts are never shown for a deleted user
        val newValue = enabled && fullUser?.isDeleted != true
        // Rebinds only when the effective value changes, so calls that give the same result do no
        // work.
        if (isGiftsEnabled != newValue) {
            isGiftsEnabled = newValue
            notifyDataSetChanged()
        }
    }

    fun setUserGiftsInfo(userGiftsInfo: UserGiftsInfo?) {
        this.userGiftsInfo = userGiftsInfo
        // A null argument clears the stored info but keeps the previously set items; the rebind
        // still happens.
        userGiftsInfo?.let { items = it.receivedUserGifts.gifts }
        notifyDataSetChanged()
    }

    /**
     * When gifts are disabled, no gift rows are reported even if items is not empty.
     */
    override fun getEntityItemCount(): Int {
        if (!isGiftsEnabled) return 0
        return items?.count() ?: 0
    }

    override fun getItemViewTypeInternal(position: Int): Int = when (position) {
        0 -> R.layout.profile_general
        // When gifts are enabled, position 1 is the wishlist row and gifts follow it; otherwise
        // gifts come straight after the header.
        1 -> if (isGiftsEnabled) R.layout.list_item_profile_wishlist else R.layout.list_item_user_gift
        else -> R.layout.list_item_user_gift
    }

    override fun getHeaderViewCount(position: Int): Int {
        // This must agree with getItemViewTypeInternal: two leading rows (header and wishlist)
        // when enabled, one when disabled.
        return if (!isGiftsEnabled) 1 else 2
    }

    override fun getFooterViewCount(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every header holder wraps the same profileGeneralView passed to the constructor
            // instead of inflating a new view.
            R.layout.profile_general -> HeaderViewHolder(profileGeneralView)
            R.layout.list_item_user_gift -> GiftViewHolder(parent.inflateChild(viewType))
            R.layout.list_item_profile_wishlist -> WishlistViewHolder(parent.inflateChild(viewType))
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header needs no binding, and a gift row with no item at its position fails at once.
        if (holder is GiftViewHolder) holder.bindUserGift(getItem(position) ?: throw IllegalStateException())
        if (holder is WishlistViewHolder) holder.bind()
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener(this@UserGiftsAdapter::onClick)
        }

        fun bindUserGift(userGift: UserGift) {
            (itemView as UserGiftView).bind(userGift)
            // The bound gift is stored on the view's tag, and that same view is what the click
            // listener passes to onClick.
            itemView.tag = userGift
        }
    }

    inner class WishlistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            (itemView as ProfileWishlistItemView).onGiftClick = onWishedGiftClick
        }
    }

}
