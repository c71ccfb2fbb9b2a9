/*
 * Draws one speaker tile in the air grid. `bind` stores the speaker and shows the avatar, a
 * mic-off badge and a name colored by role. It also runs an animated nimbus behind the avatar
 * while the speaker's mic is on and they are talking. The nimbus drawable and the avatar click
 * handler are created in `onFinishInflate`, so `bind` must follow inflation. In edit mode that
 * setup is skipped and `bind` would throw.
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
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedNimbusDrawable
import unnamed.AvatarUtils
import unnamed.SpanUtils
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

class AirSpeakerGridItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * A single drawable per view, reused across binds.
     */
    private lateinit var nimbusDrawable: AnimatedNimbusDrawable
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val nimbusView by bindView<View>(R.id.nimbus)
    private val micBadgeView by bindView<View>(R.id.badge_mic)
    private val nameTextView by bindView<TextView>(R.id.name)

    var airSpeakerGridItemActionsListener: AirSpeakerGridItemActionsListener? = null
    private lateinit var airSpeaker: UserAir
    var ownUserAir: UserAir? = null

    fun bind(speaker: UserAir) {
        airSpeaker = speaker
        AvatarUtils.setSmallUserImage(avatarView, speaker.user, false)

        // The badge is shown only when the microphone is off.
        micBadgeView.visibility = when (speaker.isMicrophoneOn()) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // The viewer's own tile shows the fixed `club_air_user_own` string instead of a name, and
        // both choices are then colored by role.
        val userName: CharSequence = if (isOwnSpeaker()) {
            resources.getString(R.string.club_air_user_own)
        } else {
            UserNameFormatter.format(speaker.user, context, colorRole = ThemeColorRole.PRIMARY)
        }

        nameTextView.text = SpanUtils.colorByRole(context, userName, speaker.role, speaker.isModerator())

        if (speaker.isMicrophoneOn() && speaker.isTalking()) {
            // The null check keeps repeated binds of a talking speaker from restarting the
            // animation.
            if (nimbusView.background == null) {
                nimbusView.background = nimbusDrawable
                nimbusDrawable.start()
            }
        } else {
            // `stop` is called on every non-talking bind, even if the animation never started.
            nimbusView.background = null
            nimbusDrawable.stop()
        }
    }

    fun isOwnSpeaker() = airSpeaker.user.id == ownUserAir?.user?.id

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) {
            return
        }

        // The first argument is half of `air_user_avatar_size` in pixels, so a 96px avatar gives
        // 48.
        nimbusDrawable = AnimatedNimbusDrawable(resources.getDimensionPixelSize(R.dimen.air_user_avatar_size) / 2, resources.getColor(R.color.white))
        // The click reports the speaker from the latest `bind`, and a click before any `bind`
        // throws.
        avatarView.setOnClickListener { airSpeakerGridItemActionsListener?.speakerClick(airSpeaker) }
    }

    interface AirSpeakerGridItemActionsListener {
        fun speakerClick(speaker: UserAir)
    }
}
