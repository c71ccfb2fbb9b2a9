/*
 * Renders a club card for an ongoing live session, with a background and avatar image, the
 * participant count, the title and a strip of speaker avatars that can end in a "+N" counter. The
 * strip reuses avatar children left by earlier binds and hides the extra ones, so one view can be
 * rebound for many clubs. A NimbusAnimator drives the ring around the avatar through
 * nimbusAnimatorListener. The listener stores the latest scale and pushes it into the shared
 * NimbusDrawable through updateNimbus.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.presentation.model.DiscoveryAirState
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import unnamed.AvatarUtils
import unnamed.ViewUtils
import kotterknife.bindView
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class SuggestedClubAirItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val backgroundImageView by bindView<SimpleDraweeView>(R.id.background_image)
    private val nimbusView by bindView<View>(R.id.nimbus)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val participantsView by bindView<TextView>(R.id.air_participants)
    private val nameView by bindView<TextView>(R.id.name)
    private val speakerListView by bindView<ViewGroup>(R.id.speakerList)

    var airActionButtonClicked: ((ClubItem) -> Unit)? = null

    /**
     * Created on first access without locking, so it must only be touched from one thread. The
     * ring radius is half the medium avatar size.
     */
    private val nimbusDrawable by lazy(LazyThreadSafetyMode.NONE) {
        NimbusDrawable(resources.getDimensionPixelSize(R.dimen.size_avatar_medium) / 2, resources.getColor(R.color.white))
    }
    private var nimbusProgress = 0f
    /**
     * Exposed so an outside NimbusAnimator can register it. Each new value is kept in
     * nimbusProgress, so a later attach can apply it again.
     */
    val nimbusAnimatorListener = object : NimbusAnimator.Listener {
        override fun onNewValue(value: NimbusAnimator.Value) {
            nimbusProgress = value.scale
            updateNimbus()
        }
    }

    private var lastImageUrl: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Applies the last received scale again when the card is reattached, for example after
        // recycling.
        updateNimbus()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview the drawable is not set up.
        if (isInEditMode) return
        nimbusView.background = nimbusDrawable
    }

    fun updateNimbus() {
        // Applies the value when the ring view is visible or the card is attached. Otherwise only
        // nimbusProgress holds it.
        if (nimbusView.visibility == View.VISIBLE || isAttachedToWindow) {
            nimbusDrawable.setNewAnimatedValue(nimbusProgress)
        }
    }

    fun bind(clubItem: ClubItemExtended, airState: DiscoveryAirState) {
        // Passes the url remembered from the previous bind, before it is replaced on the next
        // line.
        AvatarUtils.setClubItemImage(backgroundImageView, clubItem, lastImageUrl)
        // without an image url a resource id is remembered instead
        lastImageUrl = clubItem.getAvatarUrl(80) ?: R.drawable.placeholder_club.toString()
        AvatarUtils.setClubItemPhoto(
                avatarView, clubItem
        )
        participantsView.text = clubItem.airParticipants.toString()
        nameView.text = clubItem.title
        val avatars = clubItem.avatars.orEmpty()
        if (avatars.isEmpty()) {
            // INVISIBLE keeps the strip's height. Returning here also skips the counter and leaves
            // old children in place, hidden along with the strip.
            speakerListView.visibility = View.INVISIBLE
            return
        }

        speakerListView.visibility = View.VISIBLE
        // drop the "+N" counter added by a previous bind
        if (speakerListView.childCount != 0 && speakerListView.getChildAt(speakerListView.childCount - 1) is TextView) {
            speakerListView.removeViewAt(speakerListView.childCount - 1)
        }

        val shownAvatarsCount: Int
        val hiddenAvatarsCount: Int
        // When there are more speakers than supplied avatars, at most three avatars are shown and
        // the rest are counted, so 7 speakers with 5 avatars give 3 shown and "+4". Otherwise
        // every supplied avatar is shown with no counter, even if there are more than three.
        if (clubItem.airSpeakers > avatars.size) {
            shownAvatarsCount = min(avatars.size, 3)
            hiddenAvatarsCount = clubItem.airSpeakers - shownAvatarsCount
        } else {
            shownAvatarsCount = avatars.size
            hiddenAvatarsCount = 0
        }

        // Also walks the reused children, so with 5 children from a previous bind and 3 avatars
        // now, children 3 and 4 are hidden. The cast below expects only avatar children, which
        // holds once the trailing counter has been removed.
        val viewsToRender = max(shownAvatarsCount, speakerListView.childCount)
        for (i in 0 until viewsToRender) {
            if (i < shownAvatarsCount) {
                val imageView = if (i < speakerListView.childCount) {
                    speakerListView.getChildAt(i) as SimpleDraweeView
                } else {
                    // The loop runs in order, so a new child is needed only when i equals
                    // childCount, and after addView it sits at index i.
                    speakerListView.inflateChild<SimpleDraweeView>(R.layout.list_item_club_item_listener_avatar).also {
                        speakerListView.addView(it)
                    }
                }
                speakerListView.getChildAt(i).visibility = View.VISIBLE
                AvatarUtils.setImageWithShape(
                        imageView, imageUrlForSize(80, avatars[i]), null, AvatarSize.SMALL
                )
            } else {
                speakerListView.getChildAt(i).visibility = View.GONE
            }
        }
        // The counter is always appended after the avatars, which is the last-child position that
        // the removal step checks.
        if (hiddenAvatarsCount > 0) {
            val textView = speakerListView.inflateChild<TextView>(R.layout.list_item_club_item_listener_more)
            textView.text = String.format(Locale.getDefault(), "+%d", hiddenAvatarsCount)
            speakerListView.addView(textView)
        }
    }
}
