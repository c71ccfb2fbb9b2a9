/*
 * A FrameLayout holding two groups of child views, one for a starting screen with both users'
 * avatars, names and a timer, and one for a playing area that hosts a card view. Child views are
 * bound by id and looked up lazily, and sizes and layout direction are read from resources on
 * first use. Detaching from the window tears down the scheduler, the hosted card and both
 * animators. A helper can snapshot the card wrapper into a bitmap.
 */
package com.brirelor.wakiex.presentation.ui.widget.games

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.minigames.ShortGameActionListener

import kotterknife.bindView

class ShortGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each bound view is looked up by id on first access, so none may be read before the layout's
     * children are inflated.
     */
    private val startingContainerView: View by bindView(R.id.startingContainer)
    private val startingOwnUserWrapperView: View by bindView(R.id.startingOwnUserWrapper)
    private val startingOwnAvatarView: SimpleDraweeView by bindView(R.id.startingOwnAvatarImage)
    private val startingOwnUserNameView: TextView by bindView(R.id.startingOwnUserName)
    private val startingOtherUserWrapperView: View by bindView(R.id.startingOtherUserWrapper)
    private val startingOtherAvatarView: SimpleDraweeView by bindView(R.id.startingOtherAvatarImage)
    private val startingOtherUserNameView: TextView by bindView(R.id.startingOtherUserName)
    private val startingTimerView: TextView by bindView(R.id.startingTimer)
    private val mechanicsTitleView: TextView by bindView(R.id.mechanicsTitle)
    private val startingOverlayView: View by bindView(R.id.startingOverlay)
    private val startingOverlayTitleView: TextView by bindView(R.id.overlayTitle)

    private val playingContainerView: ViewGroup by bindView(R.id.playingContainer)
    private val playingCardWrapperView: ViewGroup by bindView(R.id.playingCardWrapper)
    private val playingStageView: TextView by bindView(R.id.playingStage)
    private val playingFakeCardView: View by bindView(R.id.playingFakeCard)

    /**
     * Cancelled in onDetachedFromWindow.
     */
    private var commonScheduler: MiniGameScheduler = MiniGameScheduler()
    private var secondAnswererScale: Float = 0.71428573f // 5/7

    /**
     * Computed on first read and then reused for the life of the view.
     */
    private val avatarShiftFromCenter: Float by fastLazy { resources.getDimensionPixelSize(R.dimen.firstAnswererTranslation).toFloat() }
    private val titlesTranslationPx: Float by fastLazy { resources.getDimensionPixelSize(R.dimen.miniGameTitlesTranslation).toFloat() }
    private val isRtl: Boolean by fastLazy { resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL }
    private val decelerateInterpolator: Interpolator = DecelerateInterpolator()
    private val accelerateInterpolator: Interpolator = AccelerateInterpolator()
    private val accelerateDecelerateInterpolator: Interpolator = AccelerateDecelerateInterpolator()

    /**
     * animator is cleared through cancelAnimation, while innerAnimator is only cancelled on detach
     * and keeps its reference.
     */
    private var animator: Animator? = null
    private var innerAnimator: Animator? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
    }

    /**
     * Only the wrapper's first child is destroyed, and only if it is an IMiniGameCardView; an
     * empty wrapper gives null and is skipped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        commonScheduler.cancel()
        (playingCardWrapperView.getChildAt(0) as? IMiniGameCardView)?.onDestroy()
        cancelAnimation()
        innerAnimator?.cancel()
    }

    /**
     * Returns null until the wrapper has been laid out, since a bitmap needs a positive width and
     * height. A 300 by 400 wrapper in ARGB_8888 takes 300 × 400 × 4 = 480,000 bytes.
     */
    private fun getCardViewBitmapDrawable(): BitmapDrawable? {
        if (playingCardWrapperView.width > 0 && playingCardWrapperView.height > 0) {
            val bitmap = Bitmap.createBitmap(
                playingCardWrapperView.width,
                playingCardWrapperView.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            playingCardWrapperView.draw(canvas)
            return BitmapDrawable(resources, bitmap)
        }
        return null
    }

    /**
     * The field is cleared before cancel, so a listener that calls back in during cancel finds no
     * animator and does nothing.
     */
    private fun cancelAnimation() {
        animator?.let {
            animator = null
            it.cancel()
        }
    }

    fun setShortGameActionListener(listener: ShortGameActionListener?) {

    }

    companion object
}
