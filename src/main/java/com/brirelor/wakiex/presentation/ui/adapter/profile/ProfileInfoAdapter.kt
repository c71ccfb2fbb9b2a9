/*
 * Shows a user profile as a RecyclerView list whose rows depend on the load state, on whether the
 * adapter runs inside a card, on gift data and on whether the gift list is expanded. getItemCount
 * adds header, gift and footer counts, getItemViewType maps each position back to a row kind, and
 * onBindViewHolder fills that row, so all three must follow the same layout rules. View types are
 * layout resource ids, which onCreateViewHolder inflates, except for the base info and action
 * rows, which reuse the two views handed to the constructor. The setters for user, gift data and
 * state redraw everything, while expanding or collapsing gifts sends range notifications instead.
 */
package com.brirelor.wakiex.presentation.ui.adapter.profile

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.gifts.UserGiftView
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileAdditionalInfoView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileErrorView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExpandGiftsItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExtendedInfoView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileStatisticView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileWishlistItemView

/**
 * Callbacks are nullable and are handed to the row views when their holders are created. isInCard,
 * isEditable, isFakePrivate and canModerate are fixed for the adapter's life and shape both the
 * set of rows and those views.
 */
class ProfileInfoAdapter(
        private val profileBaseInfoView: ProfileBaseInfoView,
        private val profileActionsView: ProfileActionsView,
        private val isInCard: Boolean,
        private val isEditable: Boolean,
        private val isFakePrivate: Boolean,
        private val canModerate: Boolean,
        private val onEditAboutClick: (() -> Unit)?,
        private val onDistanceClick: (() -> Unit)?,
        private val onTopicsClick: (() -> Unit)?,
        private val onClubsClick: (() -> Unit)?,
        private val onFavesClick: (() -> Unit)?,
        private val onFavedClick: (() -> Unit)?,
        private val onRetryClick: (() -> Unit)?,
        private val onWishedGiftClick: ((Gift) -> Unit)?,
        private val onGiftClick: ((UserGift) -> Unit)?,
        private val onSeeAllGiftsClick: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only checked for null, in getItemCount: with no user and a state other than Loaded, the list
     * is empty.
     */
    private var user: User? = null
    /**
     * When non-null, adds the wishlist row, and its received gift list supplies the gift rows.
     */
    private var userGiftsInfo: UserGiftsInfo? = null
    /**
     * Read by the holders on every bind. Changing it does not notify, so rows show the new value
     * only when they are next bound.
     */
    var isOwnProfile: Boolean = false
    /**
     * Outside the card, false limits the gift rows to three.
     */
    private var isGiftListExpanded = false

    /**
     * Decides row 1 (loader, error or extended info) and whether most other rows exist. Every bind
     * that casts to Loaded relies on its row existing only in that state.
     */
    var fullProfileState: FullProfileState = FullProfileState.Loading
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Redraws the whole list: setting a non-null user while Loading or Error makes the base info
     * and status rows appear.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setUser(user: User?) {
        this.user = user
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUserGiftsInfo(userGiftsInfo: UserGiftsInfo?) {
        this.userGiftsInfo = userGiftsInfo
        notifyDataSetChanged()
    }

    /**
     * Called from the expand button row, which exists only outside the card with more than three
     * gifts, so getGiftViewCount() - 3 is at least one. Example with five gifts and five headers:
     * expanding marks the button at position 8 as changed, then inserts two gift rows at 8, moving
     * the button to 10. Collapsing removes positions 8 and 9, then rebinds the button, now back at
     * 8, so it shows its new state.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun setGiftListExpanded(isGiftListExpanded: Boolean) {
        this.isGiftListExpanded = isGiftListExpanded
        if (isGiftListExpanded) {
            notifyItemChanged(getHeaderCount() + 3)
            notifyItemRangeInserted(getHeaderCount() + 3, getGiftViewCount() - 3)
        } else {
            notifyItemRangeRemoved(getHeaderCount() + 3, getGiftViewCount() - 3)
            notifyItemChanged(getHeaderCount() + 3)
        }
    }

    /**
     * Zero when there is no gift data.
     */
    private fun getGiftViewCount(): Int = userGiftsInfo?.receivedUserGifts?.gifts?.size ?: 0

    /**
     * Example outside the card, Loaded, with five gifts and collapsed: 5 headers + 3 gifts + 2
     * footers (expand button, additional info) = 10 rows. Expanded, it is 12.
     */
    override fun getItemCount(): Int {
        if (user == null && fullProfileState !is FullProfileState.Loaded) return 0
        // Outside the card only the first three gifts are shown until the list is expanded
        return getHeaderCount() +
                (if (!isInCard) {
                    if (isGiftListExpanded) getGiftViewCount() else minOf(getGiftViewCount(), 3)
                } else 0) +
                getFooterCount()

    }

    /**
     * Base info and the loader/error/extended row are always present. Then come action buttons
     * (Loaded, not in card), statistic (Loaded) and wishlist (Loaded with gift data). Loaded
     * outside the card with gift data gives 5, and inside the card 4. Gift row i sits at position
     * getHeaderCount() + i.
     */
    private fun getHeaderCount(): Int {
        return 1 + 1 +
                (if (fullProfileState is FullProfileState.Loaded && !isInCard) 1 else 0) +
                (if (fullProfileState is FullProfileState.Loaded) 1 else 0) +
                (if (fullProfileState is FullProfileState.Loaded && userGiftsInfo != null) 1 else 0)
    }

    /**
     * In order below the gifts: expand button (outside the card, Loaded, more than three gifts),
     * additional info (Loaded), action buttons (Loaded, in card), and an empty spacer whenever in
     * card, even while loading.
     */
    private fun getFooterCount(): Int {
        return (if (!isInCard && fullProfileState is FullProfileState.Loaded && getGiftViewCount() > 3) 1 else 0) +
                (if (fullProfileState is FullProfileState.Loaded) 1 else 0) +
                (if (fullProfileState is FullProfileState.Loaded && isInCard) 1 else 0) +
                (if (isInCard) 1 else 0)
    }

    /**
     * Fixed header positions are tested first, then footers counted back from the end, and
     * anything left over is a gift row. Inside the card, Loaded with gift data, the 7 rows are
     * base info, extended info, statistic, wishlist, additional info (itemCount - 3), action
     * buttons (itemCount - 2) and empty space (itemCount - 1).
     */
    override fun getItemViewType(position: Int): Int {
        val itemCount: Int = getItemCount()

        if (position == 0) return VIEW_TYPE_BASE_INFO
        if (position == 1) {
            return when(fullProfileState) {
                is FullProfileState.Loading -> VIEW_TYPE_LOADER
                is FullProfileState.Error -> VIEW_TYPE_ERROR
                is FullProfileState.Loaded -> VIEW_TYPE_EXTENDED_INFO
            }
        }
        // Outside the card the action buttons sit directly under the extended info, and the
        // statistic follows at 3. In the card, the statistic takes position 2 and the buttons move
        // to the footer.
        if (position == 2
                && !isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_ACTION_BUTTONS
        }

        if (position == 2
                && isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_STATISTIC
        }
        if (position == 3
                && !isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_STATISTIC
        }

        if (position == 3
                && isInCard
                && userGiftsInfo != null
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_WISHLIST
        }

        if (position == 4
                && !isInCard
                && userGiftsInfo != null
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_WISHLIST
        }

        // Inside the card there are no gift rows, so these offsets from the end always land just
        // after the headers. Without gift data, the 6 rows put additional info at 3.
        if (position == itemCount - 3
                && isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_ADDITIOANAL_INFO
        }
        if (position == itemCount - 2
                && isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_ACTION_BUTTONS
        }
        // Outside the card, the expand button sits just above the additional info, which is always
        // the last row there when Loaded.
        if (position == itemCount - 2
                && !isInCard
                && fullProfileState is FullProfileState.Loaded
                && getGiftViewCount() > 3
        ) {
            return VIEW_TYPE_EXPAND_GIFTS
        }

        if (position == itemCount - 1
                && !isInCard
                && fullProfileState is FullProfileState.Loaded
        ) {
            return VIEW_TYPE_ADDITIOANAL_INFO
        }
        if (position == itemCount - 1
                && isInCard
        ) {
            return VIEW_TYPE_EMPTY_SPACE
        }

        // Reached only outside the card when Loaded. Outside the card, the Loading and Error lists
        // have just two rows, and both are handled above.
        return VIEW_TYPE_GIFT
    }

    /**
     * Base info and action rows wrap the constructor's single views instead of inflating new ones.
     * An unknown type raises IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_BASE_INFO -> BaseInfoViewHolder(profileBaseInfoView)
            VIEW_TYPE_EXTENDED_INFO -> ExpandedInfoViewHolder(parent.inflateChild(viewType) as ProfileExtendedInfoView)
            VIEW_TYPE_LOADER -> LoaderViewHolder(parent.inflateChild(viewType))
            VIEW_TYPE_ERROR -> ErrorViewHolder(parent.inflateChild(viewType) as ProfileErrorView)
            VIEW_TYPE_STATISTIC -> StatisticViewHolder(parent.inflateChild(viewType) as ProfileStatisticView)
            VIEW_TYPE_ACTION_BUTTONS -> ActionButtonsViewHolder(profileActionsView)
            VIEW_TYPE_WISHLIST -> WishlistViewHolder(parent.inflateChild(viewType) as ProfileWishlistItemView)
            VIEW_TYPE_GIFT -> GiftViewHolder(parent.inflateChild(viewType) as UserGiftView)
            VIEW_TYPE_ADDITIOANAL_INFO -> AdditionalInfoViewHolder(parent.inflateChild(viewType) as ProfileAdditionalInfoView)
            VIEW_TYPE_EMPTY_SPACE -> EmptySpaceViewHolder(parent.inflateChild(viewType))
            VIEW_TYPE_EXPAND_GIFTS -> ExpandGiftsButtonViewHolder(parent.inflateChild(viewType) as ProfileExpandGiftsItemView)
            else -> throw IllegalArgumentException()
        }

    }

    /**
     * Loader, error, base info, action and spacer rows need no binding, because their setup
     * happens once when the holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType: Int = getItemViewType(position)

        when(viewType) {
            VIEW_TYPE_EXTENDED_INFO -> {
                val baseHolder = holder as ExpandedInfoViewHolder

                val profileState = (fullProfileState as FullProfileState.Loaded)
                baseHolder.bind(profileState.fullUser)
            }
            VIEW_TYPE_STATISTIC -> {
                val statisticViewHolder = holder as StatisticViewHolder

                val profileState = (fullProfileState as FullProfileState.Loaded)
                statisticViewHolder.bind(profileState.fullUser)
            }
            VIEW_TYPE_WISHLIST -> {
                val wishlistViewHolder = holder as WishlistViewHolder
                // The !! holds because the wishlist type is returned only when gift data is
                // non-null.
                wishlistViewHolder.bind((fullProfileState as FullProfileState.Loaded).fullUser, userGiftsInfo!!)
            }
            VIEW_TYPE_GIFT -> {
                val giftViewHolder: GiftViewHolder = holder as GiftViewHolder
                // Gift positions start right after the headers, so subtracting getHeaderCount
                // gives the index into the received gift list. With five headers, position 6 binds
                // gift 1.
                giftViewHolder.bind(userGiftsInfo!!.receivedUserGifts.gifts[position - getHeaderCount()])

            }
            VIEW_TYPE_ADDITIOANAL_INFO -> {
                val additionalInfoViewHolder: AdditionalInfoViewHolder = holder as AdditionalInfoViewHolder
                additionalInfoViewHolder.bind((fullProfileState as FullProfileState.Loaded).fullUser)

            }
            VIEW_TYPE_EXPAND_GIFTS -> {
                val expandGiftsHolder = holder as ExpandGiftsButtonViewHolder
                expandGiftsHolder.bind(isGiftListExpanded)
            }
        }
    }

    private class BaseInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ErrorViewHolder(itemView: ProfileErrorView) : RecyclerView.ViewHolder(itemView) {

        init {
            // The retry callback is attached once per holder, since binding does nothing for error
            // rows.
            itemView.onRetryClick = onRetryClick
        }
    }

    private inner class StatisticViewHolder(itemView: ProfileStatisticView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.fakePrivate = isFakePrivate
            itemView.canModerate = canModerate
            itemView.onClubsClick = onClubsClick
            itemView.onFavedClick = onFavedClick
            itemView.onFavesClick = onFavesClick
            itemView.onTopicsClick = onTopicsClick
        }

        /**
         * ownProfile is set before updateStats on each bind because isOwnProfile can change
         * without a redraw.
         */
        fun bind(fullUser: FullUser) {
            (itemView as ProfileStatisticView).ownProfile = this@ProfileInfoAdapter.isOwnProfile
            (itemView as ProfileStatisticView).updateStats(fullUser)
        }
    }

    internal inner class ExpandedInfoViewHolder(itemView: ProfileExtendedInfoView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.editable = isEditable
            itemView.fakePrivate = isFakePrivate
            itemView.onEditAboutClick = onEditAboutClick
            itemView.onDistanceClick = onDistanceClick
            // Taps on the extended info toggle the rating hint on the shared base info view,
            // linking row 1 to row 0.
            itemView.onClick = {
                profileBaseInfoView.toggleRatingHint()
            }
        }

        fun bind(fullUser: FullUser) {
            (itemView as ProfileExtendedInfoView).ownProfile = this@ProfileInfoAdapter.isOwnProfile
            (itemView as ProfileExtendedInfoView).bind(fullUser)
        }
    }

    private inner class ActionButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class WishlistViewHolder(itemView: ProfileWishlistItemView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.onGiftClick = onWishedGiftClick
            itemView.onSeeAllClick = onSeeAllGiftsClick
            // True only outside the card, where gift rows follow the wishlist.
            itemView.isFullGiftListAvailable = !isInCard
            itemView.isFakePrivate = isFakePrivate
        }

        fun bind(fullUser: FullUser, userGiftsInfo: UserGiftsInfo) {
            (itemView as ProfileWishlistItemView).isOwnProfile = this@ProfileInfoAdapter.isOwnProfile
            (itemView as ProfileWishlistItemView).bindWishlist(fullUser, userGiftsInfo)
        }
    }

    inner class GiftViewHolder(itemView: UserGiftView) : RecyclerView.ViewHolder(itemView) {

        /**
         * The click listener is replaced on every bind, so it captures the gift now shown rather
         * than one from an earlier position.
         */
        fun bind(userGift: UserGift) {
            (itemView as UserGiftView).bind(userGift)

            itemView.setOnClickListener {
                onGiftClick?.invoke(userGift)
            }
        }
    }

    inner class AdditionalInfoViewHolder(itemView: ProfileAdditionalInfoView) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.fakePrivate = isFakePrivate
        }

        fun bind(fullUser: FullUser) {
            (itemView as ProfileAdditionalInfoView).ownProfile = this@ProfileInfoAdapter.isOwnProfile
            (itemView as ProfileAdditionalInfoView).bindUser(fullUser)
        }
    }

    private inner class EmptySpaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ExpandGiftsButtonViewHolder(itemView: ProfileExpandGiftsItemView) : RecyclerView.ViewHolder(itemView) {
        init {
            // Flips the adapter's expansion flag. setGiftListExpanded sends the notifications, and
            // the resulting rebind updates this button through bind.
            itemView.onButtonClick = {
                setGiftListExpanded(!isGiftListExpanded)
            }
        }

        fun bind(isExpanded: Boolean) {
            (itemView as ProfileExpandGiftsItemView).setExpanded(isExpanded)
        }
    }


    /**
     * Layout resource ids serve as view types, so each row kind gets a distinct value and
     * onCreateViewHolder can inflate directly from it. VIEW_TYPE_GIFT is the only one visible
     * outside the class.
     */
    companion object {

        private val VIEW_TYPE_BASE_INFO = R.layout.list_item_profile_base_info
        private val VIEW_TYPE_EXTENDED_INFO = R.layout.list_item_profile_extended_info
        private val VIEW_TYPE_LOADER = R.layout.list_item_profile_loader
        private val VIEW_TYPE_ERROR = R.layout.list_item_profile_error
        private val VIEW_TYPE_STATISTIC = R.layout.list_item_profile_statistic
        private val VIEW_TYPE_ACTION_BUTTONS = R.layout.list_item_profile_action_buttons
        private val VIEW_TYPE_WISHLIST = R.layout.list_item_profile_wishlist
        val VIEW_TYPE_GIFT = R.layout.list_item_user_gift
        private val VIEW_TYPE_ADDITIOANAL_INFO = R.layout.list_item_profile_additional_info
        private val VIEW_TYPE_EMPTY_SPACE = R.layout.list_item_profile_empty_space
        private val VIEW_TYPE_EXPAND_GIFTS = R.layout.list_item_profile_expand_gifts_button
    }

}
