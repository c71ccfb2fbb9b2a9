/*
 * Renders an in-call screen for a voice talk with an AI partner agent: the partner's profile, the
 * toolbar balance and title, the mic and speaker toggles, and a charging line. Button taps go to
 * optional callbacks. onFinishInflate attaches the click handlers and the avatar image setup, so
 * the layout must be inflated before taps can reach any callback. Host code then pushes data in
 * through bindUser, showCallState, updateAudioState, setBalance and applyInsets. Mic and speaker
 * toggle state lives only in each view's activated flag, which both the click handlers and
 * updateAudioState write.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User

import java.util.Locale

import unnamed.AiTalkData
import unnamed.AvatarUtils
import unnamed.CallingTalkState
import com.brirelor.wakiex.presentation.foundation.UserUtils
import unnamed.ConnectedTalkState
import unnamed.ConnectingTalkState
import com.brirelor.wakiex.presentation.foundation.Assets
import unnamed.DisplayUtils
import unnamed.EmptyTalkState
import unnamed.ErrorTalkState
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import unnamed.LoadingTalkState
import unnamed.PaidFeaturesState
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import unnamed.SpanUtils
import com.twilio.audioswitch.AudioDevice
import unnamed.TalkState
import unnamed.ThemeColorRole
import unnamed.AudioState
import unnamed.UserNameFormatter
import kotterknife.bindView

class AiDialerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Because this is true, showCallState uses dialer_calling as the title for both the
         * connecting and the calling states; dialer_connecting is picked only when it is false.
         */
        private const val CALLING_TITLE_ENABLED = true
    }

    /**
     * Each bindView delegate looks up its view by id on first access, so these fields can only be
     * read once the layout holding those ids has been inflated into this view.
     */
    private val toolbarView: View by bindView(R.id.fakeToolbar)
    private val toolbarTitleView: TextView by bindView(R.id.abTitle)
    private val toolbarCollapseButton: View by bindView(R.id.abCollapseButton)
    private val toolbarBalanceView: TextView by bindView(R.id.abBalance)
    private val toolbarTopupButton: View by bindView(R.id.abTopupButton)

    private val contentLayoutView: View by bindView(R.id.contentLayout)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val microphoneStateView: View by bindView(R.id.mic)
    private val speakerStateView: View by bindView(R.id.speaker)
    private val hangUpBtn: View by bindView(R.id.hang_up)
    private val contentView: View by bindView(R.id.content)
    private val nameView: TextView by bindView(R.id.name)
    private val countryFlag: ImageView by bindView(R.id.country_flag)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val chargingInfoView: TextView by bindView(R.id.chargingInfo)

    /**
     * Each callback stays null until its setter is called, and every invocation uses a safe call,
     * so a tap with no callback set does nothing beyond its own view changes.
     */
    private var onMicClickListener: ((enabled: Boolean) -> Unit)? = null
    private var onHangupClickListener: (() -> Unit)? = null
    private var onCollapseClickListener: (() -> Unit)? = null
    private var onSpeakerphoneClickListener: ((enabled: Boolean) -> Unit)? = null
    private var onUserClickListener: ((User) -> Unit)? = null
    private var onTopupClickListener: (() -> Unit)? = null

    /**
     * Each setter only stores the lambda and replaces any earlier one; passing null stops that tap
     * from being reported.
     */
    fun setOnCollapseClickListener(listener: (() -> Unit)?) {
        onCollapseClickListener = listener
    }

    fun setOnHangupClickListener(listener: (() -> Unit)?) {
        onHangupClickListener = listener
    }

    fun setOnMicClickListener(listener: ((enabled: Boolean) -> Unit)?) {
        onMicClickListener = listener
    }

    fun setOnSpeakerphoneClickListener(listener: ((enabled: Boolean) -> Unit)?) {
        onSpeakerphoneClickListener = listener
    }

    fun setOnTopupClickListener(listener: (() -> Unit)?) {
        onTopupClickListener = listener
    }

    fun setOnUserClickListener(listener: ((User) -> Unit)?) {
        onUserClickListener = listener
    }

    /**
     * Masks off the alpha byte and keeps only RGB. If RGB is zero (black or unset), the black_30p
     * resource is used instead. Otherwise alpha 0xB2 (178 of 255) is applied, so 0xFF3366CC
     * becomes 0xB23366CC. The result is set as the foreground, so it is drawn as a tint over the
     * background image.
     */
    private fun setBackgroundColor(user: User) {
        val baseColor = user.backgroundColor and 0xffffff
        val backgroundColor = if (baseColor == 0) {
            context.getColor(R.color.black_30p)
        } else {
            // Make the color about 70% opaque
            val alpha = 0xb2_000000.toInt()
            val opaqueColor = baseColor
            alpha or opaqueColor
        }
        backgroundImageView.foreground = ColorDrawable(backgroundColor)
    }

    private fun setBackgroundImage(user: User) {
        AvatarUtils.setUserImage(
            imageView = backgroundImageView,
            user = user
        )
    }

    /**
     * Flips the activated flag first, so the callback receives the new state. updateAudioState
     * sets this same flag from isMicrophoneMuted.
     */
    private fun onMicClick() {
        val enabled = !microphoneStateView.isActivated

        microphoneStateView.isActivated = enabled
        onMicClickListener?.invoke(enabled)
    }

    private fun onHangupClick() {
        onHangupClickListener?.invoke()
    }

    private fun onCollapseClick() {
        onCollapseClickListener?.invoke()
    }

    /**
     * Same toggle pattern as the mic. The flag matches updateAudioState's check for the
     * Speakerphone device.
     */
    private fun onSpeakerphoneClick() {
        val enabled = !speakerStateView.isActivated

        speakerStateView.isActivated = enabled
        onSpeakerphoneClickListener?.invoke(enabled)
    }

    private fun onUserClick(user: User) {
        onUserClickListener?.invoke(user)
    }

    private fun onTopupClick() {
        onTopupClickListener?.invoke()
    }

    /**
     * Replaces the top and bottom padding rather than adding to it, and keeps the left and right
     * padding unchanged. The bottom uses the larger of the system-bar and IME insets so content
     * clears the keyboard. For example, a 48px navigation bar with an 800px keyboard gives 800,
     * and with the keyboard hidden it gives 48.
     */
    fun applyInsets(event: WindowInsetsCompat) {
        event.run {
            val systemBarsInsets = getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = getInsets(WindowInsetsCompat.Type.ime())

            val bottom = maxOf(systemBarsInsets.bottom, imeInsets.bottom)

            contentLayoutView.setPadding(
                contentLayoutView.paddingLeft,
                systemBarsInsets.top,
                contentLayoutView.paddingRight,
                bottom
            )
        }
    }

    /**
     * Overwrites both activated flags from audio state set outside this view, without calling any
     * callback. This keeps the toggles in line when the audio route changes elsewhere.
     */
    fun updateAudioState(audioState: AudioState) {
        speakerStateView.isActivated = audioState.currentAudioDevice is AudioDevice.Speakerphone
        microphoneStateView.isActivated = audioState.isMicrophoneMuted
    }

    fun setBalance(balance: Int) {
        // Uses the default locale, so the digits may be localized.
        toolbarBalanceView.text = String.format(Locale.getDefault(), "%d", balance)
    }

    /**
     * Fills every partner-specific view from data.partnerAgent. Calling it again rebinds all of
     * them, including the avatar click target.
     */
    fun bindUser(data: AiTalkData) {
        val user = data.partnerAgent
        nameView.text = UserNameFormatter.format(
            user = user,
            context = context,
            showOnlineIndicator = true,
            showBanned = true,
            showAge = true,
            showGender = true,
            colorRole = ThemeColorRole.PRIMARY,
            showOnlineIndicatorAlways = false
        )

        AvatarUtils.setUserProfileImage(
            view = avatarView,
            user = user,
        )
        AvatarUtils.setUserBadgeImages(
            badgeOnLeft = primaryBadgeView,
            badgeOnRight = secondaryBadgeView,
            user = user
        )

        // The lambda captures this user, so each rebind replaces the target passed to
        // onUserClickListener.
        avatarView.setOnClickListener { onUserClick(user) }

        val rating = user.rating
        // The rating is shown only when the number of ratings has reached talksToRating and the
        // value is positive. For example, count 3 with talksToRating 5 hides it. Hiding uses
        // invisible, not gone, so the layout keeps its space.
        if (rating != null && rating.count >= rating.talksToRating && rating.value > 0f) {
            userRatingView.isVisible = true
            userRatingValueView.isVisible = true
            userRatingView.rating = rating.value
            // One decimal place in the default locale, so 4.26 is shown as 4.3, or as 4,3 in
            // locales that use a comma.
            userRatingValueView.text = String.format(Locale.getDefault(), "%1\$.1f", rating.value)
        } else {
            userRatingView.isInvisible = true
            userRatingValueView.isInvisible = true
        }

        userDetail.text = UserUtils.getUserDetailString(context, user)

        // Falls back to the "earth" flag when the user has no country.
        val countryCode = user.country?.code ?: "earth"
        countryFlag.setImageResource(Assets.getFlagResId(context, countryCode))

        setBackgroundImage(user)
        setBackgroundColor(user)
    }

    /**
     * Loading, Error and Empty change only whether the toggles are enabled; they leave the title
     * and the charging line as the last state set them.
     */
    fun showCallState(state: TalkState) {
        val callingTitle = if (CALLING_TITLE_ENABLED) R.string.dialer_calling else R.string.dialer_connecting
        when (state) {
            is ConnectingTalkState -> {
                toolbarTitleView.setText(callingTitle)

                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
                // Connecting disables both toggles and hides the charging line with invisible,
                // which keeps its layout space.
                chargingInfoView.isInvisible = true
            }
            is CallingTalkState -> {
                toolbarTitleView.setText(callingTitle)

                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
                chargingInfoView.isInvisible = true
            }
            is ConnectedTalkState -> {
                toolbarTitleView.setText(R.string.dialer_connected)

                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
                chargingInfoView.isInvisible = true
            }
            is PaidFeaturesState -> {
                val price = state.price
                val isFreeForChatsLeft = state.isFreeForChatsLeft
                val elapsedTimeSeconds = state.elapsedTimeSeconds
                val chatTimeLimitSeconds = state.chatTimeLimitSeconds

                // Splits elapsed seconds into mm:ss without capping minutes at 59: 125 gives
                // "02:05" and 3725 gives "62:05".
                val elapsedMinutes = elapsedTimeSeconds / 60
                val elapsedSeconds = elapsedTimeSeconds % 60
                val formattedElapsedTime = String.format(Locale.getDefault(), "%02d:%02d", elapsedMinutes, elapsedSeconds)
                toolbarTitleView.setText(formattedElapsedTime)

                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true

                chargingInfoView.isVisible = true

                // Shows only the pricing line (with the fire icon) when the limit is negative, or
                // is zero while isFreeForChatsLeft is set. Otherwise it shows a timer line. For
                // example, a limit of 90 with isFreeForChatsLeft set gives the timer "01:30", a
                // newline, then the price subtitle with the icon. A limit of 0 with
                // isFreeForChatsLeft unset gives just the timer "00:00".
                chargingInfoView.text =  if (chatTimeLimitSeconds < 0 || ((chatTimeLimitSeconds == 0L) && isFreeForChatsLeft)) {
                    SpanUtils.imageMarkup(
                        context,
                        resources.getString(R.string.ai_dialer_charging_info_title_pricing, price),
                        R.drawable.ic_fire_color_24dp,
                        if (DisplayUtils.isRtl()) 2 else 0
                    )
                } else {
                    // Same mm:ss split as the elapsed time, applied to the time limit.
                    val chatTimeLimitMinutes = chatTimeLimitSeconds / 60
                    val chatTimeLimitLeftSeconds = chatTimeLimitSeconds % 60
                    val formattedTimerText = String.format(Locale.getDefault(), "%02d:%02d", chatTimeLimitMinutes, chatTimeLimitLeftSeconds)

                    val timerChatPayingInfoString = resources.getString(R.string.ai_dialer_charging_info_title_timer, formattedTimerText)

                    if (isFreeForChatsLeft) {
                        val chargeString = SpanUtils.imageMarkup(
                            context,
                            resources.getString(R.string.ai_dialer_charging_info_subtitle_timer, price),
                            R.drawable.ic_fire_color_24dp,
                            if (DisplayUtils.isRtl()) 2 else 0
                        )
                        // Builds a single spannable so the icon markup in chargeString survives
                        // being joined to the plain timer line.
                        SpannableStringBuilder()
                            .append(timerChatPayingInfoString)
                            .append("\n")
                            .append(chargeString)
                    } else {
                        timerChatPayingInfoString
                    }
                }
            }
            is LoadingTalkState -> {
                // Loading re-enables both toggles; Error and Empty below disable them.
                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
            }
            is ErrorTalkState -> {
                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
            }
            is EmptyTalkState -> {
                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
            }
        }
    }

    /**
     * Runs once after inflation, so the avatar setup and all five click handlers are attached only
     * here. The avatar gets a circular crop, a 250ms fade, and center-crop scaling for both the
     * placeholder and the loaded image.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        avatarView.hierarchy = GenericDraweeHierarchyBuilder(resources).apply {
            setFadeDuration(250)
            setRoundingParams(RoundingParams.asCircle())
            setPlaceholderImageScaleType(ScaleType.CENTER_CROP)
            setActualImageScaleType(ScaleType.CENTER_CROP)
        }.build()

        speakerStateView.setOnClickListener { onSpeakerphoneClick() }
        microphoneStateView.setOnClickListener { onMicClick() }
        hangUpBtn.setOnClickListener { onHangupClick() }
        toolbarCollapseButton.setOnClickListener { onCollapseClick() }
        toolbarTopupButton.setOnClickListener { onTopupClick() }
    }
}
