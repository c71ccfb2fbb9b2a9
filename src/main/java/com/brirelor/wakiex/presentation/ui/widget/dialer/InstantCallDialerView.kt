/*
 * A call screen for an instant call: it shows the partner's name, languages and rating, has
 * speaker and microphone toggles and a hang-up button, and animates a waves background while the
 * call is connecting. A host drives it through IDialerWidget. showTalkInfo has to be called first,
 * because it stores the profile that updatePartner reads and chooses which hang-up button to show.
 * telecomConnectionStatusChanged enables the toggles and starts the waves. updateCallTime marks
 * the partner as connected, which stops the waves for good and switches to the regular hang-up
 * button.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.model.Talk
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedNimbusDrawable
import kotterknife.bindView
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import java.util.Locale

class InstantCallDialerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDialerWidget {

    private val nameView by bindView<TextView>(R.id.name)
    private val callTimeView by bindView<TextView>(R.id.call_time)
    private val userRatingView by bindView<RatingBar>(R.id.rating)
    private val userRatingValueView by bindView<TextView>(R.id.rating_value)
    private val userDetail by bindView<TextView>(R.id.user_detail)
    private val microphoneStateView by bindView<View>(R.id.mic)
    private val speakerStateView by bindView<View>(R.id.speaker)
    private val hangUpBtn by bindView<View>(R.id.hang_up)
    private val hangUpWaitingBtn by bindView<View>(R.id.hang_up_waiting)
    private val wavesView by bindView<View>(R.id.waves)
    private val callstatsTextView by bindView<TextView>(R.id.call_stats_text)
    private val connectionStatusView by bindView<TextView>(R.id.status)
    /**
     * Set only by showTalkInfo, so calling talkUpdated with a non-null partner before that throws
     * on this lateinit access.
     */
    private lateinit var profile: Profile

    var onUserClick: ((User) -> Unit)? = null

    /**
     * Created on first access, which happens in showWaves or onDetachedFromWindow; the radius is
     * half the avatar size dimension.
     */
    private val nimbusDrawable: AnimatedNimbusDrawable by lazy {
        val duration = 500L
        val radius = resources.getDimensionPixelSize(R.dimen.dialer_instant_call_avatar_size) / 2
        AnimatedNimbusDrawable(radius, resources.getColor(R.color.accent_instant_call))
    }

    private var onMicClick: ((checked: Boolean) -> Unit)? = null
    private var onHangupClick: (() -> Unit)? = null
    private var onSpeakerphoneClick: ((checked: Boolean) -> Unit)? = null

    /**
     * Set to true by updateCallTime and never reset, so from then on showWaves can only stop the
     * animation.
     */
    private var connectedToPartner: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor preview, returns before the toggles are disabled and any listener
        // is attached.
        if (isInEditMode) return

        // The toggles stay disabled until telecomConnectionStatusChanged reports any status,
        // connected or not.
        speakerStateView.isEnabled = false
        microphoneStateView.isEnabled = false

        speakerStateView.setOnClickListener { onSpeakerStateClicked() }
        microphoneStateView.setOnClickListener { onMicrophoneStateClicked() }
        hangUpBtn.setOnClickListener { onHangUpClicked() }
        hangUpWaitingBtn.setOnClickListener { onHangUpClicked() }

        // Hidden here; showCallStatData writes its text without making it visible.
        callstatsTextView.visibility = View.GONE
    }

    override fun showTalkInfo(talk: Talk, profile: Profile) {
        this.profile = profile

        updatePartner(talk.partner)

        // A zero timeout shows the normal hang-up button right away; any other value shows the
        // waiting variant until updateCallTime swaps them. Both buttons call onHangUpClicked, and
        // the !! throws if params is null.
        if (profile.params!!.instantCallHangupDisabledTimeout == 0) {
            hangUpBtn.visibility = View.VISIBLE
            hangUpWaitingBtn.visibility = View.GONE
        } else {
            hangUpBtn.visibility = View.GONE
            hangUpWaitingBtn.visibility = View.VISIBLE
        }
    }

    override fun initMediaButtons(speaker: Boolean, microphone: Boolean) {
        speakerStateView.isActivated = speaker
        microphoneStateView.isActivated = microphone
    }

    override fun showCallStatData(data: CallStatData) {
        callstatsTextView.text = data.toString()
    }

    override fun setOnMicClickListener(onMicClick: ((checked: Boolean) -> Unit)?) {
        this.onMicClick = onMicClick
    }

    override fun setOnHangupClickListener(onHangupClick: (() -> Unit)?) {
        this.onHangupClick = onHangupClick
    }

    override fun setOnSpeakerphoneClickListener(onSpeakerphoneClick: ((checked: Boolean) -> Unit)?) {
        this.onSpeakerphoneClick = onSpeakerphoneClick
    }

    override fun setOnQuizButtonClickListener(onQuizButtonClick: (() -> Unit)?) {
        /* no op */
    }

    override fun setOnUserClickListener(onUserClick: ((User) -> Unit)?) {
        this.onUserClick = onUserClick
    }

    /**
     * Enables both toggles for either value of connected, but waves run only when connected is
     * true and no call time has arrived yet.
     */
    override fun telecomConnectionStatusChanged(connected: Boolean) {
        connectionStatusView.setText(if (connected) R.string.dialer_connected else R.string.dialer_connecting)
        speakerStateView.isEnabled = true
        microphoneStateView.isEnabled = true
        showWaves(show = connected)
    }

    /**
     * time is in seconds; for example, 125 gives "02:05" and 6000 gives "100:00", since %02d only
     * pads. Locale.US keeps the digits ASCII.
     */
    override fun updateCallTime(time: Long) {
        connectedToPartner = true
        showWaves(show = false)
        hangUpWaitingBtn.visibility = View.GONE
        hangUpBtn.visibility = View.VISIBLE
        connectionStatusView.visibility = View.GONE
        callTimeView.visibility = View.VISIBLE
        callTimeView.text = String.format(Locale.US, "%02d:%02d", time / 60, time % 60)
    }

    override fun talkUpdated(talk: Talk) {
        updatePartner(talk.partner)
    }

    override fun setHangUpEnabled(enabled: Boolean) {
        // Only dims the button; its click listener still fires while disabled.
        hangUpBtn.alpha = if (enabled) 1f else 0.2f
    }

    /**
     * Clearing the background lets a later showWaves(true) reattach the drawable and start it
     * again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nimbusDrawable.stop()
        wavesView.background = null
    }

    /**
     * start runs only while the background is unset, so repeated connected updates don't restart
     * the animation. stop leaves the drawable set as the background.
     */
    private fun showWaves(show: Boolean) {
        if (show && !connectedToPartner) {
            if (wavesView.background == null) {
                wavesView.background = nimbusDrawable
                nimbusDrawable.start()
            }
        } else {
            nimbusDrawable.stop()
        }
    }

    /**
     * A null partner hides all partner fields but leaves their old text in place.
     */
    private fun updatePartner(partner: User?) {
        if (partner == null) {
            nameView.visibility = View.INVISIBLE
            userDetail.visibility = View.INVISIBLE
            userRatingView.visibility = View.INVISIBLE
            userRatingValueView.visibility = View.INVISIBLE
        } else {
            nameView.visibility = View.VISIBLE
            nameView.text = UserNameFormatter.formatUserName(partner, context, true, true, true, true, ThemeColorRole.PRIMARY)
            userDetail.visibility = View.VISIBLE
            userDetail.text = TextUtils.getBothUsersSpeakLanguagesString(context, profile, partner)

            val rating = partner.rating
            // Hides the rating when it is missing, when count is below talksToRating, or when
            // value is not positive. The early return comes after the name and languages are
            // already updated.
            if (rating == null || rating.count < rating.talksToRating || rating.value <= 0) {
                userRatingView.visibility = View.INVISIBLE
                userRatingValueView.visibility = View.INVISIBLE
                return
            }

            userRatingView.visibility = View.VISIBLE
            userRatingValueView.visibility = View.VISIBLE

            // Rating is capped at 4 and shown as "N+"
            val ratingValue = Math.min(rating.value.toInt(), 4)
            // toInt truncates: a value of 3.7 shows three stars and "3+", and 4.9 shows "4+".
            userRatingView.rating = ratingValue.toFloat()
            userRatingValueView.text = "$ratingValue+"
        }

    }

    private fun onHangUpClicked() {
        onHangupClick?.invoke()
    }

    private fun onMicrophoneStateClicked() {
        // The state is flipped before the callback runs, so the callback receives the new state;
        // the speaker toggle below works the same way.
        microphoneStateView.isActivated = !microphoneStateView.isActivated
        onMicClick?.invoke(microphoneStateView.isActivated)
    }

    private fun onSpeakerStateClicked() {
        speakerStateView.isActivated = !speakerStateView.isActivated
        onSpeakerphoneClick?.invoke(speakerStateView.isActivated)
    }
}
