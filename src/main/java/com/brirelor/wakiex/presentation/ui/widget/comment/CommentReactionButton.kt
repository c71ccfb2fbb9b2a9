/*
 * A reaction chip that shows a reaction's small icon together with either up to three reacting
 * users' avatars or a shortened count. The two bind overloads are alternative modes. The user-list
 * mode hides the count text and shows one avatar slot per user. The count mode hides every avatar
 * slot and shows the formatted number. Each bind sets the visibility of both parts itself, so a
 * reused button can switch modes without stale avatars or text.
 */
package com.brirelor.wakiex.presentation.ui.widget.comment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes

import kotterknife.bindView

class CommentReactionButton(context: Context, attrs: AttributeSet?, defStyle: Int) :
        LinearLayoutCompat(context, attrs, defStyle) {

    private val reactionImageView: ImageView by bindView(R.id.reactionImage)
    private val reactionTextView: TextView by bindView(R.id.reactionText)
    private val reactionAvatar0View: SimpleDraweeView by bindView(R.id.reactionAvatar0)
    private val reactionAvatar1View: SimpleDraweeView by bindView(R.id.reactionAvatar1)
    private val reactionAvatar2View: SimpleDraweeView by bindView(R.id.reactionAvatar2)
    /**
     * The list order matches the slot index that bind uses, so user i goes into slot i.
     */
    private val reationAvatarViews by fastLazy { listOf(reactionAvatar0View, reactionAvatar1View, reactionAvatar2View) }

    /**
     * Both shorter constructors chain to the primary one, using null attributes and defStyle 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun bind(reactionType: ReactionType, reactedUsers: List<ReactedUser>) {
        reactionImageView.setImageResource(reactionType.toSmallDrawableRes())
        reactionTextView.visibility = View.GONE

        // For example, with two users slots 0 and 1 are shown and slot 2 is hidden. With five
        // users only the first three are shown.
        repeat(3) { i ->
            val reactedUser = reactedUsers.getOrNull(i) ?: run {
                reationAvatarViews[i].visibility = View.GONE
                // This exits only the current iteration, so the remaining slots are still
                // processed.
                return@repeat
            }
            reationAvatarViews[i].visibility = View.VISIBLE
            AvatarUtils.setAvatarSmall(reationAvatarViews[i], reactedUser)
        }
    }

    fun bind(reactionType: ReactionType, reactionCount: Int) {
        reactionImageView.setImageResource(reactionType.toSmallDrawableRes())
        reactionTextView.visibility = View.VISIBLE
        reationAvatarViews.forEach { it.visibility = View.GONE }
        // The count is widened to Long for the formatter, and the returned text is
        // context-dependent.
        reactionTextView.text = TextUtils.valueOfOrFloorBelowKilos(context, reactionCount.toLong())
    }

    companion object
}
