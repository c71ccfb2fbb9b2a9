/*
 * Shows a count title and up to three avatars for a list of air speakers. bindSpeakers picks the
 * plural form from the list size and fills the avatar slots in order, hiding any slot past the end
 * of the list. For example, with two speakers the title uses quantity 2, slots one and two show
 * those speakers, and slot three is GONE. With five speakers, the three slots show the first three
 * and the title counts five. An empty list hides every slot.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import unnamed.AvatarUtils
import kotterknife.bindView
import kotterknife.bindViews

/**
 * Grid item showing up to three speaker avatars and the count of further air speakers.
 */
class MoreAirSpeakersGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatarViews: List<SimpleDraweeView> by bindViews(
        R.id.avatar_image1, R.id.avatar_image2, R.id.avatar_image3
    )
    private val titleView: TextView by bindView(R.id.title)

    fun bindSpeakers(speakers: List<UserAir>) {
        titleView.text = resources.getQuantityString(
            R.plurals.club_air_speakers_more_count, speakers.size, speakers.size
        )
        avatarViews.forEachIndexed { index, view ->
            if (index < speakers.size) {
                view.visibility = View.VISIBLE
                AvatarUtils.setSmallUserImage(view, speakers[index].user, false)
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
