/*
 * Shows one profile's small avatar beside a caption line. The avatar view here and the inherited
 * textView are looked up lazily by id, so bind works only after the layout's children have been
 * inflated.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import kotterknife.bindView

class BadgeFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFeatureItemView(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar)

    fun bind(text: String, profile: Profile) {
        // The avatar is drawn before the caption is set, and bind can be called again to rebind.
        AvatarUtils.setAvatarSmall(avatarView, profile, false)
        textView.text = text
    }

}
