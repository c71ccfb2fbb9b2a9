/*
 * Shows a paged list of gifts with up to three optional rows above it and an optional gift-request
 * row after it. The rows above are a fixed header layout, a start-chat hint for a user and a
 * wishlist row. The header and footer counts feed EndlessRecyclerAdapter, and
 * getItemViewTypeInternal derives each row's type from the same flags. The order header, hint,
 * wishlist, gifts, request row must therefore stay consistent across the count, type and notify
 * code. None of the extra rows exist while the gift list is empty, and each flag setter notifies
 * only the affected position.
 */
package com.brirelor.wakiex.presentation.ui.adapter.gifts

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.UserWishlist
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftChooserWishlistItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftView

class GiftsAdapter(
        recyclerView: RecyclerView,
        @LayoutRes private val headerLayout: Int? = null
) : EndlessRecyclerAdapter<Gift, RecyclerView.ViewHolder>(recyclerView) {
    private val context: Context = recyclerView.context

    /**
     * Price display affects gift cells and the wishlist row, so every row is redrawn.
     */
    var shouldShowPrice: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var isHeaderContentVisible: Boolean = false
        set(value) {
            // Reads the old value before assigning, and rebinds position 0 only when the value
            // changes and at least one header row is shown.
            val oldValue = isHeaderContentVisible
            field = value
            if (oldValue != value && getHeaderViewCount(getEntityItemCount()) > 0) {
                notifyItemChanged(0)
            }
        }

    var giftRequestAvailable: Boolean = false
        set(value) {
            val oldValue = field
            field = value
            // The request row sits right after the last gift: with a header layout, a hint, a
            // wishlist and 10 gifts it is position 3 + 10 = 13. Nothing is notified while the list
            // is empty, because the footer count is zero then either way.
            if (oldValue != value && getEntityItemCount() > 0) {
                if (value) {
                    notifyItemInserted(getHeaderViewCount(getEntityItemCount()) + getEntityItemCount())
                } else {
                    notifyItemRemoved(getHeaderViewCount(getEntityItemCount()) + getEntityItemCount())
                }

            }
        }

    var userWishlist: UserWishlist? = null
        set(value) {
            val oldValue = field
            field = value

            if (getEntityItemCount() > 0) {
                // The wishlist is always the last header row, so with a header layout and a hint
                // present its index is 2.
                val index = getHeaderViewCount(getEntityItemCount()) - 1

                if (oldValue == null && value != null) {
                    notifyItemInserted(index)
                } else if (oldValue != null && value == null) {
                    // The header count already excludes the removed wishlist row.
                    notifyItemRemoved(index + 1)
                } else if (value != null) {
                    notifyItemChanged(index)
                }
            }
        }

    var userToStartChat: User? = null
        set(value) {
            val oldValue = field
            field = value

            if (getEntityItemCount() > 0) {
                // The hint comes directly after the header layout if there is one; otherwise it is
                // first.
                val index = if (headerLayout != null) 1 else 0

                if (oldValue == null && value != null) {
                    notifyItemInserted(index)
                } else if (oldValue != null && value == null) {
                    notifyItemRemoved(index)
                } else if (value != null) {
                    notifyItemChanged(index)
                }
            }
        }

    var wishedGiftClicked: ((Gift) -> Unit)? = null
    var giftRequestClicked: (() -> Unit)? = null

    override fun getHeaderViewCount(itemCount: Int): Int {
        // Each extra row counts only while there is at least one gift.
        return (if (itemCount > 0 && headerLayout != null) 1 else 0) +  //header
                (if (itemCount > 0 && userToStartChat != null) 1 else 0) + //start chat hint
                (if (itemCount > 0 && userWishlist != null) 1 else 0) //wishlist
    }

    override fun getFooterViewCount(itemCount: Int): Int {
        return if (itemCount > 0 && giftRequestAvailable) 1 else 0
    }

    override fun getItemViewTypeInternal(position: Int): Int {

        // Checked in row order, and any position not claimed by an extra row is a gift cell. For
        // example, with no header layout, a hint and a wishlist, position 0 is the hint, 1 is the
        // wishlist and 2 is the first gift.
        if (headerLayout != null && position == 0) {
            return headerLayout!!
        } else if (userToStartChat != null && position == if (headerLayout != null) 1 else 0) {
            return R.layout.list_item_gift_chooser_start_chat_hint
        } else if (userWishlist != null && position == getHeaderViewCount(getEntityItemCount()) - 1) {
            return R.layout.list_item_gift_chooser_wishlist
        } else if (getFooterViewCount(getEntityItemCount()) > 0
                && position == getHeaderViewCount(getEntityItemCount()) + getEntityItemCount()
        ) {
            return R.layout.list_item_gift_request
        } else {
            return R.layout.list_item_gift
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout id, so it is inflated directly and then matched to a holder.
        val view = parent.inflateChild<View>(viewType)
        if (headerLayout != null && viewType == headerLayout) {
            return HeaderViewHolder(view)
        } else if (viewType == R.layout.list_item_gift_chooser_start_chat_hint) {
            return StartChatHintViewHolder(view)
        } else if (viewType == R.layout.list_item_gift_chooser_wishlist) {
            return WishlistViewHolder(view)
        } else if (viewType == R.layout.list_item_gift_request) {
            return GiftRequestViewHolder(view)
        } else {
            return GiftViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The non-null assertions below hold because these view types are only produced while the
        // matching property is set.
        val viewType = getItemViewType(position)

        if (headerLayout != null && viewType == headerLayout) {
            (holder as HeaderViewHolder).setContentVisible(isHeaderContentVisible)
        } else if (viewType == R.layout.list_item_gift_chooser_start_chat_hint) {
            (holder as StartChatHintViewHolder).bind(userToStartChat!!)
        } else if (viewType == R.layout.list_item_gift_chooser_wishlist) {
            (holder as WishlistViewHolder).bind()
        } else if (viewType == R.layout.list_item_gift_request) {
            (holder as GiftRequestViewHolder).setOnRequestClick(giftRequestClicked)
        } else {
            // A gift-typed position for which getItem returns null is treated as an inconsistent
            // state.
            val gift = getItem(position) ?: throw IllegalStateException()
            (holder as GiftViewHolder).bindGift(gift)
        }
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener { onClick(it) }
        }

        /**
         * Stores the bound gift in the view's tag, alongside the click listener set once in init.
         */
        fun bindGift(gift: Gift) {
            (itemView as GiftView).bind(gift, shouldShowPrice, false)
            itemView.tag = gift
        }
    }

    inner class GiftRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setOnRequestClick(onRequestClick: (() -> Unit)?) {
            (itemView as GiftRequestItemView).giftRequestClicked = onRequestClick
        }
    }

    inner class StartChatHintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(user: User) {
            // Genders other than male and female use the neutral template.
            val template = when (user.gender) {
                Gender.MALE -> R.string.gift_chooser_start_chat_hint_male
                Gender.FEMALE -> R.string.gift_chooser_start_chat_hint_female
                else -> R.string.gift_chooser_start_chat_hint_other
            }
            (itemView as TextView).text = user.expandTemplateWithFormattedName(context, template)
        }
    }

    inner class WishlistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The click callback is reassigned on each bind, so later changes to wishedGiftClicked
         * reach recycled rows.
         */
        fun bind() {
            (itemView as GiftChooserWishlistItemView).onGiftClick = wishedGiftClicked
            (itemView as GiftChooserWishlistItemView).bind(userWishlist!!, shouldShowPrice)
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun setContentVisible(visible: Boolean) {
            // INVISIBLE rather than GONE keeps the header's space, so rows below do not move when
            // it toggles.
            itemView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
    }
}
