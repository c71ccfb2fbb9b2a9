/*
 * Shows an in-app popup for incoming talk requests and reports the user's choices to a listener.
 * showNotification() fills the popup in one of two ways. When exactly one request is new, it shows
 * that requester's name, gender/age, online state, rating, country and gift with accept and
 * details buttons. Otherwise it shows generic text and a go-to-requests button. It then starts the
 * wave drawable and fades the content and popup in. show() plays that motion backwards and ends
 * with the view gone, while hide() removes it at once. isShowing is true only while that exit
 * sequence runs.
 */
package com.brirelor.wakiex.presentation.ui.widget.requests

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.animation.addListener

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.ui.widget.bottomnav.NavigationRequestButton
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView

import java.util.Locale

import com.brirelor.wakiex.presentation.foundation.Assets
import unnamed.DualWaveDrawable
import unnamed.GiftImageSize
import unnamed.ThemeColorRole
import unnamed.SpanUtils
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.google.android.material.color.MaterialColors
import unnamed.UserNameFormatter
import unnamed.AvatarUtils

class TalkRequestNotificationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val contentView by bindView<View>(R.id.content)
    private val popupView by bindView<View>(R.id.popup)
    private val titleView by bindView<TextView>(R.id.title)
    private val closeBtn by bindView<View>(R.id.close_btn)
    private val imageView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val giftImageView by bindView<GiftImageView>(R.id.giftImage)
    private val textView by bindView<TextView>(R.id.text)
    private val userInfoContainerView by bindView<View>(R.id.userInfoContainer)
    private val nameView by bindView<TextView>(R.id.name)
    private val userInfoView by bindView<TextView>(R.id.user_info)
    private val countryFlag by bindView<ImageView>(R.id.country_flag)
    private val userDetail by bindView<TextView>(R.id.user_detail)
    private val ratingContainer by bindView<View>(R.id.rating_container)
    private val userRatingView by bindView<RatingBar>(R.id.rating)
    private val userRatingValueView by bindView<TextView>(R.id.rating_value)
    private val acceptWaveView by bindView<View>(R.id.acceptWave)
    private val acceptButton by bindView<View>(R.id.acceptButton)
    private val acceptButtonWrapper by bindView<View>(R.id.acceptButtonWrapper)
    private val detailsButton by bindView<View>(R.id.detailsButton)
    private val detailsButtonWrapper by bindView<View>(R.id.detailsButtonWrapper)
    private val gotoRequestsButton by bindView<Button>(R.id.gotoRequestsButton)
    private val allRequestsButton by bindView<NavigationRequestButton>(R.id.allRequestsButton)

    /**
     * Created without synchronization, since it is read only from show() and showNotification().
     * The popup starts at this offset on entry and returns to it on exit.
     */
    private val popupAnimationTranslationY: Float by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.talk_request_translation_y_popup)
    }

    /**
     * Drawn behind the accept button. Its alpha of 64 out of 255 makes the waves roughly a quarter
     * opaque.
     */
    private val nimbusDrawable: DualWaveDrawable by lazy {
        context.resources.let { r ->
            val radius = r.getDimensionPixelSize(R.dimen.popup_radius).toFloat()
            DualWaveDrawable(radius.toInt(), r.getColor(R.color.talk_request_popup_accept_button_inner)).apply {
                alpha = 64
            }
        }
    }

    private val decelerateInterpolator = DecelerateInterpolator()


    /**
     * The request that the buttons report. It is replaced by every showNotification() call, even
     * one that returns early because the exit animation is running.
     */
    var notification: TalkRequestNotification? = null

    var listener: TalkRequestNotificationActionsListener? = null
    /**
     * Set by show() and cleared when its exit sequence ends or the close button is tapped. While
     * it is set, showNotification() and onBackPressed() do nothing visible.
     */
    var isShowing = false
        private set
    /**
     * Holds the entry or exit sequence that is running, so a new one can cancel it first.
     */
    private var currentAnimator: AnimatorSet? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor gets no click handlers or drawable.
        if (isInEditMode) return

        acceptButton.setOnClickListener {
            // With no notification the lambda returns before hide(), so the tap neither notifies
            // nor dismisses.
            listener?.acceptClicked(notification ?: return@setOnClickListener)
            hide()
        }
        detailsButton.setOnClickListener {
            listener?.seeDetailsClicked(notification ?: return@setOnClickListener)
            hide()
        }
        imageView.setOnClickListener {
            listener?.userClicked(notification ?: return@setOnClickListener)
            hide()
        }
        allRequestsButton.setOnClickListener { notification?.let { listener?.allRequestsClicked(it) } }
        gotoRequestsButton.setOnClickListener { notification?.let { listener?.gotoRequestsClicked(it) } }

        // swallow clicks so they don't reach the views underneath
        contentView.setOnClickListener { }
        // Cancelling the exit sequence here also runs its end action, which makes the view gone.
        // The view is not hidden otherwise; only the listener is told.
        closeBtn.setOnClickListener {
            currentAnimator?.cancel()
            isShowing = false
            notification?.let { listener?.requestCancelled(it) }
        }
        popupView.setOnClickListener {
            // Only the single-request layout, where the go-to-requests button is gone, treats a
            // tap on the popup as opening all requests.
            if (gotoRequestsButton.visibility != View.VISIBLE) {
                notification?.let { listener?.allRequestsClicked(it) }
            }
        }

        // The button starts at a count of one in boosted mode; requestCountChanged() updates the
        // count later.
        allRequestsButton.setRequestsCount(1)
        allRequestsButton.setIsInBoostedMode(true)

        // The wave drawable is created on first access here; showNotification() starts it and
        // hide() stops it.
        acceptWaveView.background = nimbusDrawable
    }

    /**
     * Despite its name, this plays the exit motion. The popup moves to its offset and drops to
     * half opacity over 250 ms, then the content fades out over 150 ms, about 400 ms in all.
     */
    fun show() {
        // Repeated calls are ignored until the close button or the end of this animation clears
        // the flag.
        if (isShowing) return
        isShowing = true

        currentAnimator?.cancel()
        visibility = View.VISIBLE

        // This sequence runs in reverse of showNotification(): the popup slides to its offset and
        // fades to half opacity, then the content fades out.
        val contentAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 0f).apply {
            duration = 150L
            interpolator = decelerateInterpolator
        }
        val popupAnimator = AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(popupView, "translationY", popupAnimationTranslationY),
                    ObjectAnimator.ofFloat(popupView, "alpha", 0.5f)
            )
            duration = 250L
            interpolator = decelerateInterpolator
        }
        currentAnimator = AnimatorSet().apply {
            playSequentially(popupAnimator, contentAnimator)
            // The end action also runs when the set is cancelled, so hide() or a new sequence
            // still leaves the view gone with the flag cleared.
            addListener(onEnd = {
                visibility = View.GONE
                isShowing = false
            })
            start()
        }
    }

    /**
     * Unlike show(), this skips the animation and leaves isShowing as it is.
     */
    fun hide() {
        currentAnimator?.cancel()
        visibility = View.GONE
        nimbusDrawable.stop()
    }

    /**
     * The host is going away: no more callbacks, and the animations stop.
     */
    fun release() {
        // The view stays visible; only callbacks and animations stop.
        listener = null
        currentAnimator?.cancel()
        nimbusDrawable.stop()
    }

    fun destroy() = release()

    /**
     * Back dismisses the popup as its hosts do: unless the popup is already animating out, the
     * listener hears the request was cancelled and the popup hides. The view keeps no
     * notification afterwards, even if the listener set one.
     */
    fun onBackPressed() {
        if (isShowing) return
        notification?.let {
            notification = null
            listener?.requestCancelled(it)
            notification = null
        }
        hide()
    }

    fun requestCountChanged(count: Int) {
        allRequestsButton?.setRequestsCount(count)
    }

    /**
     * The notification is stored before the early return, so the buttons act on the newest request
     * even while the old popup animates out.
     */
    fun showNotification(notification: TalkRequestNotification) {
        this.notification = notification
        if (isShowing) return

        val request = notification.request
        val user = request.author


        // Any other count, including zero, takes the multi-request layout with the notification's
        // own text and button label.
        if (notification.newRequestCount == 1) {
            userInfoContainerView.visibility = View.VISIBLE
            textView.visibility = View.GONE
            acceptButtonWrapper.visibility = View.VISIBLE
            detailsButtonWrapper.visibility = View.VISIBLE
            gotoRequestsButton.visibility = View.GONE

            nameView.text = UserNameFormatter.format(user, context, showOnlineIndicator = true,
                    colorRole = ThemeColorRole.SURFACE)

            userInfoView.apply {
                val ctx = this@TalkRequestNotificationView.context
                val builder = SpannableStringBuilder()

                val isRtl = ctx.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
                val hasAge = user.age > 0
                val hasGender = user.gender != null
                // The tertiary colour covers the whole run from the comma through the age. For a
                // 25-year-old male the run reads as a comma, the male icon, then " 25". Any gender
                // other than MALE or FEMALE throws here.
                if (hasGender || hasAge) {
                    val start = builder.length
                    builder.append(",")

                    val color = MaterialColors.getColor(ctx, R.attr.textColorTertiaryOnSurface, "UserNameFormatter")
                    if (hasGender) {
                        val genderIconRes = when (user.gender) {
                            Gender.MALE -> R.drawable.ic_gender_male_16
                            Gender.FEMALE -> R.drawable.ic_gender_female_16
                            else -> throw RuntimeException()
                        }
                        val icon = ctx.resources.getDrawable(genderIconRes, null).apply {
                            mutate().setTint(color)
                        }
                        SpanUtils.appendDrawableSpan(builder, icon)
                    }
                    if (hasAge) {
                        builder.append(String.format(Locale.getDefault(), " %d", user.age))
                    }
                    builder.setSpan(ForegroundColorSpan(color), start, builder.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                if (user.isOnline) {
                    val onlineIcon = ctx.resources.getDrawable(R.drawable.chat_user_online_indicator, null)
                    onlineIcon.setBounds(0, 0, onlineIcon.intrinsicWidth, onlineIcon.intrinsicHeight)
                    // The trailing character is only a placeholder that the ImageSpan replaces. It
                    // is chosen by layout direction, and the span covers just that last character,
                    // not the space.
                    builder.append(if (isRtl) " \u0644" else " W")
                    builder.setSpan(ImageSpan(onlineIcon, ImageSpan.ALIGN_BASELINE),
                            builder.length - 1, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                this.text = builder
            }

            val rating = user.rating
            // The rating appears only once enough talks back it. For example, count 5 against
            // talksToRating 3 with value 4.2 shows stars and "4.2", written with the default
            // locale's decimal mark. A count of 2 or a value of 0 hides it.
            if (rating != null && rating.count >= rating.talksToRating && rating.value > 0) {
                ratingContainer.visibility = View.VISIBLE
                userRatingView.rating = rating.value
                userRatingValueView.text = String.format(Locale.getDefault(), "%1$.1f", rating.value)
            } else {
                ratingContainer.visibility = View.GONE
            }
            userDetail.apply {
                visibility = View.VISIBLE
                text = UserUtils.getUserDetailString(this@TalkRequestNotificationView.context, user)
            }
            // Users without a country get the "earth" flag.
            countryFlag.setImageResource(Assets.getFlagResId(context, user.country?.code ?: "earth"))
        } else {
            userInfoContainerView.visibility = View.GONE
            textView.visibility = View.VISIBLE
            acceptButtonWrapper.visibility = View.GONE
            detailsButtonWrapper.visibility = View.GONE
            gotoRequestsButton.visibility = View.VISIBLE

            textView.text = notification.text
            gotoRequestsButton.text = notification.buttonText
        }
        titleView.text = notification.title


        // image
        imageView.setImageURI(null as Uri?)
        AvatarUtils.setMediumUserImage(imageView, user, false)


        // gift
        val gift = request.gift
        if (gift == null) {
            giftImageView.visibility = View.GONE
        } else {
            giftImageView.visibility = View.VISIBLE
            giftImageView.showGift(gift, GiftImageSize.SMALL, false)
        }


        // The wave drawable keeps running until hide() or release() stops it.
        nimbusDrawable.start()
        currentAnimator?.cancel()

        bringToFront()
        visibility = View.VISIBLE
        // The popup stays invisible while the content fades in over 150 ms. It then jumps to half
        // opacity and slides from the offset to zero over 250 ms. No end action is set, so
        // isShowing stays false throughout.
        popupView.alpha = 0f
        popupView.visibility = View.VISIBLE

        val contentAnimator = ObjectAnimator.ofFloat(contentView, "alpha", 1f).apply {
            duration = 150L
            interpolator = decelerateInterpolator
        }
        val popupAnimator = AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(popupView, "translationY",
                            popupAnimationTranslationY, 0f),
                    ObjectAnimator.ofFloat(popupView, "alpha", 0.5f, 1f)
            )
            duration = 250L
            interpolator = decelerateInterpolator
        }
        currentAnimator = AnimatorSet().apply {
            playSequentially(contentAnimator, popupAnimator)
            start()
        }
    }

    fun setAllRequestsButtonVisible(visible: Boolean) {
        // When the all-requests button is hidden, the popup is pinned to the parent's bottom. When
        // it is shown, the rule is dropped and the rest of the layout places the popup.
        // Reassigning the params applies the change.
        val params = popupView.layoutParams as LayoutParams
        if (visible) {
            allRequestsButton.visibility = View.VISIBLE
            params.removeRule(ALIGN_PARENT_BOTTOM)
        } else {
            allRequestsButton.visibility = View.GONE
            params.addRule(ALIGN_PARENT_BOTTOM)
        }
        popupView.layoutParams = params
    }

    /**
     * Every callback receives the notification that was current when the user acted.
     */
    interface TalkRequestNotificationActionsListener {
        fun acceptClicked(notification: TalkRequestNotification)
        fun requestCancelled(notification: TalkRequestNotification)
        fun gotoRequestsClicked(notification: TalkRequestNotification)
        fun seeDetailsClicked(notification: TalkRequestNotification)
        fun allRequestsClicked(notification: TalkRequestNotification)
        fun userClicked(notification: TalkRequestNotification)
    }
}
