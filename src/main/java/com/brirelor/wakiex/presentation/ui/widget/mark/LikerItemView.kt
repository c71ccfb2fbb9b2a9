/*
 * Fills one row for a user: the avatar and its two badge images are set in a single AvatarUtils
 * call, and the name is formatted by UserNameFormatter.
 */
package com.brirelor.wakiex.presentation.ui.widget.mark

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import unnamed.AvatarUtils
import unnamed.UserNameFormatter
import kotterknife.bindView

/**
 * Shows a user's avatar with badges and the user's name.
 */
class LikerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    private val nameView by bindView<TextView>(R.id.name)

    /**
     * Calling this again with another user sets the name anew and passes all three image views to
     * AvatarUtils again.
     */
    fun bindUser(user: User) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, false, 0)
        nameView.text = UserNameFormatter.format(user, context)
    }
}
