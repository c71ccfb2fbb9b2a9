/*
 * Provides the shared base for dialer widgets: it binds the call-screen views, forwards mic,
 * speaker and hang-up taps to listeners set through the IDialerWidget setters, and shows
 * connection status text. The mic and speaker buttons keep their on/off state in the views'
 * activated flag, which initMediaButtons seeds and each tap flips before the listener hears the
 * new value. showTalkInfo records whether this side placed the call, and that flag decides later
 * status text. Subclasses use the protected helpers to paint the background from a user and to
 * build a name with an optional grey age suffix.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.model.Talk
import java.util.Locale
import kotterknife.bindView

/**
 * Subclasses must inflate a layout containing every id bound below, since the bindView delegates
 * look each view up lazily on first access.
 */
abstract class BaseDialerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDialerWidget {

    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val contentView: View by bindView(R.id.content)

    private val microphoneStateView: View by bindView(R.id.mic)
    private val speakerStateView: View by bindView(R.id.speaker)
    private val hangUpBtn: View by bindView(R.id.hang_up)

    private val callstatsTextView: TextView by bindView(R.id.call_stats_text)
    protected val connectionStatusView: TextView by bindView(R.id.status)

    private var onMicClick: ((Boolean) -> Unit)? = null
    private var onHangupClick: (() -> Unit)? = null
    private var onSpeakerphoneClick: ((Boolean) -> Unit)? = null

    var onUserClick: ((User) -> Unit)? = null
    var onQuizButtonClick: (() -> Unit)? = null

    /**
     * Stays false until showTalkInfo runs, so status updates before that show connecting or
     * connected text.
     */
    private var isOutgoingCall = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips listener wiring in the layout editor preview.
        if (isInEditMode) return

        speakerStateView.setOnClickListener { onSpeakerStateClicked() }
        microphoneStateView.setOnClickListener { onMicrophoneStateClicked() }
        hangUpBtn.setOnClickListener { onHangUpClicked() }

        // Starts hidden; showCallStatData only replaces the text and never changes this
        // visibility.
        callstatsTextView.visibility = View.GONE
    }

    override fun showTalkInfo(talk: Talk, profile: Profile) {
        isOutgoingCall = talk.role == TalkRole.CALLER
    }

    /**
     * Default no-op; since overriding members stay open, subclasses can replace it.
     */
    override fun talkUpdated(talk: Talk) = Unit

    override fun initMediaButtons(speakerOn: Boolean, micOn: Boolean) {
        speakerStateView.isActivated = speakerOn
        microphoneStateView.isActivated = micOn
    }

    override fun showCallStatData(data: CallStatData) {
        callstatsTextView.text = data.toString()
    }

    override fun setHangUpEnabled(enabled: Boolean) = Unit

    override fun setOnMicClickListener(listener: ((Boolean) -> Unit)?) {
        onMicClick = listener
    }

    override fun setOnHangupClickListener(listener: (() -> Unit)?) {
        onHangupClick = listener
    }

    override fun setOnSpeakerphoneClickListener(listener: ((Boolean) -> Unit)?) {
        onSpeakerphoneClick = listener
    }

    override fun setOnUserClickListener(listener: ((User) -> Unit)?) {
        onUserClick = listener
    }

    override fun setOnQuizButtonClickListener(listener: (() -> Unit)?) {
        onQuizButtonClick = listener
    }

    override fun telecomConnectionStatusChanged(connected: Boolean) {
        // A caller always sees the calling text, whatever the connected value.
        if (isOutgoingCall) {
            connectionStatusView.setText(R.string.dialer_calling)
        } else {
            connectionStatusView.setText(
                if (connected) {
                    R.string.dialer_connected
                } else {
                    R.string.dialer_connecting
                }
            )
        }
    }

    protected fun setBackgroundImage(user: User) {
        AvatarUtils.setProfileBackgroundBasedOnUser(backgroundImageView, user)
    }

    protected fun setBackgroundColor(user: User) {
        val inputColor = user.backgroundColor
        val opaqueColor =
            if (inputColor == 0) {
                resources.getColor(R.color.purple)
            } else {
                // For example 0x00336699 becomes 0xFF336699.
                inputColor or 0xff000000.toInt() // Ensure opaqueness
            }
        // Masking keeps the RGB bits and caps alpha, so 0xFF336699 becomes 0xB2336699, letting the
        // background image show through.
        val darkenColor = opaqueColor and 0xb2ffffff.toInt() // Alpha 0xB2
        contentView.setBackgroundColor(darkenColor)
    }

    protected fun buildAuthorName(partner: User, withAge: Boolean): CharSequence {
        val name = UserUtils.buildAuthorFormattedName(context, partner, false)
        val builder = SpannableStringBuilder(name)
        // Age is appended only when requested and positive; age 25 adds ", 25" in the tertiary
        // grey color.
        if (withAge && partner.age > 0) {
            val ageStr = String.format(Locale.getDefault(), ", %d", partner.age)
            val spannableAge = SpannableString(ageStr)
            val grayColor = resources.getColor(R.color.text_tertiary_dark)
            spannableAge.setSpan(ForegroundColorSpan(grayColor), 0, spannableAge.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spannableAge)
        }
        return builder
    }

    private fun onHangUpClicked() {
        onHangupClick?.invoke()
    }

    private fun onMicrophoneStateClicked() {
        // The view is flipped before notifying, so the button updates even with no listener, and
        // the listener receives the new state rather than the old one.
        val availabilityState = !microphoneStateView.isActivated
        microphoneStateView.isActivated = availabilityState
        onMicClick?.invoke(availabilityState)
    }

    private fun onSpeakerStateClicked() {
        // Same toggle-then-notify order as the microphone button.
        val availabilityState = !speakerStateView.isActivated
        speakerStateView.isActivated = availabilityState
        onSpeakerphoneClick?.invoke(availabilityState)
    }

}
