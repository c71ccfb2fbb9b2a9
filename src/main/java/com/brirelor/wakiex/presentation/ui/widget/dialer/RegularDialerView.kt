/*
 * Renders the in-call screen for a one-to-one talk and turns taps into callbacks. bind fills in
 * the partner's name, avatar, rating, flag and tinted background. setCallState then sets the
 * toolbar title, which audio controls are enabled and which video and camera views show, based on
 * the CallStatus and, once the call has started, its VideoState. Two TextureViews carry incoming
 * and outgoing video: their listeners record the view size, and updateIncomingVideo and
 * updateOutgoingVideo attach a lazily created Surface only when both a size and a transmitting
 * stream exist. Clicks are wired in onFinishInflate, and bind must run before any state that reads
 * partner.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Space
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.android.voip.model.VideoState
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.foundation.UserUtils
import unnamed.AudioState
import unnamed.AvatarUtils
import unnamed.CallStarted
import unnamed.Calling
import unnamed.CallStatus
import unnamed.Connected
import com.brirelor.wakiex.presentation.foundation.Assets
import unnamed.DialerView
import unnamed.CallClosed
import unnamed.CallFinished
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import androidx.core.view.WindowInsetsCompat
import rx.Observable
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import unnamed.CallStopping
import unnamed.Ringing
import com.facebook.drawee.generic.RoundingParams
import rx.schedulers.Schedulers
import com.twilio.audioswitch.AudioDevice
import unnamed.ThemeColorRole
import rx.android.schedulers.AndroidSchedulers
import unnamed.UserNameFormatter
import kotterknife.bindView
import com.google.android.material.resources.MaterialAttributes
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.math.max

/**
 * Views are looked up lazily by id through bindView, so none of them may be touched before
 * inflation; the DialerView setters at the end only store callbacks.
 */
class RegularDialerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DialerView {

    private val toolbarView: View by bindView(R.id.fakeToolbar)
    private val toolbarTitleView: TextView by bindView(R.id.abTitle)
    private val toolbarCollapseButton: View by bindView(R.id.abCollapseButton)
    private val contentLayoutView: View by bindView(R.id.contentLayout)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val bottomButtonsView: View by bindView(R.id.bottomButtons)
    private val microphoneStateView: View by bindView(R.id.mic)
    private val speakerStateView: View by bindView(R.id.speaker)
    private val hangUpBtn: View by bindView(R.id.hang_up)
    /**
     * Receives the partner's stream; its listener in onFinishInflate keeps incomingVideoSize in
     * step with the texture's lifecycle.
     */
    private val incomingVideoTextureView: TextureView by bindView(R.id.incomigVideoTexture)
    private val outgoingVideoCardView: View by bindView(R.id.outgoingVideoCard)
    /**
     * Shown and hidden through outgoingVideoCardView rather than directly.
     */
    private val outgoingVideoTextureView: TextureView by bindView(R.id.outgoingVideoTexture)
    private val changeCameraButton: View by bindView(R.id.changeCameraButton)
    private val videoBetaBadgeView: View by bindView(R.id.videoBetaBadge)
    private val videoLayout: View by bindView(R.id.videoLayout)
    private val videoRequestLayout: View by bindView(R.id.videoRequestLayout)
    private val videoRequestTitleView: TextView by bindView(R.id.videoRequestTitle)
    private val videoRequestViewButton: View by bindView(R.id.videoRequestViewButton)
    private val videoRequestAcceptButton: View by bindView(R.id.videoRequestAcceptButton)
    private val videoRequestMakeButton: View by bindView(R.id.videoRequestMakeButton)
    private val videoRequestedTitleView: TextView by bindView(R.id.videoRequestedTitle)
    private val cameraStateView: ImageView by bindView(R.id.camera)
    private val cameraSpaceView: Space by bindView(R.id.cameraSpace)
    /**
     * Hidden at inflation and in every setCallState branch that mentions it, except the tooltip
     * step of the Transmiting branch, which shows it for three seconds.
     */
    private val cameraTooltipView: View by bindView(R.id.cameraTooltip)
    private val cameraTooltipArrow: View by bindView(R.id.cameraTooltipArrow)
    private val mainContentView: View by bindView(R.id.mainContent)
    private val nameView: TextView by bindView(R.id.name)
    private val countryFlag: ImageView by bindView(R.id.country_flag)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)
    private val avatarLayout: View by bindView(R.id.avatarLayout)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)

    @get:JvmName("layoutRtl")
    private val isLayoutRtl by lazy(LazyThreadSafetyMode.NONE) {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Each callback field stays null until its DialerView setter runs, and every call site uses
     * ?.invoke, so a tap with no callback does nothing. This one receives the microphone view's
     * new activated flag after each toggle.
     */
    private var micClickListener: ((Boolean) -> Unit)? = null
    private var speakerphoneClickListener: ((Boolean) -> Unit)? = null
    internal var hangupClickListener: (() -> Unit)? = null
    internal var collapseClickListener: (() -> Unit)? = null
    /**
     * Receives the opposite of the camera button's new activated flag (see onCameraButtonClicked).
     */
    private var cameraClickListener: ((Boolean) -> Unit)? = null
    internal var changeCameraClickListener: (() -> Unit)? = null
    internal var makeRequestClickListener: (() -> Unit)? = null
    internal var viewVideoClickListener: (() -> Unit)? = null
    internal var acceptVideoRequestClickListener: (() -> Unit)? = null
    /**
     * No view is bound to this directly; only a camera button tap while the video state is
     * Requested invokes it.
     */
    private var cancelVideoRequestClickListener: (() -> Unit)? = null
    /**
     * Invoked with partner from taps on either the avatar or the name, both wired in bind.
     */
    internal var userClickListener: ((user: User) -> Unit)? = null

    /**
     * Starts in Calling until the first setCallState call.
     */
    internal var callState: CallStatus = Calling
    /**
     * Non-null only between the texture's available and destroyed callbacks. It works both as the
     * readiness flag that guards incomingVideoSurface and as the target size for the aspect
     * transform.
     */
    private var incomingVideoSize: Size? = null
    private var outgoingVideoSize: Size? = null
    /**
     * Created on first use and reused until its texture is destroyed. It must not be read before
     * the texture has reported itself available.
     */
    private var incomingVideoSurfaceInstance: Surface? = null
    /**
     * Same lifecycle as the incoming surface, released and cleared in the outgoing texture's
     * destroyed callback.
     */
    private var outgoingVideoSurfaceInstance: Surface? = null
    /**
     * Each read after the first returns the cached instance; updateIncomingVideo and
     * unsetIncomingVideoSurface read it only when incomingVideoSize is non-null.
     */
    private val incomingVideoSurface: Surface
        get() = incomingVideoSurfaceInstance ?: Surface(incomingVideoTextureView.surfaceTexture).also { incomingVideoSurfaceInstance = it }
    private val outgoingVideoSurface: Surface
        get() = outgoingVideoSurfaceInstance ?: Surface(outgoingVideoTextureView.surfaceTexture).also { outgoingVideoSurfaceInstance = it }

    /**
     * Partner colour with its top byte cleared; zero selects the theme fallback tint.
     */
    private var backgroundColor: Int = 0
    /**
     * Only picks between the calling and connecting titles in the Calling and Ringing states; any
     * role other than CALLER counts as false.
     */
    private var isCaller = false
    /**
     * Set by bind. Reading it earlier throws UninitializedPropertyAccessException, which applies
     * to the Requested and RequestReceived branches of setCallState.
     */
    internal lateinit var partner: User

    /**
     * One-shot flag set from outside this class. The next Transmiting state clears it before
     * positioning the tooltip, so each setting yields at most one tooltip.
     */
    internal var needsTooltipPosition = false

    /**
     * Keeps the RGB bytes of the user's colour, ORs in a fixed alpha byte and lays the result over
     * the background image as a foreground. For example, 0x12345678 keeps 0x345678 and becomes
     * 0xB2345678. A colour whose RGB part is 0, pure black included, falls back to
     * R.color.black_54p.
     */
    private fun setBackgroundColor(user: User) {
        backgroundColor = user.backgroundColor and 0xFFFFFF
        val color = if (backgroundColor != 0) 0xB2000000.toInt() or backgroundColor else {
            context.getColor(R.color.black_54p)
        }
        backgroundImageView.foreground = ColorDrawable(color)
    }

    /**
     * Loads the user's image into the background view; the tint from setBackgroundColor sits above
     * it as a foreground, so the two calls can run in either order.
     */
    private fun setBackgroundImage(user: User) {
        AvatarUtils.setUserImage(backgroundImageView, user)
    }

    /**
     * Pads contentLayoutView from two inset groups while keeping its existing left and right
     * padding. Each call overwrites the padding rather than adding to it, so it can run on every
     * insets change.
     */
    fun applyWindowInsets(e: WindowInsetsCompat) {
        val insets = e
        // Top padding follows the first inset type, bottom padding the larger of both
        val barsInsets = insets.getInsets(519)
        val keyboardInsets = insets.getInsets(8)

        // Example: a bars bottom of 48 and a keyboard bottom of 600 give bottom padding 600; with
        // the keyboard bottom at 0 it is 48.
        val bottom = max(barsInsets.bottom, keyboardInsets.bottom)

        contentLayoutView.setPadding(
            contentLayoutView.paddingLeft,
            barsInsets.top,
            contentLayoutView.paddingRight,
            bottom
        )
    }

    /**
     * Copies the audio state into the two buttons' activated flags without calling any click
     * callback. Unlike toggleSpeaker and toggleMicrophone, it does not report the change back.
     */
    fun updateCallControls(t: AudioState) {
        speakerStateView.isActivated = t.currentAudioDevice is AudioDevice.Speakerphone
        microphoneStateView.isActivated = t.isMicrophoneMuted
    }

    /**
     * Measures with AT_MOST specs the size of the whole display, so the result is the view's
     * wrapped width capped at the screen width, even before the view is laid out. It calls
     * measure, which replaces the view's measured size.
     */
    fun measureViewWidth(view: View): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
        view.measure(widthSpec, heightSpec)
        return view.measuredWidth
    }

    fun unsetIncomingVideoSurface() {
        // Detaches the incoming stream from the cached surface only when the texture is available
        // and the current status is a started call in Transmiting; otherwise it does nothing. The
        // destroyed callback calls it before releasing the surface.
        if (incomingVideoSize != null) {
            (callState as? CallStarted)?.videoState?.let { if (it is VideoState.Transmiting) it.incomingVideo?.unsetSurface(incomingVideoSurface) }
        }
    }

    /**
     * Fills the partner views from the talk data (profile is not read here), sets the background
     * image and tint, and initialises partner, which later code relies on.
     */
    fun bind(r: PrivateTalkData, profile: Profile) {
        isCaller = r.role == TalkRole.CALLER
        partner = r.partner
        nameView.text = UserNameFormatter.formatUserName(partner, context, true, true, true, true, ThemeColorRole.PRIMARY)

        AvatarUtils.setUserProfileImage(avatarView, partner)
        AvatarUtils.setUserBadgeImages(primaryBadgeView, secondaryBadgeView, partner)

        avatarView.setOnClickListener { userClickListener?.invoke(partner) }
        nameView.setOnClickListener { userClickListener?.invoke(partner) }

        val rating = partner.rating
        // Stars show only with a rating object, at least talksToRating ratings and a positive
        // value. Otherwise they become INVISIBLE rather than GONE, so the layout keeps their
        // space; count 3 with talksToRating 5 hides them.
        if (rating != null && rating.count >= rating.talksToRating && rating.value > 0f) {
            userRatingView.visibility = View.VISIBLE
            userRatingValueView.visibility = View.VISIBLE
            userRatingView.rating = rating.value
            // One decimal in the default locale, so 4.26 shows as 4.3, or 4,3 where the comma is
            // the decimal separator.
            userRatingValueView.text = "%1\$.1f".format(Locale.getDefault(), rating.value)
        } else {
            userRatingView.visibility = View.INVISIBLE
            userRatingValueView.visibility = View.INVISIBLE
        }

        userDetail.text = UserUtils.getUserDetailString(context, partner)
        // A partner with no country, or a country without a code, falls back to the "earth" flag
        // lookup.
        countryFlag.setImageResource(Assets.getFlagResId(context, partner.country?.code ?: "earth"))

        setBackgroundImage(partner)
        setBackgroundColor(partner)
    }

    override fun onFinishInflate() {
        // The children exist from here on, so the bindView lookups succeed.
        super.onFinishInflate()

        // Don't initialize anything else while in layout editor
        if (isInEditMode) {
            return
        }

        // Circular avatar with a 250 ms fade; the placeholder and the image are both
        // centre-cropped to fill the circle.
        avatarView.hierarchy = GenericDraweeHierarchyBuilder(resources).apply {
            setFadeDuration(250)
            setRoundingParams(RoundingParams.asCircle())
            setPlaceholderImageScaleType(ScaleType.CENTER_CROP)
            setActualImageScaleType(ScaleType.CENTER_CROP)
        }.build()

        // Camera, speaker and microphone taps go through internal methods that update the button
        // state before calling back; the other buttons forward straight to their callbacks.
        cameraStateView.setOnClickListener { onCameraButtonClicked() }
        speakerStateView.setOnClickListener { toggleSpeaker() }
        microphoneStateView.setOnClickListener { toggleMicrophone() }
        hangUpBtn.setOnClickListener { hangupClickListener?.invoke() }
        toolbarCollapseButton.setOnClickListener { collapseClickListener?.invoke() }
        changeCameraButton.setOnClickListener { changeCameraClickListener?.invoke() }

        videoRequestMakeButton.setOnClickListener { makeRequestClickListener?.invoke() }
        videoRequestViewButton.setOnClickListener { viewVideoClickListener?.invoke() }
        videoRequestAcceptButton.setOnClickListener { acceptVideoRequestClickListener?.invoke() }

        // Available records the size and at once tries to attach the stream. Size changes update
        // only the stored size, which the stream's frame callback reads the next time it fires.
        // Destroyed detaches the stream, clears the size, releases the surface and forgets it, so
        // the next availability builds a fresh Surface.
        incomingVideoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                incomingVideoSize = Size(width, height)
                updateIncomingVideo()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                incomingVideoSize = Size(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                unsetIncomingVideoSurface()
                incomingVideoSize = null
                incomingVideoSurfaceInstance?.release()
                incomingVideoSurfaceInstance = null
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }
        // Same pattern for the outgoing stream's texture.
        outgoingVideoTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                outgoingVideoSize = Size(width, height)
                updateOutgoingVideo()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                outgoingVideoSize = Size(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                outgoingVideoSurfaceInstance?.release()
                outgoingVideoSurfaceInstance = null
                outgoingVideoSize = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
        }

        // Starts hidden; only the tooltip step of the Transmiting branch shows it.
        cameraTooltipView.visibility = View.GONE
    }

    /**
     * Stores the new status before touching views, so updateIncomingVideo and updateOutgoingVideo
     * called from here read it. The previous status is kept to detect a video-state change. Each
     * branch sets only the views it names; the others keep their earlier values.
     */
    fun setCallState(d: CallStatus) {
        val prevCallStatus = callState
        callState = d
        val timeTextView = toolbarTitleView
        when (d) {
            is Calling -> {
                timeTextView.setText(
                    if (isCaller) {
                        R.string.dialer_calling
                    } else {
                        R.string.dialer_connecting
                    }
                )
                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
                cameraStateView.visibility = View.GONE
                cameraSpaceView.visibility = View.GONE
                cameraTooltipView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
            is Ringing -> {
                timeTextView.setText(
                    if (isCaller) {
                        R.string.dialer_calling
                    } else {
                        R.string.dialer_connecting
                    }
                )
                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
                cameraStateView.visibility = View.GONE
                cameraSpaceView.visibility = View.GONE
                cameraTooltipView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
            is Connected -> {
                timeTextView.setText(R.string.dialer_connected)
                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
                cameraStateView.visibility = View.GONE
                cameraTooltipView.visibility = View.GONE
                cameraSpaceView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
            is CallStarted -> {
                // The timer shows minutes and seconds with no hour wrap: 125 s gives 02:05 and
                // 3725 s gives 62:05. Locale.US keeps the digits ASCII.
                d.apply {
                    val callStatusTime = isTimerFrozen
                    timeTextView.text = "%02d:%02d".format(
                        Locale.US,
                        callTimeSeconds / 60,
                        callTimeSeconds % 60
                    )
                    // A frozen timer gets a clock icon and the tertiary colour; a running one gets
                    // no icon (0) and the secondary colour.
                    timeTextView.setCompoundDrawableSet(if (callStatusTime) R.drawable.ic_clock_12 else 0)
                    val attr = if (callStatusTime) {
                        R.attr.textColorTertiaryOnPrimary
                    } else {
                        R.attr.textColorSecondaryOnPrimary
                    }
                    // The !! throws if the theme does not define the chosen attribute.
                    val colorRes = MaterialAttributes.resolve(context, attr)!!
                    timeTextView.setTextColor(resources.getColor(colorRes.resourceId, context.theme))

                    microphoneStateView.isEnabled = true
                    speakerStateView.isEnabled = true

                    // Only Requested and Transmiting show the camera button and its spacer. In
                    // Requested the button shows a timer icon and a tap cancels the request (see
                    // onCameraButtonClicked).
                    when (val state = videoState) {
                        is VideoState.Disabled -> {
                            outgoingVideoCardView.isVisible = outgoingVideoSize == null
                            incomingVideoTextureView.isVisible = incomingVideoSize == null
                            videoLayout.visibility = View.GONE
                            cameraStateView.visibility = View.GONE
                            cameraTooltipView.visibility = View.GONE
                            cameraSpaceView.visibility = View.GONE
                            videoBetaBadgeView.visibility = View.GONE
                        }
                        is VideoState.Enabled -> {
                            outgoingVideoCardView.isVisible = outgoingVideoSize == null
                            incomingVideoTextureView.isVisible = incomingVideoSize == null
                            videoLayout.visibility = View.VISIBLE
                            videoRequestMakeButton.visibility = View.VISIBLE
                            videoRequestedTitleView.visibility = View.GONE
                            videoRequestLayout.visibility = View.GONE
                            videoBetaBadgeView.visibility = View.GONE

                            cameraStateView.visibility = View.GONE
                            cameraTooltipView.visibility = View.GONE
                            cameraSpaceView.visibility = View.GONE
                        }
                        is VideoState.Requested -> {
                            outgoingVideoCardView.isVisible = outgoingVideoSize == null
                            incomingVideoTextureView.isVisible = incomingVideoSize == null
                            videoLayout.visibility = View.VISIBLE
                            videoRequestMakeButton.visibility = View.GONE
                            videoRequestedTitleView.visibility = View.VISIBLE
                            videoRequestLayout.visibility = View.GONE
                            videoBetaBadgeView.visibility = View.GONE
                            videoRequestedTitleView.text = resources.getString(R.string.dialer_video_requested_title, partner.name)

                            cameraStateView.visibility = View.VISIBLE
                            cameraTooltipView.visibility = View.GONE
                            cameraSpaceView.visibility = View.VISIBLE
                            cameraStateView.setImageResource(R.drawable.ic_videocam_timer_32)
                            cameraStateView.isActivated = true
                        }
                        is VideoState.RequestReceived -> {
                            outgoingVideoCardView.isVisible = outgoingVideoSize == null
                            incomingVideoTextureView.isVisible = incomingVideoSize == null
                            videoLayout.visibility = View.VISIBLE
                            videoRequestMakeButton.visibility = View.GONE
                            videoRequestedTitleView.visibility = View.GONE
                            videoRequestLayout.visibility = View.VISIBLE
                            videoBetaBadgeView.visibility = View.GONE
                            videoRequestTitleView.text = resources.getString(R.string.dialer_video_request_title, partner.name)

                            cameraStateView.visibility = View.GONE
                            cameraTooltipView.visibility = View.GONE
                            cameraSpaceView.visibility = View.GONE
                        }
                        is VideoState.Transmiting -> {
                            videoLayout.visibility = View.VISIBLE
                            videoRequestMakeButton.visibility = View.GONE
                            videoRequestedTitleView.visibility = View.GONE
                            videoRequestLayout.visibility = View.GONE
                            videoBetaBadgeView.visibility = View.GONE
                            cameraStateView.visibility = View.VISIBLE
                            cameraSpaceView.visibility = View.VISIBLE
                            cameraStateView.setImageResource(R.drawable.ic_videocam_32)
                            cameraStateView.isActivated = state.outgoingVideo != null

                            // Streams are re-attached only when the video state differs by equals
                            // from the previous one; a previous status that is not CallStarted
                            // counts as null. Repeated timer updates with an equal state therefore
                            // do not call setSurface again.
                            val prevVideoState = (prevCallStatus as? CallStarted)?.videoState
                            if (prevVideoState != state) {
                                updateIncomingVideo()
                                updateOutgoingVideo()
                            }

                            // doOnLayout runs at once if the camera button is already laid out and
                            // has no pending layout request; otherwise it waits for the next
                            // layout. The attached check runs again inside because the view may
                            // detach meanwhile.
                            if (needsTooltipPosition) {
                                needsTooltipPosition = false
                                if (isAttachedToWindow) {
                                    cameraStateView.doOnLayout { cameraView ->
                                        if (isAttachedToWindow) {
                                            // Center the tooltip and its arrow over the camera button
                                            val center = if (isLayoutRtl) {
                                                (cameraView.parent as View).width - cameraView.right + cameraView.measuredWidth / 2
                                            } else {
                                                cameraView.left + cameraView.measuredWidth / 2
                                            }
                                            // center is measured from the start edge and mirrored
                                            // for RTL. With center 300, tooltip width 200 and
                                            // arrow width 20, the offset is 200 and the arrow
                                            // margin 90. With center 60 the offset clamps to 0 and
                                            // the arrow margin becomes 50, so the arrow still
                                            // points at the button.
                                            val tooltipOffsetX = max(center - measureViewWidth(cameraTooltipView) / 2, 0)
                                            val tooltipArrowX = center - tooltipOffsetX - cameraTooltipArrow.measuredWidth / 2
                                            val layoutParams = cameraTooltipView.layoutParams as ViewGroup.MarginLayoutParams
                                            layoutParams.marginStart = tooltipOffsetX
                                            cameraTooltipView.layoutParams = layoutParams
                                            val arrowParams = cameraTooltipArrow.layoutParams as ViewGroup.MarginLayoutParams
                                            arrowParams.marginStart = tooltipArrowX
                                            cameraTooltipArrow.layoutParams = arrowParams
                                            cameraTooltipView.visibility = View.VISIBLE
                                            // interval with take(1) emits once after 3 s on the
                                            // computation scheduler; observeOn moves the hide back
                                            // to the main thread before it touches the view.
                                            Observable.interval(3000L, 3000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                                                    .take(1)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe { cameraTooltipView.visibility = View.GONE }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is CallStopping -> {
                // Stopping keeps audio controls usable, unlike the two end states
                // below. None of these three states changes the title text.
                microphoneStateView.isEnabled = true
                speakerStateView.isEnabled = true
                cameraTooltipView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
            is CallFinished -> {
                // Once finished, audio controls are disabled.
                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
                cameraTooltipView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
            is CallClosed -> {
                // Same view changes as CallFinished.
                microphoneStateView.isEnabled = false
                speakerStateView.isEnabled = false
                cameraTooltipView.visibility = View.GONE
                videoLayout.visibility = View.GONE
                videoBetaBadgeView.visibility = View.GONE
            }
        }
    }

    /**
     * While the video state is Requested, a tap only calls the cancel callback and leaves the
     * button's state alone. Otherwise it flips the activated flag and passes the opposite of the
     * new flag, so a button going from activated to not activated reports true.
     */
    internal fun onCameraButtonClicked() {
        if ((callState as? CallStarted)?.videoState is VideoState.Requested) {
            cancelVideoRequestClickListener?.invoke()
        } else {
            cameraStateView.isActivated = !cameraStateView.isActivated
            cameraClickListener?.invoke(!cameraStateView.isActivated)
        }
    }

    /**
     * Flips the flag before calling back, so the view changes first; updateCallControls can later
     * overwrite it from the actual audio state.
     */
    internal fun toggleSpeaker() {
        val isEnabled = !speakerStateView.isActivated
        speakerStateView.isActivated = isEnabled
        speakerphoneClickListener?.invoke(isEnabled)
    }

    /**
     * Same pattern as toggleSpeaker; updateCallControls ties this view's activated flag to
     * isMicrophoneMuted.
     */
    internal fun toggleMicrophone() {
        val isEnabled = !microphoneStateView.isActivated
        microphoneStateView.isActivated = isEnabled
        micClickListener?.invoke(isEnabled)
    }

    /**
     * The partner's video shows only when a Transmiting state has an incoming stream and the
     * texture is available; otherwise the avatar shows. setSurface gets the cached Surface and a
     * callback that takes a frame size s and a mirror flag. That callback refits the texture only
     * while the view is attached and still has a size.
     */
    fun updateIncomingVideo() {
        val incomingVideo = (callState as? CallStarted)?.videoState?.let { if (it is VideoState.Transmiting) it.incomingVideo else null }
        if (incomingVideo == null || incomingVideoSize == null) {
            avatarLayout.visibility = View.VISIBLE
            incomingVideoTextureView.isVisible = incomingVideoSize == null
        } else {
            incomingVideoTextureView.visibility = View.VISIBLE
            avatarLayout.visibility = View.GONE
            incomingVideo.setSurface(incomingVideoSurface) { s, mirror -> if (isAttachedToWindow) { incomingVideoSize?.let { applyAspectTransform(incomingVideoTextureView, it, s, mirror) } } }
        }
    }

    /**
     * Same gate for the outgoing stream: the card is shown and the stream attached only with both
     * an outgoing stream and an available texture.
     */
    fun updateOutgoingVideo() {
        val outgoingVideo = (callState as? CallStarted)?.videoState?.let { if (it is VideoState.Transmiting) it.outgoingVideo else null }
        if (outgoingVideo != null && outgoingVideoSize != null) {
            outgoingVideoCardView.visibility = View.VISIBLE
            outgoingVideo.setSurface(outgoingVideoSurface) { s, mirror -> if (isAttachedToWindow) { outgoingVideoSize?.let { applyAspectTransform(outgoingVideoTextureView, it, s, mirror) } } }
        } else {
            outgoingVideoCardView.isVisible = outgoingVideoSize == null
        }
    }

    /**
     * Each DialerView setter only stores its callback, replacing any earlier one; passing null
     * turns that action into a no-op.
     */
    override fun setOnMicClickListener(listener: ((Boolean) -> Unit)?) {
        this.micClickListener = listener
    }

    override fun setOnSpeakerphoneClickListener(listener: ((Boolean) -> Unit)?) {
        this.speakerphoneClickListener = listener
    }

    override fun setOnHangupClickListener(listener: (() -> Unit)?) {
        this.hangupClickListener = listener
    }

    override fun setOnCollapseClickListener(listener: (() -> Unit)?) {
        this.collapseClickListener = listener
    }

    override fun setOnCameraClickListener(listener: ((Boolean) -> Unit)?) {
        this.cameraClickListener = listener
    }

    override fun setOnChangeCameraClickListener(listener: (() -> Unit)?) {
        this.changeCameraClickListener = listener
    }

    override fun setOnMakeRequestClickListener(listener: (() -> Unit)?) {
        this.makeRequestClickListener = listener
    }

    override fun setOnViewVideoClickListener(listener: (() -> Unit)?) {
        this.viewVideoClickListener = listener
    }

    override fun setOnAcceptVideoRequestClickListener(listener: (() -> Unit)?) {
        this.acceptVideoRequestClickListener = listener
    }

    override fun setOnCancelVideoRequestClickListener(listener: (() -> Unit)?) {
        this.cancelVideoRequestClickListener = listener
    }

    override fun setOnUserClickListener(listener: ((user: User) -> Unit)?) {
        this.userClickListener = listener
    }

    companion object {
        // Scales the frame to fill the view without distortion, optionally mirrored horizontally
        private fun applyAspectTransform(view: TextureView, size: Size, matrixSize: Size, mirror: Boolean) {
            // size is the view's surface size and matrixSize the frame size reported by the
            // stream.
            val sourceWidth = size.width.toFloat()
            val sourceHeight = size.height.toFloat()
            val resultWidth = matrixSize.width.toFloat()
            val resultHeight = matrixSize.height.toFloat()
            // Any zero dimension clears the transform, which avoids infinite or NaN aspect ratios.
            if (sourceWidth == 0f || sourceHeight == 0f || resultWidth == 0f || resultHeight == 0f) {
                view.setTransform(null)
            } else {
                val resultAspect = resultWidth / resultHeight
                val sourceAspect = sourceWidth / sourceHeight
                val matrix = android.graphics.Matrix()
                // One axis is scaled up about the view centre, so the frame fills the view and is
                // cropped rather than letterboxed. Example: a 1280x720 frame (1.78) in a 720x1280
                // view (0.5625) scales x by about 3.16. A 720x1280 frame in a 1080x1080 view takes
                // the else branch and scales y by about 1.78.
                if (resultAspect > sourceAspect) {
                    val scale = resultAspect / sourceAspect
                    // Mirroring negates the x scale about the same centre pivot.
                    matrix.setScale(if (mirror) -scale else scale, 1f, sourceWidth / 2, sourceHeight / 2)
                } else {
                    val scale = sourceAspect / resultAspect
                    matrix.setScale(if (mirror) -1f else 1f, scale, sourceWidth / 2, sourceHeight / 2)
                }
                view.setTransform(matrix)
            }
        }
    }

}
