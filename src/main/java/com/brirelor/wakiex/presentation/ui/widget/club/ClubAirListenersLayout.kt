/*
 * A compact listeners bar shows a row of preview avatars, a status line about listeners and speak
 * requests, and an embedded ClubAirActionButton. bindState reads the loaded AirState and decides
 * which preview list to show from whether the viewer is a moderator. It recycles avatar child
 * views instead of rebuilding them, picks one of five status texts and forwards the state to the
 * action button. The listener set here is shared with the action button through the property
 * setter.
 */
package com.brirelor.wakiex.presentation.ui.widget.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.clubair.AirState
import com.brirelor.wakiex.presentation.ui.widget.club.ClubAirView.ClubAirViewActionsListener
import unnamed.SpanUtils.colorMarkup
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import kotterknife.bindView

class ClubAirListenersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigning this also wires the embedded action button, so callers set the listener once.
     */
    public var listener: ClubAirViewActionsListener? = null
        set(value) {
            field = value
            actionButton.listener = value
        }

    private val previewAirListenersView: PreviewAirListenerContainerView by bindView(R.id.previewAirListenerContainer)
    private val loaderView: View by bindView(R.id.invitingListenersLoader)
    private val textView: TextView by bindView(R.id.listenerCount)
    private val actionButton: ClubAirActionButton by bindView(R.id.airActionButton)

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor preview skips the click listener.
        if (isInEditMode) return
        setOnClickListener { listener?.previewAirListenersClicked() }
    }

    public fun bindState(state: AirState.Loaded) {
        val potential = state.clubAir.potential
        val air = state.clubAir.air
        val speakers = state.airSpeakerList

        // False when there is no air or no own userAir, so those viewers see the non-moderator
        // preview list.
        val isModerator = air?.userAir?.isModerator() == true

        val previewListeners =
                if (isModerator) air?.previewModerListenerList else air?.previewListenerList

        if (previewListeners == null) {
            previewAirListenersView.isGone = true
        } else if (previewListeners.isEmpty()) {
            previewAirListenersView.isGone = true
        } else {
            previewAirListenersView.isVisible = true

            // Loops over whichever is larger, the list or the existing children, so views are
            // reused and surplus ones hidden. With 3 listeners and 5 children, children 3 and 4
            // are hidden; with 6 listeners and 5 children, one child is inflated.
            val max = Math.max(previewListeners.size, previewAirListenersView.childCount)
            for (i in 0 until max) {
                // The cast is nullable because getChildAt returns null past the last child, which
                // triggers inflating and appending a new avatar view.
                val avatarView = previewAirListenersView.getChildAt(i) as SimpleDraweeView?
                        ?: (previewAirListenersView.inflateChild<SimpleDraweeView>(R.layout.list_item_short_air_listener)).also {
                            previewAirListenersView.addView(it)
                        }

                val shortAirListener = previewListeners.getOrNull(i)

                if (shortAirListener == null) {
                    avatarView.isGone = true
                } else {
                    avatarView.isVisible = true
                    // Overlay index 0 is the first overlay layer of the hierarchy.
                    if (shortAirListener.isSpeakRequested) {
                        avatarView.hierarchy.setOverlayImage(
                                0,
                                previewAirListenersView.resources.getDrawable(R.drawable.overlay_listener_raising_hand, null)
                        )
                    } else {
                        // The overlay is cleared explicitly because a recycled view may still
                        // carry the raised-hand overlay from an earlier bind.
                        avatarView.hierarchy.setOverlayImage(
                                0,
                                null
                        )
                    }

                    // Any gender other than FEMALE, including unknown, uses the male placeholder.
                    avatarView.hierarchy.setPlaceholderImage(
                            if (shortAirListener.gender == Gender.FEMALE) {
                                R.drawable.ic_placeholder_gender_female
                            } else {
                                R.drawable.ic_placeholder_gender_male_new
                            }
                    )

                    val targetSize = 80
                    val avatarUri = shortAirListener.avatar?.let {
                        imageUrlForSize(targetSize, it).toUri()
                    }
                    // A null avatar passes a null URI, which clears the previous image so the
                    // placeholder shows instead of a stale avatar.
                    avatarView.setImageURI(avatarUri)
                }
            }
        }

        actionButton.bindState(state)

        // Branch order picks the first match: no air shows the potential count, then the lone-self
        // inviting state, then moderator speak requests, then the plain listener count, then the
        // empty text.
        if (air == null) {
            textView.text = resources.getQuantityString(
                    R.plurals.club_air_short_listeners_potential_count,
                    potential,
                    potential
            )
            loaderView.isGone = true
        } else if (air.listenerCount == 0 && speakers.size == 1 && speakers.first().user.id == air.userAir?.user?.id) {
            textView.setText(R.string.club_air_short_listeners_inviting)
            loaderView.isVisible = true
        } else if (air.listenerCount > 0 && air.speakRequestCount > 0 && isModerator) {
            // The plural form follows speakRequestCount, and the format args are both counts. For
            // example, 2 requests among 10 listeners pick the plural for 2, with args 2 and 10.
            val wannaSpeakText = resources.getQuantityString(
                    R.plurals.club_air_short_listeners_wanna_speak_count,
                    air.speakRequestCount,
                    air.speakRequestCount,
                    air.listenerCount
            )
            textView.text = colorMarkup(resources.getColor(R.color.orange, null), wannaSpeakText)
            loaderView.isGone = true
        } else if (air.listenerCount > 0) {
            textView.text = resources.getQuantityString(
                    R.plurals.club_air_short_listeners_count,
                    air.listenerCount,
                    air.listenerCount
            )
            loaderView.isGone = true
        } else {
            // Reached when there is an air with no listeners that does not match the lone-self
            // inviting case.
            textView.setText(R.string.club_air_short_listeners_empty)
            loaderView.isGone = true
        }
    }
}
