package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicParticipant
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes
import kotterknife.bindView

class TopicParticipantItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    private val nameView by bindView<TextView>(R.id.name)
    private val infoView by bindView<TextView>(R.id.info)
    private val reactionView by bindView<ImageView>(R.id.reaction)

    fun bindParticipant(participant: TopicParticipant) {
        AvatarUtils.bindUserAvatarWithOptionalFlag(avatarView, primaryBadgeView,
                secondaryBadgeView, participant.user, false, 0)

        val user = participant.user
        nameView.text = user.getFormattedName(context)

        // Builds a comma-separated summary in a fixed order: comments, then reaction, then poll
        // vote. It stays empty when none apply.
        val info = StringBuilder()
        // The comments part is added only for at least one comment, using the plural for that
        // count.
        if (participant.comments > 0) {
            info.append(resources.getQuantityString(R.plurals.comments, participant.comments, participant.comments))
        }
        if (participant.reactionType != null) {
            // A separator is added only after an earlier part, so the text never starts with ", ".
            if (info.isNotEmpty()) {
                info.append(", ")
            }
            info.append(resources.getString(R.string.reacted_to_topic))
        }
        if (participant.isPollVoted) {
            if (info.isNotEmpty()) {
                info.append(", ")
            }
            info.append(resources.getString(R.string.participant_voted))
        }

        // The first letter is capitalised because any one part can open the line.
        infoView.text = TextUtils.capitalizeFirstLetter(info.toString())

        val reaction = participant.reactionType
        // The reaction icon is hidden without a reaction, so a rebound view does not show an
        // earlier one.
        if (reaction == null) {
            reactionView.isVisible = false
        } else {
            reactionView.isVisible = true
            reactionView.setImageResource(reaction.toSmallDrawableRes())
        }
    }
}
