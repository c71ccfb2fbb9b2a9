/*
 * Shows a saved account as a name and an avatar, with a placeholder chosen by gender for when the
 * avatar image is not shown.
 */
package com.brirelor.wakiex.presentation.ui.widget.auth

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import unnamed.AvatarUtils
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize

class FastLoginItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameView: TextView by bindView(R.id.name)

    fun bind(token: SavedUserToken) {
        // Any gender other than FEMALE falls back to the male placeholder.
        val placeholder = if (token.userGender == Gender.FEMALE) {
            R.drawable.placeholder_avatar_female_48dp
        } else {
            R.drawable.placeholder_avatar_male_48dp
        }
        // The placeholder is set before the image is requested, so it is in place while the image
        // loads.
        avatarView.hierarchy.setPlaceholderImage(placeholder)
        AvatarUtils.setImageWithShape(
                avatarView,
                imageUrlForSize(80, token.userAvatarUrl.orEmpty()),
                null,
                AvatarSize.SMALL
        )

        nameView.text = token.userName
    }
}
