/*
 * Shows one talk request as a cell with the author's avatar, an availability state and an optional
 * gift badge. Each bind call rewrites every view it touches, so a recycled cell keeps nothing from
 * an earlier request. The child views are looked up by id, so bind must not run before the layout
 * with those ids is inflated.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView

import unnamed.GiftImageSize
import unnamed.AvatarUtils.setUserAvatarImage
import kotterknife.bindView

class UserTalkRequestItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backgroundView by bindView<View>(R.id.background)
    private val userAvatarView by bindView<SimpleDraweeView>(R.id.avatarImage)
    private val onlineIndicatorView by bindView<View>(R.id.onlineIndicator)
    private val giftImageView by bindView<GiftImageView>(R.id.giftImage)

    fun bind(talkRequest: TalkRequest, selected: Boolean) {
        setUserAvatarImage(userAvatarView, talkRequest.author)

        // Availability shows only as the activated state of the avatar and the indicator, so any
        // visible change comes from the views' state-based resources.
        val active = talkRequest.status.isAvailableForCall
        userAvatarView.isActivated = active
        onlineIndicatorView.isActivated = active

        val gift = talkRequest.gift
        if (gift == null) {
            // INVISIBLE keeps the gift slot's space, so the other views do not shift between rows
            // with and without a gift.
            giftImageView.visibility = View.INVISIBLE
        } else {
            giftImageView.visibility = View.VISIBLE
            giftImageView.showGift(gift, GiftImageSize.SMALL, showDiscount = false)
        }

        // The background holds two separate states: activated when a gift is present and selected
        // from the caller's flag, so one row can have both.
        backgroundView.isActivated = gift != null
        backgroundView.isSelected = selected
    }

}
