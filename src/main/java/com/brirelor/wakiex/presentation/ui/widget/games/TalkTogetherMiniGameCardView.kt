/*
 * Manages a mini-game card that shows each player's avatar and progress, a content title, answer
 * buttons, and quiz or blitz option areas. After inflation, onFinishInflate gives the two progress
 * views their own progress drawables in one green and recolors the quiz shimmer. The view holds an
 * Rx subscription and an animator in fields so that onDestroy, which the owner calls through
 * IMiniGameCardView, can stop them together with every drawable, shimmer and Lottie animation.
 */
package com.brirelor.wakiex.presentation.ui.widget.games

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.shimmer.ShimmerFrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.foundation.extentions.makeColored
import com.brirelor.wakiex.presentation.ui.drawable.MiniGameProgressDrawable
import kotterknife.bindView
import rx.Subscription

class TalkTogetherMiniGameCardView(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
) : LinearLayout(context, attrs, defStyle), IMiniGameCardView {

    @JvmOverloads
    constructor(
            context: Context,
            attrs: AttributeSet? = null
    ) : this(context, attrs, 0)

    var onButtonClick: ((type: String, pick: String?) -> Unit)? = null

    /**
     * Each binding finds its child by id on first access, so these views can only be used once
     * inflation has added the children.
     */
    private val playingAnswererView: TextView by bindView(R.id.playingAnswerer)
    private val playingOwnUserWrapperView: View by bindView(R.id.playingOwnUserWrapper)
    private val playingOwnAvatarView: SimpleDraweeView by bindView(R.id.playingOwnAvatarImage)
    private val playingOwnProgressView: View by bindView(R.id.playingOwnProgress)
    private val playingOtherUserWrapperView: View by bindView(R.id.playingOtherUserWrapper)
    private val playingOtherAvatarView: SimpleDraweeView by bindView(R.id.playingOtherAvatarImage)
    private val playingOtherProgressView: View by bindView(R.id.playingOtherProgress)
    private val playingContentTitleView: TextView by bindView(R.id.playingContentTitle)
    private val playingButtonsWrapperView: LinearLayout by bindView(R.id.playingButtonsWrapper)
    private val playingQuizWrapperView: View by bindView(R.id.playingQuizWrapper)
    private val playingBlitzWrapperView: View by bindView(R.id.playingBlitzWrapper)
    private val playingQuizShimmerView: ShimmerFrameLayout by bindView(R.id.playingQuizShimmer)
    private val quizOptionsTextView: TextView by bindView(R.id.quizOptionsText)
    private val quizAnswerTextView: TextView by bindView(R.id.quizAnswerText)
    private val quizNoOptionView: LottieAnimationView by bindView(R.id.quizNoOption)
    private val blitzOptionTextView: TextView by bindView(R.id.blitzOptionText)
    private val blitzOptionOldTextView: TextView by bindView(R.id.blitzOptionOldText)
    private val blitzDelayDotsView: LottieAnimationView by bindView(R.id.blitzDelayDots)
    private val playingTimerView: TextView by bindView(R.id.playingTimer)

    /**
     * Own and other each get their own drawable instance, so one side's progress can animate or
     * stop without affecting the other.
     */
    private val ownProgressDrawable: MiniGameProgressDrawable by fastLazy { MiniGameProgressDrawable(context) }
    private val otherProgressDrawable: MiniGameProgressDrawable by fastLazy { MiniGameProgressDrawable(context) }
    /**
     * The pixel size is read once and kept as a float because view translations take floats.
     */
    private val titlesTranslationPx by fastLazy { resources.getDimensionPixelSize(R.dimen.miniGameTitlesTranslation).toFloat() }
    private val decelerateInterpolator: Interpolator = DecelerateInterpolator()
    private val accelerateDecelerateInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val playingAvatarTranslation by fastLazy { resources.getDimensionPixelSize(R.dimen.miniGamePlayingAvatarTranslation).toFloat() }
    /**
     * Layout direction is read on first access and cached, so a later direction change isn't seen
     * by this view.
     */
    private val isRtl: Boolean by fastLazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }

    /**
     * Kept as fields so onDestroy can release them; the safe calls there allow either one to be
     * null.
     */
    private var internalChangesSubscription: Subscription? = null
    private var innerAnimator: Animator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // don't do anything if using in layout editor
        if (isInEditMode) return

        // This first access creates the lazy drawables; from then on the progress views draw them
        // as their backgrounds.
        playingOwnProgressView.background = ownProgressDrawable
        playingOtherProgressView.background = otherProgressDrawable

        // A null theme resolves the colour without theme attributes; both sides start with the
        // same green.
        val greenColor = ResourcesCompat.getColor(resources, R.color.green, null)
        ownProgressDrawable.setColor(greenColor)
        otherProgressDrawable.setColor(greenColor)

        playingQuizShimmerView.makeColored()
    }

    /**
     * Stops every animation source the card owns, in any state, so nothing keeps running after the
     * owner destroys the card.
     */
    override fun onDestroy() {
        ownProgressDrawable.stopAnimation()
        otherProgressDrawable.stopAnimation()
        playingQuizShimmerView.stopShimmer()
        quizNoOptionView.cancelAnimation()
        blitzDelayDotsView.cancelAnimation()
        internalChangesSubscription?.unsubscribe()
        innerAnimator?.cancel()
    }

    /**
     * Only the wrapper and its direct children change, so views nested deeper inside a child keep
     * their own enabled state.
     */
    private fun setAnswerButtonsEnabled(enabled: Boolean) {
        playingButtonsWrapperView.isEnabled = enabled
        for (i in 0 until playingButtonsWrapperView.childCount) {
            playingButtonsWrapperView.getChildAt(i).isEnabled = enabled
        }
    }

    companion object

}
