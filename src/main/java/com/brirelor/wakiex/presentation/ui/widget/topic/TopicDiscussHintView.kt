/*
 * A dismissible hint that shows a user's small avatar and reports taps on its close button through
 * a nullable callback.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.AvatarUtils

import kotterknife.bindView

class TopicDiscussHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var closeClicked: (() -> Unit)? = null

    private val avatarView: SimpleDraweeView by bindView(R.id.discuss_hint_avatar_image)
    private val closeBtn: View by bindView(R.id.discuss_hint_close)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview, the child lookup and the listener setup are both skipped.
        if (isInEditMode) return

        // closeClicked is read when the click happens, so the owner may assign or replace it at
        // any time after inflation.
        closeBtn.setOnClickListener { closeClicked?.invoke() }
    }

    fun bind(user: User) {
        AvatarUtils.setAvatarSmall(avatarView, user)
    }

}
