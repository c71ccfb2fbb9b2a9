/*
 * Shows a popup offering a paid feature. bindPaidFeatures fills the avatar, title, message, button
 * and hint, choosing text by feature type, the user's gender and whether the feature's first
 * product is a trial. For the swipe and talk-request types the hint is a live countdown.
 * startCountdown ticks every second on a background scheduler, and updatePaidHint redraws the hint
 * on the main thread until the target time passes. At most one countdown subscription is kept, and
 * it is cancelled on restart, on expiry and on detach.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.User
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import unnamed.AvatarUtils
import unnamed.DebugLog
import rx.Observable
import rx.schedulers.Schedulers
import rx.Subscription
import unnamed.ThemeColorRole
import unnamed.UserNameFormatter
import kotterknife.bindView

class TopicActionsPopupView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): LinearLayout(context, attrs, defStyle) {

    private val paidAvatarView by bindView<SimpleDraweeView>(R.id.paid_avatar_image)
    private val paidTitleView by bindView<TextView>(R.id.paid_title)
    private val paidMessageView by bindView<TextView>(R.id.paid_message)
    private val paidButton by bindView<TextView>(R.id.paid_button)
    private val paidHintView by bindView<TextView>(R.id.paid_hint)
    private val paidCloseBtn by bindView<View>(R.id.paid_close_btn)

    /**
     * The click listeners read these at click time, so the owner may assign or replace them any
     * time after inflation; null makes a click do nothing.
     */
    var onPaidFeatureClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    /**
     * Holds the running countdown so it can be cancelled before a new one starts, once its time
     * passes, or on detach.
     */
    private var countdownSubscription: Subscription? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // In the layout editor no click listeners are attached.
        if (isInEditMode) {
            return
        }

        paidCloseBtn.setOnClickListener { onCloseClick?.invoke() }
        paidButton.setOnClickListener { onPaidFeatureClick?.invoke() }
    }

    /**
     * Every type reads products.first() of its matching feature for the message, so that product
     * list must be non-empty, or first() throws NoSuchElementException.
     */
    fun bindPaidFeatures(type: PaidFeatureType, user: User, paidFeatures: PaidFeatures) {
        AvatarUtils.setSmallUserImage(paidAvatarView, user, false)

        paidTitleView.setText(when (type) {
            // Only the revert title depends on gender; any gender other than male or female gets
            // the neutral string.
            PaidFeatureType.CAROUSEL_REVERT -> when (user.gender) {
                Gender.MALE -> R.string.paid_carousel_revert_popup_title_male
                Gender.FEMALE -> R.string.paid_carousel_revert_popup_title_female
                else -> R.string.paid_carousel_revert_popup_title_other
            }
            PaidFeatureType.CAROUSEL_SWIPE -> R.string.paid_carousel_swipe_popup_title
            PaidFeatureType.TALK_REQUEST -> R.string.paid_talk_request_popup_title
        })

        paidMessageView.text = when (type) {
            PaidFeatureType.CAROUSEL_REVERT -> UserNameFormatter.format(
                    user = user,
                    context = context,
                    stringRes = if (paidFeatures.carouselRevert.products.first().isTrial) {
                        R.string.paid_carousel_revert_popup_message
                    } else {
                        R.string.paid_carousel_revert_popup_message_not_trial
                    },
                    baseColorRole = ThemeColorRole.SURFACE
            )
            PaidFeatureType.CAROUSEL_SWIPE -> UserNameFormatter.format(
                    user = user,
                    context = context,
                    stringRes = if (paidFeatures.carouselSwipe.products.first().isTrial) {
                        R.string.paid_carousel_swipe_popup_message
                    } else {
                        R.string.paid_carousel_swipe_popup_message_not_trial
                    },
                    baseColorRole = ThemeColorRole.SURFACE
            )
            PaidFeatureType.TALK_REQUEST -> UserNameFormatter.format(
                    user = user,
                    context = context,
                    stringRes = if (paidFeatures.talkRequest.products.first().isTrial) {
                        R.string.paid_talk_request_popup_message
                    } else {
                        R.string.paid_talk_request_popup_message_not_trial
                    },
                    baseColorRole = ThemeColorRole.SURFACE
            )
        }

        paidButton.setText(when (type) {
            PaidFeatureType.CAROUSEL_REVERT -> R.string.paid_carousel_revert_popup_button
            PaidFeatureType.CAROUSEL_SWIPE -> R.string.paid_carousel_swipe_popup_button
            PaidFeatureType.TALK_REQUEST -> R.string.paid_talk_request_popup_button
        })

        // The revert hint is static text picked by trial status. The swipe and talk-request hints
        // become a countdown to the feature's willAvailableAt, showing willIncreaseAmount.
        when (type) {
            PaidFeatureType.CAROUSEL_REVERT -> {
                paidHintView.setText(if (paidFeatures.carouselRevert.products.first().isTrial) {
                    R.string.paid_carousel_revert_popup_hint
                } else {
                    R.string.paid_carousel_revert_popup_hint_not_trial
                })
            }
            PaidFeatureType.CAROUSEL_SWIPE -> startCountdown(
                    types = PaidFeatureType.CAROUSEL_SWIPE,
                    usesLeft = paidFeatures.carouselSwipe.willIncreaseAmount,
                    time = paidFeatures.carouselSwipe.willAvailableAt
            )
            PaidFeatureType.TALK_REQUEST -> startCountdown(
                    types = PaidFeatureType.TALK_REQUEST,
                    usesLeft = paidFeatures.talkRequest.willIncreaseAmount,
                    time = paidFeatures.talkRequest.willAvailableAt
            )
        }
    }

    fun startCountdown(types: PaidFeatureType, usesLeft: Int, time: WDateTime) {
        // Cancels any earlier countdown so a rebind never leaves two timers writing the same hint.
        countdownSubscription?.unsubscribe()

        val usesTillTime = usesLeft
        // With zero initial delay the first tick fires at once, then one every second. Dropping
        // backpressure skips ticks the main thread has not consumed, and observeOn moves the view
        // update onto the main thread.
        countdownSubscription = Observable
                .interval(0L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updatePaidHint(types, usesTillTime, time)
                }
    }

    /**
     * Stops the timer so it no longer updates the hint or keeps this view referenced after it
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        countdownSubscription?.unsubscribe()
        super.onDetachedFromWindow()
    }

    private fun updatePaidHint(type: PaidFeatureType, usesLeft: Int, time: WDateTime) {
        // Whole seconds remaining, clamped to zero once the time has passed; for example, 3725500
        // ms left gives 3725.
        val ms = ((time.toMillis(false) - System.currentTimeMillis())
                .coerceAtLeast(0L) / 1000L)
                .toInt()
        // Formats as hours:minutes:seconds, so 3725 becomes 01:02:05. Hours do not wrap at 24, so
        // 90000 seconds shows 25:00:00.
        val timerText = String.format(Locale.getDefault(), "%1\$02d:%2\$02d:%3\$02d",
                ms / 60 / 60, ms / 60 % 60, ms % 60)
        // Any other type, such as CAROUSEL_REVERT, is logged as unexpected and returns before the
        // expiry check, so the timer keeps ticking.
        when (type) {
            PaidFeatureType.CAROUSEL_SWIPE -> {
                // usesLeft is passed both as the plural quantity and as the first format argument,
                // followed by the timer text.
                paidHintView.text = context.resources.getQuantityString(R.plurals.paid_carousel_swipe_popup_hint,
                        usesLeft, usesLeft, timerText)
            }
            PaidFeatureType.TALK_REQUEST -> {
                paidHintView.text = context.resources.getQuantityString(R.plurals.paid_talk_request_popup_hint,
                        usesLeft, usesLeft, timerText)
            }
            else -> { DebugLog.unexpected(); return }
        }

        // This check runs after drawing, so the clamped 00:00:00 frame is shown before the timer
        // stops; a later startCountdown call creates a new one.
        if (time.toMillis(false) < System.currentTimeMillis()) {
            countdownSubscription?.unsubscribe()
        }
    }
}
