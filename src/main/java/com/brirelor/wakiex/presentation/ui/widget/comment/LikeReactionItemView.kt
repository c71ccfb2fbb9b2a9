/*
 * A row in the list of like reactions; bind shows the reacting user's avatar, formatted name and
 * the small icon for the reaction type.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.LikeReaction

import unnamed.AvatarUtils
import unnamed.BaseItemView
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes

class LikeReactionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseItemView(context, attrs, defStyleAttr) {
    private val avatarView: SimpleDraweeView by bindView(R.id.avatarImage)
    private val userNameView: TextView by bindView(R.id.name)
    private val reactionImageView: ImageView by bindView(R.id.reactionImage)

    fun bind(reaction: LikeReaction) {
        AvatarUtils.setSmallUserImage(avatarView, reaction.user, false)
        // The formatting options are fixed here, so every row formats names the same way.
        userNameView.text = UserNameFormatter.formatUserName(reaction.user, context, false, true, false, false,
            ThemeColorRole.SURFACE, false, 130)
        // The icon resource comes from toSmallDrawableRes on the reaction type, so each reaction
        // type maps to one icon.
        reactionImageView.setImageResource(
            reaction.reactionType.toSmallDrawableRes()
        )
    }
}
