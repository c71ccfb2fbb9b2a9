/*
 * Shows a profile's wishlist block: a title, a row of wishlist GiftView cells, and a line counting
 * received gifts with an optional see-all button. Callers set the public flags and callbacks, then
 * call bindWishlist. It hides the whole block for a deleted user, or when there is neither a wish
 * nor a received gift. Otherwise it picks the title and count texts from isOwnProfile,
 * isFakePrivate, isFullGiftListAvailable and whether the received gifts are hidden. setUpGifts
 * rebuilds the gift row from nothing on every bind.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftView
import unnamed.ThemeColorRole
import kotterknife.bindView
import unnamed.UserNameFormatter
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class ProfileWishlistItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These flags are read only inside bindWishlist, so a change shows only after the next bind.
     */
    var isOwnProfile: Boolean = false
    var isFullGiftListAvailable: Boolean = true
    var isFakePrivate: Boolean = false
    var onGiftClick: ((Gift) -> Unit)? = null
    var onSeeAllClick: (() -> Unit)? = null

    private val contentView by bindView<View>(R.id.container)
    private val titleView: TextView by bindView(R.id.wishlist_title)
    private val giftInfoWrapperView: View by bindView(R.id.giftInfoWrapper)
    private val giftsInfoView: TextView by bindView(R.id.gift_info)
    private val giftContainerView: ViewGroup by bindView(R.id.gift_container)
    private val seeAllButton: View by bindView(R.id.seeAllButton)

    fun bindWishlist(user: FullUser, giftsInfo: UserGiftsInfo) {
        // Example: an empty wishlist with 3 received gifts still shows the block, with only the
        // count line; an empty wishlist with 0 gifts hides everything.
        if (user.isDeleted || (giftsInfo.giftWishlist.isEmpty() && giftsInfo.receivedUserGifts.totalGifts == 0)) {
            contentView.isVisible = false
            return
        }

        contentView.isVisible = true

        val wishlistGifts = giftsInfo.giftWishlist
        if (wishlistGifts.isNotEmpty()) {
            titleView.isVisible = true
            // With isFakePrivate set, the owner gets the same title as any other viewer.
            if (isOwnProfile && !isFakePrivate) {
                titleView.setText(R.string.user_profile_wishlist_title_own)
            } else {
                titleView.text = UserNameFormatter.format(
                    user,
                    context,
                    R.string.user_profile_wishlist_title,
                    ThemeColorRole.WINDOW_BACKGROUND)
            }
        } else {
            titleView.isVisible = false
        }

        setUpGifts(giftsInfo)


        val userGifts = giftsInfo.receivedUserGifts
        val giftsCount = userGifts.totalGifts
        if (isOwnProfile && !isFakePrivate) {
            if (giftsCount == 0) {
                giftInfoWrapperView.isVisible = false
                seeAllButton.isVisible = false
            } else {
                giftInfoWrapperView.isVisible = true
                // When the full list is shown inline, the owner's text uses the in-profile
                // plurals; otherwise it uses the plain ones. Either way a hidden list picks its
                // own variant, and giftsCount is both the plural quantity and the format argument.
                if (isFullGiftListAvailable) {
                    val textRes = when {
                        userGifts.isHidden -> R.plurals.user_profile_gifts_info_own_hidden_in_profile
                        else -> R.plurals.user_profile_gifts_info_own_in_profile
                    }
                    giftsInfoView.text = resources.getQuantityString(textRes, giftsCount, giftsCount)
                } else {
                    val textRes = when {
                        userGifts.isHidden -> R.plurals.user_profile_gifts_info_own_hidden
                        else -> R.plurals.user_profile_gifts_info_own
                    }
                    giftsInfoView.text = resources.getQuantityString(textRes, giftsCount, giftsCount)
                }

                // Example: not inline and not hidden shows see-all; hidden gifts never show it,
                // even with a count of 5.
                seeAllButton.isVisible = !isFullGiftListAvailable && !userGifts.isHidden
            }
        } else {
            if (giftsCount == 0) {
                giftInfoWrapperView.isVisible = false
                seeAllButton.isVisible = false
            } else {
                giftInfoWrapperView.isVisible = true
                val textRes = when {
                    userGifts.isHidden -> R.plurals.user_profile_gifts_info_other_hidden
                    isFullGiftListAvailable -> R.plurals.user_profile_gifts_info_other_in_profile
                    else -> R.plurals.user_profile_gifts_info_other
                }
                // The literal "^1" is passed as the second format argument, leaving that
                // placeholder in the text. UserNameFormatter.format then receives the text along
                // with the user.
                val quantityString = resources.getQuantityString(textRes, giftsCount, giftsCount, "^1")
                giftsInfoView.text = UserNameFormatter.format(user, context, quantityString, ThemeColorRole.WINDOW_BACKGROUND)

                seeAllButton.isVisible = !isFullGiftListAvailable && !userGifts.isHidden
            }
        }

        // The listener is replaced on every bind. It checks the button's visibility at click time,
        // so the whole count line acts as see-all only while the button is visible.
        giftInfoWrapperView.setOnClickListener {
            if (seeAllButton.isVisible) {
                onSeeAllClick?.invoke()
            }
        }
    }

    /**
     * removeAllViews runs before the empty check, so a rebind never stacks cells and an empty
     * wishlist clears the old ones. Each click reads onGiftClick when tapped, so a callback set
     * after binding still takes effect.
     */
    private fun setUpGifts(profileGifts: UserGiftsInfo) {
        val gifts = profileGifts.giftWishlist
        giftContainerView.removeAllViews()
        if (gifts.isEmpty()) {
            giftContainerView.isVisible = false
            return
        }

        giftContainerView.isVisible = true

        gifts.forEach { gift ->
            (giftContainerView.inflateChild<GiftView>(R.layout.list_item_gift)).apply {
                bind(gift, false, true)
                setOnClickListener { onGiftClick?.invoke(gift) }
                giftContainerView.addView(this)
            }
        }
    }
}
