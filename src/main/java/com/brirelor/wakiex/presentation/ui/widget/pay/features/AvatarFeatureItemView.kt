package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import unnamed.AvatarUtils
import kotterknife.bindView

class AvatarFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)

    /**
     * Shows the profile's medium avatar and puts the caption on textView, which is inherited from
     * BaseFeatureItemView.
     */
    fun bind(text: String, profile: Profile) {
        AvatarUtils.setMediumUserImage(avatarView, profile, false)
        textView.text = text
    }

}
