/*
 * Shows one user's wishlist as a row with an avatar, a title and one gift tile per wishlisted gift
 * in a flex container. Each call to bind rebuilds all of this from the given UserWishlist, so a
 * reused row shows nothing of the wishlist it held before. Gift clicks go to onGiftClick with the
 * clicked Gift; while it is null, clicks do nothing.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.users.User
import kotterknife.bindView
import com.brirelor.wakiex.presentation.mvp.contract.gifts.ChooseGiftContract.UserWishlist
import unnamed.AvatarUtils
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class GiftChooserWishlistItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read when a gift is clicked rather than when bind runs, so a callback set after bind still
     * receives clicks.
     */
    var onGiftClick: ((Gift) -> Unit)? = null

    private val userAvatarView: SimpleDraweeView by bindView(R.id.user_avatar)
    private val titleView: TextView by bindView(R.id.wishlist_title)
    private val giftContainerView: FlexboxLayout by bindView(R.id.gift_container)

    fun bind(userWishlist: UserWishlist, isSelected: Boolean) {
        val user = userWishlist.user

        // With no avatar the view is GONE so it takes no space; the else branch must set VISIBLE
        // again because this row may be reused after a user without an avatar.
        if (user.avatar == null) {
            userAvatarView.setVisibility(View.GONE)
        } else {
            userAvatarView.setVisibility(View.VISIBLE)
            AvatarUtils.setSmallUserImage(userAvatarView, user, false)
        }

        titleView.setText(UserNameFormatter.format(user, context, R.string.gift_chooser_wishlist_title, ThemeColorRole.WINDOW_BACKGROUND))

        val gifts = userWishlist.giftList
        // Clearing first keeps gifts from an earlier bind from piling up, since new tiles are
        // added on each call.
        giftContainerView.removeAllViews()
        // With more than three gifts the tiles start at the line's start, so wrapped rows line up;
        // with three or fewer they are centred. For example, 5 gifts give FLEX_START and 2 give
        // CENTER.
        giftContainerView.setJustifyContent(if (gifts.size > 3) JustifyContent.FLEX_START else JustifyContent.CENTER)

        for (gift in gifts) {
            val giftView = giftContainerView.inflateChild<GiftView>(R.layout.list_item_gift)
            // Every tile gets the same isSelected value, so selection applies to the whole
            // wishlist, not to one gift.
            giftView.bind(gift, isSelected, false)
            giftView.setOnClickListener { onGiftClick?.invoke(gift) }
            giftContainerView.addView(giftView)
        }
    }
}
