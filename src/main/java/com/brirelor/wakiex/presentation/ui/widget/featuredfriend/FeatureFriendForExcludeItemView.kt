/*
 * Row showing a user's avatar and formatted name, used as a choice of friend to exclude from
 * featuring. It has no listener or state of its own, so the host handles any taps.
 */
package com.brirelor.wakiex.presentation.ui.widget.featuredfriend

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User

import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

class FeatureFriendForExcludeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)

    /**
     * Each call overwrites avatar and name, so a reused row can show another user; it uses the
     * same avatar arguments as the excluded item row.
     */
    fun bind(user: User) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, false, 0)

        nameView.text = user.getFormattedName(context)
    }
}
