/*
 * Shows one selectable profile shape as a small avatar cropped to that shape, and dims it while it
 * is not activated. The host sets profileShape and then calls bindAvatar with an image URL.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ProfileShape
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import unnamed.AvatarUtils
import kotterknife.bindView

class ProfileShapeItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)

    var profileShape: ProfileShape? = null

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Inactive items are drawn at 30% opacity and active ones fully opaque.
        alpha = if (activated) 1.0f else 0.3f
    }

    /**
     * Uses the shape id at call time, or null when profileShape is unset, so profileShape must be
     * set before this call.
     */
    fun bindAvatar(avatarUrl: String) {
        AvatarUtils.setImageWithShape(
                avatarView,
                avatarUrl,
                profileShape?.id,
                AvatarSize.SMALL
        )
    }
}
