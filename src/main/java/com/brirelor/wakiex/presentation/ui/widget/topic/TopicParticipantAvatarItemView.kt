package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes
import kotterknife.bindView

class TopicParticipantAvatarItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatarImage)
    private val reactionView by bindView<ImageView>(R.id.reactionImage)

    /**
     * The badge is hidden when the participant has not reacted, so a rebound view does not keep an
     * earlier participant's badge.
     */
    fun bindParticipant(participant: TopicParticipant) {
        AvatarUtils.setSmallUserImage(avatarView, participant.user, false)

        val reaction = participant.reactionType
        if (reaction == null) {
            reactionView.isVisible = false
        } else {
            reactionView.isVisible = true
            reactionView.setImageResource(reaction.toSmallDrawableRes())
        }
    }
}
