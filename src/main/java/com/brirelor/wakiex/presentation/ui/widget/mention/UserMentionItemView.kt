/*
 * Shows one user in a mention list row. bindUser fills the avatar view and its two badge views
 * through AvatarUtils, and sets the name text from UserNameFormatter. The child views are looked
 * up lazily by id through bindView, so bindUser must run only after the row layout holding those
 * ids has been inflated.
 */
package com.brirelor.wakiex.presentation.ui.widget.mention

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

class UserMentionItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val nameView: TextView by bindView(R.id.name)

    fun bindUser(user: User) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView, secondaryBadgeView, user, false, 0)
        nameView.text = UserNameFormatter.formatUserName(user, context)
    }
}
