/*
 * A row view for one talk request that shows the author's avatar with primary and secondary
 * badges, plus an arrow whose visibility the caller chooses on each bind.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.view.isVisible

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.presentation.foundation.AvatarUtils

import kotterknife.bindView

class TalkRequestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These child views are looked up by id on first access, so the inflated layout must contain
     * all four ids before bindTalkRequest runs.
     */
    private val userAvatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val arrowView: View by bindView(R.id.arrow)

    fun bindTalkRequest(talkRequest: TalkRequest, arrowVisible: Boolean) {
        AvatarUtils.setAvatarAndBadgesSmall(userAvatarView, primaryBadgeView, secondaryBadgeView, talkRequest.author)

        // The flag is set on every bind, so a recycled row never keeps the previous item's arrow
        // state.
        arrowView.isVisible = arrowVisible
    }

}
