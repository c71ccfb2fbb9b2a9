/*
 * A FrameLayout that looks up its child views by id for three sections (starting, chooser,
 * question) and a next-question button. After inflation it hides all three sections, so the
 * inflated layout must contain every bound id. When detached from the window it cancels any stored
 * animators and unsubscribes the highlighter subscription, so nothing keeps running against a view
 * that is off screen.
 */
package com.brirelor.wakiex.presentation.ui.widget.games

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.minigames.LongGameActionListener
import kotterknife.bindView
import rx.Subscription

class LongGameView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is resolved lazily by id on first access, so reading one before inflation
     * finishes, or when its id is absent from the layout, fails.
     */
    private val startingContainerView: View by bindView(R.id.startingContainer)
    private val startingTextView: TextView by bindView(R.id.startingText)
    private val startingDiceView: LottieAnimationView by bindView(R.id.startingDice)

    private val chooserContainerView: View by bindView(R.id.chooserContainer)
    private val chooserTitleView: TextView by bindView(R.id.chooserTitle)
    private val chooserDotsView: LottieAnimationView by bindView(R.id.chooserDots)

    private val questionListView: ViewGroup by bindView(R.id.questionList)
    private val questionContainerView: View by bindView(R.id.questionContainer)
    private val questionWrapperView: View by bindView(R.id.questionWrapper)
    private val questionTitleView: TextView by bindView(R.id.questionTitle)
    private val questionTextView: TextView by bindView(R.id.questionText)

    private val nextQuestionButton: View by bindView(R.id.nextQuestionButton)
    private val nextQuestionButtonHintView: TextView by bindView(R.id.nextQuestionButtonHint)
    private val nextQuestionButtonTextView: TextView by bindView(R.id.nextQuestionButtonText)
    private val nextQuestionButtonIconView: ImageView by bindView(R.id.nextQuestionButtonIcon)

    /**
     * These are nullable so cleanup can cancel whichever animators were assigned; null means none
     * was stored.
     */
    private var hideAnimator: Animator? = null
    private var showAnimator: Animator? = null
    private var innerAnimator: Animator? = null

    /**
     * This is released in onDetachedFromWindow; a null value is skipped there.
     */
    private var questionHighlighterSubscription: Subscription? = null

    private val decelerateInterpolator: Interpolator = DecelerateInterpolator()
    private val accelerateInterpolator: Interpolator = AccelerateInterpolator()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview it returns before touching any bound view, so the preview
        // does not need to resolve them.
        if (isInEditMode) return

        nextQuestionButton.setOnClickListener {  }

        // All three sections start GONE, so none of them is visible until other code shows it.
        startingContainerView.visibility = View.GONE
        chooserContainerView.visibility = View.GONE
        questionContainerView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The ?. calls skip any animator that was never assigned.
        hideAnimator?.cancel()
        showAnimator?.cancel()
        innerAnimator?.cancel()

        questionHighlighterSubscription?.unsubscribe()
    }

    fun setLongGameActionListener(listener: LongGameActionListener?) {}

    companion object
}
