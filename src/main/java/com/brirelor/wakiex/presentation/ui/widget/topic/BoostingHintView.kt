/*
 * Draws a hint bubble that looks different depending on whether the profile is boosted. bind picks
 * one of two branches, and each branch sets the tint of the arrow and the bubble and the
 * visibility of the boosted view, the avatar and the icon. The two branches set the same group of
 * views, so calling bind again with the other state fully replaces what the last call showed. The
 * boosted drawable is built only once and then reused.
 */
package com.brirelor.wakiex.presentation.ui.widget.topic

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.drawable.BoostedDrawable

import unnamed.AvatarUtils.setSmallUserImage
import kotterknife.bindView

class BoostingHintView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val arrowView by bindView<View>(R.id.boostingHintArrow)
    private val bubbleView by bindView<View>(R.id.boostingHintBubble)
    private val boostedView by bindView<View>(R.id.boostingHintBoostedView)
    private val avatarView by bindView<SimpleDraweeView>(R.id.boostingHintAvatar)
    private val invisibleIconView by bindView<View>(R.id.boostingHintInvisibleIcon)
    /**
     * It is created on the first boosted bind and kept for later binds. The unsynchronised lazy
     * mode assumes the drawable is only ever read on the UI thread.
     */
    private val boostedDrawable by lazy(LazyThreadSafetyMode.NONE) { BoostedDrawable(context) }

    fun bind(profile: Profile) {
        // Boosted: light purple tint, the boosted strip with its drawable, and the profile's small
        // avatar. The invisible icon is hidden with GONE, so it takes no space.
        if (profile.isBoosted) {
            arrowView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.purple_very_light, null)
            bubbleView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.purple_very_light, null)
            boostedView.visibility = View.VISIBLE
            boostedView.background = boostedDrawable
            avatarView.visibility = View.VISIBLE
            setSmallUserImage(avatarView, profile, true)
            invisibleIconView.visibility = View.GONE
        } else {
            // Not boosted: the same tint targets use the claim colour. The boosted strip and the
            // avatar are removed from layout, and only the invisible icon remains.
            arrowView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.claim, null)
            bubbleView.backgroundTintList = ResourcesCompat.getColorStateList(resources, R.color.claim, null)
            boostedView.visibility = View.GONE
            avatarView.visibility = View.GONE
            invisibleIconView.visibility = View.VISIBLE
        }
    }

}
