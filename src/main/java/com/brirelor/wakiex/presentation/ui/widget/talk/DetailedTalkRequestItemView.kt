/*
 * Fills a carousel card with one talk request: the author's avatar, badges, name, rating and
 * country, an expiry countdown, a gift hint, and one of two button sets chosen by status.
 * onFinishInflate attaches the click handlers once. They read the request that bind stores, so
 * after a rebind a tap acts on the newest request. Taps are reported to
 * detailedTalkRequestActionsListener. updateExpiresText reads the same stored request and can be
 * called on its own to refresh the countdown. The wave drawable behind the discuss button runs
 * only while the view is attached to a window.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRequestStatus
import com.brirelor.wakiex.presentation.ui.widget.SquareSimpleDraweeView
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import java.util.Locale
import com.brirelor.wakiex.presentation.foundation.UserUtils
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.ui.drawable.SineWaveDrawable
import unnamed.GiftImageSize
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import unnamed.dpFloat
import com.brirelor.wakiex.domain.foundation.fastLazy
import kotterknife.bindView

class DetailedTalkRequestItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cardView: View by bindView(R.id.card)
    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)
    private val nameView: TextView by bindView(R.id.name)
    private val countryFlag: ImageView by bindView(R.id.country_flag)
    private val userAvatarView: SquareSimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val expiresView: TextView by bindView(R.id.expires)
    private val avatarContainer: View by bindView(R.id.avatar_wrapper)
    private val onlineButtonContainer: View by bindView(R.id.onlineButtons)
    private val onlineDeclineBtn: View by bindView(R.id.onlineDeclineButton)
    private val discussBtn: Button by bindView(R.id.discussButton)
    private val discussWaveView: View by bindView(R.id.discussWave)
    private val offlineButtonContainer: View by bindView(R.id.offlineButtons)
    private val offlineDeclineBtn: View by bindView(R.id.offlineDeclineButton)
    private val subscriptionBtn: MaterialButton by bindView(R.id.subscriptionButton)
    private val subscriptionProgressView: View by bindView(R.id.subscriptionProgress)
    /**
     * The hint slides by changing its bottom margin, between 0 when shown and -maxCardBottomMargin
     * when hidden.
     */
    internal val giftHintView: View by bindView(R.id.giftHint)
    private val giftHintImageView: GiftImageView by bindView(R.id.giftImage)

    /**
     * One listener is shared by all author views; before bind, or with no actions listener, a tap
     * does nothing.
     */
    private val itemClickListener = View.OnClickListener {
        talkRequest?.let { actionsListener?.userClicked(it.author) }
    }

    /**
     * Built on first use, which is either onFinishInflate setting it as a background or the attach
     * start, with a 10 dp amplitude and a -5 dp peak offset.
     */
    private val nimbusDrawable: SineWaveDrawable by fastLazy {
        resources.getDimensionPixelSize(R.dimen.talk_request_offsetDivider).let { offsetDivider ->
            SineWaveDrawable(
                    offsetDivider = offsetDivider,
                    amplitudeMax = 10.dpFloat,
                    firstColor = resources.getColor(R.color.nimbus),
                    secondColor = resources.getColor(R.color.nimbus_second),
                    peakOffset = -5.dpFloat
            )
        }
    }

    /**
     * Used negated, as the bottom margin of the hidden gift hint.
     */
    private val maxCardBottomMargin: Int by fastLazy {
        resources.getDimensionPixelSize(R.dimen.carousel_card_margin_negative)
    }

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()


    private var talkRequest: TalkRequest? = null
    private var actionsListener: DetailedTalkRequestActionsListener? = null

    /** Hours */
    var talkRequestExpire = 0
    /**
     * Holds the last state asked for, not the state an animation has reached; it starts false, so
     * a first bind without a gift returns early and leaves the hint as inflated.
     */
    private var giftHintShown = false
    /**
     * Kept so that reversing direction can cancel an animation still running.
     */
    internal var giftHintAnimator: ValueAnimator? = null

    /**
     * Each branch sets visibility on both sides, so a reused view does not keep the previous
     * request's layout.
     */
    fun bind(talkRequest: TalkRequest) {
        this.talkRequest = talkRequest

        val topic = talkRequest.topic

        val user = talkRequest.author
        AvatarUtils.setUserThumbnail(backgroundImageView, user, false, null)
        nameView.text = UserNameFormatter.formatName(user, context, true, true, true, true, ThemeColorRole.PRIMARY)
        nameView.isSelected = true
        AvatarUtils.setUserProfileImage(userAvatarView, talkRequest.author)
        AvatarUtils.setUserBadgeImages(primaryBadgeView, secondaryBadgeView, talkRequest.author)
        userAvatarView.tag = talkRequest.author

        val userRating = user.rating
        // The rating shows only when enough talks are counted and the value is positive; for
        // example, a count of 3 with talksToRating of 5 hides it. INVISIBLE keeps its layout
        // space.
        if (userRating != null && userRating.count >= userRating.talksToRating && userRating.value > 0) {
            userRatingView.visibility = View.VISIBLE
            userRatingValueView.visibility = View.VISIBLE
            userRatingView.rating = userRating.value
            // Rounds to one decimal in the default locale, so 4.56 becomes "4.6", or "4,6" where a
            // comma is the decimal separator.
            userRatingValueView.text =
                    String.format(Locale.getDefault(), "%1\$.1f", userRating.value)
        } else {
            userRatingView.visibility = View.INVISIBLE
            userRatingValueView.visibility = View.INVISIBLE
        }

        if (topic.isAnonymous) {
            userDetail.visibility = View.GONE
            countryFlag.visibility = View.GONE
        } else {
            userDetail.visibility = View.VISIBLE
            countryFlag.visibility = View.VISIBLE
            userDetail.text = UserUtils.getUserDetailString(context, user)
            // A user without a country falls back to the "earth" flag key.
            countryFlag.setImageResource(Assets.getFlagResId(context, user.country?.code ?: "earth"))
        }

        if (talkRequest.status == TalkRequestStatus.AVAILABLE) {
            onlineButtonContainer.visibility = View.VISIBLE
            offlineButtonContainer.visibility = View.GONE
        } else {
            onlineButtonContainer.visibility = View.GONE
            offlineButtonContainer.visibility = View.VISIBLE

            if (talkRequest.isSubscribed) {
                subscriptionBtn.isActivated = true
                subscriptionBtn.setText(R.string.detailed_talk_request_button_unsubscribe)
            } else {
                subscriptionBtn.isActivated = false
                subscriptionBtn.setText(R.string.detailed_talk_request_button_subscribe)
            }

            // Comparing with true treats null as not in progress; the progress view and the button
            // are never visible together.
            subscriptionProgressView.visibility =
                    if (talkRequest.isSubscriptionInProgress == true) View.VISIBLE else View.GONE
            subscriptionBtn.visibility =
                    if (talkRequest.isSubscriptionInProgress == true) View.GONE else View.VISIBLE
        }

        val gift = talkRequest.gift
        if (gift == null) {
            // With no gift the hint is hidden; showGift is called only when a gift exists.
            animateGiftHint(show = false)
        } else {
            animateGiftHint(show = true)
            giftHintImageView.showGift(gift, GiftImageSize.SMALL, false)
        }

        // Each bind refreshes the countdown; between binds, the owner must call updateExpiresText.
        updateExpiresText()
    }

    /**
     * Width, height and all four margins are the maximum dimensions times scale; for example, a 24
     * px maximum size at scale 0.5 gives 12 px. Assigning layoutParams again is what applies the
     * change.
     */
    private fun scaleBadge(badgeImageView: SimpleDraweeView, scale: Float) {
        (badgeImageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            width = (resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_size) * scale).toInt()
            height = (resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_size) * scale).toInt()

            val margin = (resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_margin) * scale).toInt()
            setMargins(margin, margin, margin, margin)

            badgeImageView.layoutParams = this
        }
    }

    /**
     * Does nothing if the target matches the last request. Otherwise it animates from the current
     * margin, so a reversal partway through continues from where the hint is.
     */
    private fun animateGiftHint(show: Boolean) {
        if (giftHintShown == show) return
        giftHintShown = show

        // Made visible up front so the hiding slide can be seen; the hint becomes GONE only when
        // the hide animation ends.
        giftHintView.visibility = View.VISIBLE
        // The field is cleared before cancel() so only the new animator drives the margin.
        // Its listeners are removed first, so cancel() does not run the old end listener.
        giftHintAnimator?.let {
            giftHintAnimator = null
            it.removeAllListeners()
            it.cancel()
        }

        val layoutParams = giftHintView.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with maxCardBottomMargin at 40, hiding runs from 0 to -40 over 120 ms.
        giftHintAnimator = ValueAnimator.ofInt(
                layoutParams.bottomMargin,
                if (show) 0 else -maxCardBottomMargin
        ).apply {
            addUpdateListener { animator ->
                val bottomMargin = animator.animatedValue as Int
                val marginLayoutParams = giftHintView.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.setMargins(
                        marginLayoutParams.leftMargin,
                        marginLayoutParams.topMargin,
                        marginLayoutParams.rightMargin,
                        bottomMargin
                )
                giftHintView.layoutParams = marginLayoutParams
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Uses the show value captured for this animator.
                    giftHintView.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
            interpolator = decelerateInterpolator
            duration = 120
            start()
        }
    }

    internal fun updateExpiresText() {
        val talkRequest = talkRequest ?: return
        // Integer division truncates, so 3725 s left gives 1 h, 2 min and 5 s; a past expiry gives
        // a negative value and no text.
        val totalSeconds = (talkRequest.expired.toMillis(false) - System.currentTimeMillis()) / 1000
        // Text appears only when time remains and the whole hours left are below talkRequestExpire.
        // Otherwise null clears it. With the default of 0 it never shows while time remains.
        val text = if (totalSeconds >= 0 && totalSeconds / 60 / 60 < talkRequestExpire) {
            val str = StringBuilder()

            (totalSeconds / 60 / 60).takeIf { it > 0 }?.let {
                str.append(resources.getString(R.string.talk_request_expires_hours, it))
            }

            (totalSeconds / 60 % 60).takeIf { it > 0 }?.let {
                if (str.isNotEmpty()) str.append(' ')
                str.append(resources.getString(R.string.talk_request_expires_minutes, it))
            }

            (totalSeconds % 60).let {
                if (str.isNotEmpty()) str.append(' ')
                str.append(resources.getString(R.string.talk_request_expires_seconds, it))
            }

            // The joined parts are wrapped in the outer template, with single spaces between them.
            resources.getString(R.string.talk_request_expires, str.toString())
        } else {
            null
        }

        expiresView.text = text
    }

    /**
     * Must be set for any button or author tap to be reported.
     */
    var detailedTalkRequestActionsListener: DetailedTalkRequestActionsListener?
        get() = actionsListener
        set(actionsListener) {
            this.actionsListener = actionsListener
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the stop in onDetachedFromWindow, so the wave animates only while the view
        // is attached.
        nimbusDrawable.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nimbusDrawable.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview skips the listeners and the image setup.
        if (isInEditMode) return

        // Each button reports its own action; the author views below all share one listener.
        discussBtn.setOnClickListener { talkRequest?.let { actionsListener?.acceptClicked(it) } }
        onlineDeclineBtn.setOnClickListener { talkRequest?.let { actionsListener?.declineClicked(it) } }
        offlineDeclineBtn.setOnClickListener { talkRequest?.let { actionsListener?.declineClicked(it) } }
        subscriptionBtn.setOnClickListener { talkRequest?.let { actionsListener?.subscriptionButtonClicked(it) } }

        userAvatarView.setOnClickListener(itemClickListener)
        userDetail.setOnClickListener(itemClickListener)
        userRatingView.setOnClickListener(itemClickListener)
        userRatingValueView.setOnClickListener(itemClickListener)
        nameView.setOnClickListener(itemClickListener)

        // Shows the avatar as a centre-cropped circle that fades in over 250 ms.
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(resources).apply {
            setFadeDuration(250)
            setRoundingParams(RoundingParams.asCircle())
            setActualImageScaleType(ScaleType.CENTER_CROP)
            setPlaceholderImageScaleType(ScaleType.CENTER_CROP)
        }
        userAvatarView.setHierarchy(hierarchyBuilder.build())
        // The same drawable instance that is started and stopped with attachment.
        discussWaveView.background = nimbusDrawable

        // Badges are scaled relative to the avatar's current square size
        userAvatarView.onSizeChanged = onSizeChanged@{ _, _ ->
            val width = userAvatarView.measuredWidth
            val height = userAvatarView.measuredHeight
            // Scaling happens only for a non-zero square; for example, a 60×60 avatar with an 80
            // px base gives a scale of 0.75.
            if (width == 0 || height == 0 || width != height) {
                return@onSizeChanged
            } else {
                val viewSize = height
                val baseSize = resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_max_height)
                val scale = viewSize.toFloat() / baseSize

                scaleBadge(primaryBadgeView, scale)
                scaleBadge(secondaryBadgeView, scale)
            }
        }
    }
}
