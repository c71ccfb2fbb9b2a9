/*
 * Popup view that offers a game invitation from a partner user, with accept and decline buttons.
 * showInvitation fills in the partner's name, info, rating, flag and avatar, plus the game's title
 * and logo, then animates the popup in. A button click hands the pending invitation to the
 * listener once, clears it and starts dismiss, which animates the popup out. The isHiding flag and
 * the single animator field tie these steps together. While hiding, clicks are ignored and a new
 * invitation is only stored; it is shown when the hide animation ends, and if none is stored the
 * view becomes GONE.
 */
package com.brirelor.wakiex.presentation.ui.widget.bytesun

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.model.bytesun.BytesunGameInvitation
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.foundation.getIncomingRequestUserInfoView
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.drawable.AnimatedSquareNimbusDrawable

import java.util.Locale

import kotterknife.bindView

class BytesunGameInvitationView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each method receives the invitation that was pending at click time. Because the field is
     * cleared first, each invitation reaches the listener at most once.
     */
    interface BytesunGameInvitationActionListener {
        fun acceptClicked(invitation: BytesunGameInvitation)
        fun declineClicked(invitation: BytesunGameInvitation)
    }

    private val contentView: View by bindView(R.id.content)
    private val popupView: View by bindView(R.id.popup)
    private val titleView: TextView by bindView(R.id.title)
    private val gameLogoView: SimpleDraweeView by bindView(R.id.gameLogo)
    private val imageView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameView: TextView by bindView(R.id.name)
    private val userInfoView: TextView by bindView(R.id.user_info)
    private val countryFlag: ImageView by bindView(R.id.country_flag)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val ratingContainer: View by bindView(R.id.rating_container)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)
    private val acceptWaveView: View by bindView(R.id.acceptWave)
    private val acceptButton: View by bindView(R.id.acceptButton)
    private val declineButton: View by bindView(R.id.declineButton)

    var listener: BytesunGameInvitationActionListener? = null
    var invitation: BytesunGameInvitation? = null

    /**
     * Holds the running show or hide sequence, so the next sequence can cancel it before starting.
     */
    private var animator: AnimatorSet? = null
    /**
     * True from dismiss until the hide animation ends. While it is set, button clicks do nothing
     * and showInvitation only records the invitation.
     */
    private var isHiding: Boolean = false
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Vertical offset, in pixels, that the popup slides in from and slides back out to.
     */
    private val popupAnimationTranslationY by fastLazy {
        resources.getDimensionPixelSize(R.dimen.incomingRequestTranslationY).toFloat()
    }
    /**
     * Beam width is half of the minigameSameButtonHeight dimension, and one rotation lasts 500 ms.
     * Being lazy, the drawable is built on first use in onFinishInflate.
     */
    private val nimbusDrawable by lazy {
        val beamWidth = resources.getDimensionPixelSize(R.dimen.minigameSameButtonHeight) / 2
        val rotationDuration = 500L
        val color = resources.getColor(R.color.yellow)
        val distanceK = 91
        AnimatedSquareNimbusDrawable(beamWidth, rotationDuration, color, distanceK)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout preview the click wiring and drawable setup are skipped.
        if (isInEditMode) return

        acceptButton.setOnClickListener {
            if (isHiding) return@setOnClickListener
            // The field is nulled before the listener call, so a repeated click cannot deliver the
            // same invitation twice. The hide end callback then finds null and hides the view.
            invitation?.let {
                invitation = null
                listener?.acceptClicked(it)
            }
            // Dismiss runs even when nothing is pending, so the popup still closes.
            dismiss()
        }

        declineButton.setOnClickListener {
            if (isHiding) return@setOnClickListener
            invitation?.let {
                invitation = null
                listener?.declineClicked(it)
            }
            dismiss()
        }

        // To prevent touch passing to elements under this view
        contentView.setOnClickListener {}

        acceptWaveView.background = nimbusDrawable
    }

    fun showInvitation(invitation: BytesunGameInvitation) {
        this.invitation = invitation
        // During a hide the invitation is only stored. The hide end callback calls this method
        // again with it, and the views are filled in then.
        if (isHiding) return

        val user = invitation.partner
        nameView.text = buildName(user)
        userInfoView.text = buildUserInfo(user)

        val rating = user.rating
        // The rating appears only when count has reached talksToRating and the value is positive.
        // For example, count 4 with talksToRating 5 hides the container, and so does a value of 0.
        if (rating != null && rating.count >= rating.talksToRating && !(rating.value <= 0f)) {
            ratingContainer.visibility = View.VISIBLE
            userRatingView.rating = rating.value
            // One decimal in the default locale, so 3.46 shows as "3.5", or "3,5" where a comma is
            // the decimal separator.
            userRatingValueView.text = String.format(Locale.getDefault(), "%1\$.1f", rating.value)
        } else {
            ratingContainer.visibility = View.GONE
        }

        userDetail.visibility = View.VISIBLE
        userDetail.text = UserUtils.getUserDetailString(context, user, false)
        // A user without a country falls back to the "earth" flag code.
        val countryCode = user.country?.code ?: "earth"
        val flagResId = Assets.getFlagResId(context, countryCode)
        countryFlag.setImageResource(flagResId)

        titleView.text = resources.getString(R.string.bytesun_game_invitation_title, invitation.gameTitle)
        gameLogoView.setImageURI(Uri.parse(invitation.imageUrl))

        // Clears the previous partner's avatar before the new one is requested.
        imageView.setImageURI(null as Uri?)
        AvatarUtils.setAvatarMedium(imageView, user)

        nimbusDrawable.start()

        showPopup()
    }

    private fun buildName(user: User): CharSequence {
        return user.getFormattedName(context, showOnlineIndicator = false,
                showBanned = true, showAge = false, showGender = false, textOn = TextOn.SURFACE)
    }

    private fun buildUserInfo(user: User): CharSequence {
        // The panel is surfaceNormal on dark-themed screens too, so the comma and sign take the app theme's tint.
        return user.getIncomingRequestUserInfoView(ContextThemeWrapper(context, R.style.AppTheme),
                showOnlineIndicator = true,
                showAge = true,
                showGender = true,
                textOn = TextOn.SURFACE)
    }

    private fun dismiss() {
        // Guards against starting a second hide while one is already running.
        if (isHiding) return
        isHiding = true
        hidePopup()
    }

    private fun cancelPopupAnimation() {
        animator?.cancel()
    }

    /**
     * Sequence: the background fades to full alpha over 150 ms, then the popup slides from the
     * offset to 0 while fading from 0.5 to 1 over 250 ms. Until that second stage starts, the
     * popup stays at alpha 0.
     */
    private fun showPopup() {
        cancelPopupAnimation()

        bringToFront()
        visibility = View.VISIBLE
        popupView.alpha = 0f
        popupView.visibility = View.VISIBLE

        val backgroundAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 1f).apply {
            duration = 150
            interpolator = decelerateInterpolator
        }

        val popupAnimator = AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupAnimationTranslationY, 0f),
                    ObjectAnimator.ofFloat(popupView, View.ALPHA, 0.5f, 1f)
            )
            duration = 250
            interpolator = decelerateInterpolator
        }

        animator = AnimatorSet().apply {
            playSequentially(backgroundAnimator, popupAnimator)
            start()
        }
    }

    /**
     * Reverse order: popup first, then background. Each animator is given only an end value, so it
     * starts from the current value, and a hide that interrupts a show continues from wherever the
     * show stopped.
     */
    private fun hidePopup() {
        cancelPopupAnimation()

        visibility = View.VISIBLE

        val backgroundAnimator = ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f).apply {
            duration = 150
            interpolator = decelerateInterpolator
        }

        val popupAnimator = AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(popupView, View.TRANSLATION_Y, popupAnimationTranslationY),
                    ObjectAnimator.ofFloat(popupView, View.ALPHA, 0.5f)
            )
            duration = 250
            interpolator = decelerateInterpolator
        }

        animator = AnimatorSet().apply {
            playSequentially(popupAnimator, backgroundAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Listeners are dropped first so this end callback runs only once for this
                    // set, before showInvitation may start a new one.
                    animation.removeAllListeners()
                    isHiding = false
                    // An invitation that arrived during the hide is shown straight away. Otherwise
                    // the view leaves the layout.
                    if (invitation != null) {
                        showInvitation(invitation!!)
                    } else {
                        visibility = View.GONE
                    }
                }
            })
            start()
        }
    }

    companion object

}
