/*
 * Displays a reaction icon with either a formatted count or up to three reactor avatars.
 * setReaction and setReactors each set the visibility of both the count text and the avatars, so
 * the same instance can switch between the two modes in either order. Avatar slots are addressed
 * by index through a lazily built list of the three bound views.
 */
package com.brirelor.wakiex.presentation.ui.widget.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.mark.ReactedUser
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.Gender

import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import androidx.appcompat.widget.LinearLayoutCompat
import com.brirelor.wakiex.presentation.foundation.toSmallDrawableRes
import unnamed.AvatarUtils
import unnamed.SpanUtils
import kotterknife.bindView

class ReactionButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val reactionImageView: ImageView by bindView(R.id.reactionImage)
    private val reactionTextView: TextView by bindView(R.id.reactionText)
    private val reactionAvatar0View: SimpleDraweeView by bindView(R.id.reactionAvatar0)
    private val reactionAvatar1View: SimpleDraweeView by bindView(R.id.reactionAvatar1)
    private val reactionAvatar2View: SimpleDraweeView by bindView(R.id.reactionAvatar2)

    /**
     * Index order matches reactor order in setReactors; the list is built lazily so the bound
     * views are looked up after inflation.
     */
    private val reationAvatarViews: List<SimpleDraweeView> by lazy(LazyThreadSafetyMode.NONE) {
        listOf(reactionAvatar0View, reactionAvatar1View, reactionAvatar2View)
    }

    fun setReaction(type: ReactionType, count: Int) {
        reactionImageView.setImageResource(type.toSmallDrawableRes())
        reactionTextView.visibility = View.VISIBLE
        // Count mode hides all three avatars.
        reationAvatarViews.forEach { avatarView -> avatarView.visibility = View.GONE }

        reactionTextView.text = SpanUtils.formatCount(context, count.toLong())
    }

    fun setReactors(type: ReactionType, reactors: List<ReactedUser>) {
        reactionImageView.setImageResource(type.toSmallDrawableRes())
        reactionTextView.visibility = View.GONE

        // Slots past the list size are hidden and extra reactors are ignored: two reactors show
        // slots 0 and 1 and hide slot 2, while five show only the first three.
        for (i in 0..2) {
            val reactor = reactors.getOrNull(i)
            if (reactor == null) {
                reationAvatarViews[i].visibility = View.GONE
            } else {
                reationAvatarViews[i].visibility = View.VISIBLE
                showAvatar(reationAvatarViews[i], reactor)
            }
        }
    }

    private fun showAvatar(avatarView: SimpleDraweeView, reactor: ReactedUser) {
        // Any gender other than FEMALE, including null, gets the male placeholder, which shows
        // until the image is loaded.
        avatarView.hierarchy.setPlaceholderImage(
            if (reactor.gender == Gender.FEMALE) R.drawable.ic_user_avatar_circle_female
            else R.drawable.ic_user_avatar_circle_male
        )
        AvatarUtils.setImageWithShape(avatarView, reactor.smallAvatarUrl, null, AvatarSize.SMALL)
    }
}
