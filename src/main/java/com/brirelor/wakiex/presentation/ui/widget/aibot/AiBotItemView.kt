/*
 * Card for one AI bot user. bind stores the user and fills the avatar, both badges, the name and
 * the about text. An avatar tap reports the stored user through onUserClick, and nothing happens
 * while that callback is null.
 */
package com.brirelor.wakiex.presentation.ui.widget.aibot

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.User
import unnamed.AvatarUtils
import kotterknife.bindView

class AiBotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)
    private val badgePrimaryView by bindView<SimpleDraweeView>(R.id.badgePrimary)
    private val badgeSecondaryView by bindView<SimpleDraweeView>(R.id.badgeSecondary)
    private val nameView by bindView<TextView>(R.id.name)
    private val aboutView by bindView<TextView>(R.id.about)

    /**
     * Read by the avatar click handler; a tap before bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aiBot: ExtendedUser

    var onUserClick: ((User) -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        avatarView.setOnClickListener { onUserClick?.invoke(aiBot) }
    }

    fun bind(user: ExtendedUser) {
        aiBot = user

        // The medium image is set first, then bindUserAvatar updates the same avatar view together
        // with both badge views.
        AvatarUtils.setMediumUserImage(avatarView, user, false)

        AvatarUtils.bindUserAvatar(avatarView, badgePrimaryView, badgeSecondaryView, user)

        nameView.text = user.name
        aboutView.text = user.about
    }
}
