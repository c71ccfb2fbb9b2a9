/*
 * Shows one selectable recipient row in the multi-send gift list. bind copies a CandidateForGift's
 * avatar, badges, name and selection flag into the row. A tap toggles the checked state, reports
 * it to onCheckedStateChanged, then redraws through updateSelectionState. updateSelectionState
 * reads candidateForGift, so bind must run before the row is tapped or refreshed.
 */
package com.brirelor.wakiex.presentation.ui.widget.gifts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.CandidateForGift
import com.brirelor.wakiex.presentation.ui.widget.CheckableDraweeView
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import unnamed.AvatarUtils
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

class MultisendGiftCandidateListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CheckableRelativeLayout(context, attrs, defStyle) {

    private val avatarView by bindView<CheckableDraweeView>(R.id.avatar_image)
    private val selectionMarkView by bindView<View>(R.id.selection_mark)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    private val nameView by bindView<TextView>(R.id.name)

    /**
     * Set only by bind. Because it is lateinit, reading it before the first bind, for example from
     * an early click, throws.
     */
    lateinit var candidateForGift: CandidateForGift

    /**
     * Invoked only from the click handler, never from bind, with the row, its candidate and the
     * checked state after the toggle.
     */
    var onCheckedStateChanged: ((View, CandidateForGift, Boolean) -> Unit)? = null

    fun updateSelectionState() {
        selectionMarkView?.visibility = if (isChecked) View.VISIBLE else View.GONE

        // Update badges.
        primaryBadgeView.visibility = if (isChecked) View.GONE else View.VISIBLE
        secondaryBadgeView.visibility = if (isChecked) View.GONE else View.VISIBLE

        val user = candidateForGift.user
        // Only users with a shape get their avatar redrawn in the checked or unchecked style;
        // otherwise the avatar keeps what bind drew.
        if (user.shape != null) {
            AvatarUtils.setMediumUserImage(avatarView, user, isChecked)
        }
    }

    fun bind(candidate: CandidateForGift) {
        candidateForGift = candidate

        AvatarUtils.bindUserAvatar(avatarView, primaryBadgeView, secondaryBadgeView, candidateForGift.user)
        nameView.text = UserNameFormatter.formatName(candidateForGift.user, context, false, false, false, false,
                ThemeColorRole.WINDOW_BACKGROUND, false)

        // Selection comes from the model, so a row bound to a new candidate shows that candidate's
        // stored state rather than the previous one's.
        isChecked = candidateForGift.isSelected
        updateSelectionState()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Toggling comes before the listener call, so the listener receives the new checked state.
        setOnClickListener {
            toggle()
            onCheckedStateChanged?.invoke(this, candidateForGift, isChecked)
            updateSelectionState()
        }
    }

}
