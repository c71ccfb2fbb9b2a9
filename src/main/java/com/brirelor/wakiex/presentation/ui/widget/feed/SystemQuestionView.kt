/*
 * Shows a system question with one button per option and, on the first tap, cross-fades it into a
 * thanks block while reporting the chosen value. Rebinding the same question object keeps the
 * current state, so an answered card keeps showing its thanks; a different object resets both
 * blocks and rebuilds the buttons. isAnswerEnabled allows one answer per bind, and transitionSet
 * holds the single running fade, which is cancelled before any new bind or answer.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.feed.listeners.FeedCardActionsListener
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.IFeedItemView.DividerInfo
import kotterknife.bindView

class SystemQuestionView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), IFeedItemView {

    private val questionBlock: View by bindView(R.id.question_block)
    private val titleView: TextView by bindView(R.id.title)
    private val textView: TextView by bindView(R.id.text)
    private val buttonsContainer: ViewGroup by bindView(R.id.buttons_container)
    private val thanksBlock: View by bindView(R.id.thanks_block)
    private val thanksTitleView: TextView by bindView(R.id.thanks_title)
    private val thanksTextView: TextView by bindView(R.id.thanks_text)
    private val thanksEmojiView: TextView by bindView(R.id.emoji)

    private lateinit var question: SystemQuestion

    private var actionsListener: FeedCardActionsListener? = null

    // Transition

    private var transitionSet: AnimatorSet? = null
    /**
     * question is lateinit, so this flag guards the first identity check, which would otherwise
     * throw.
     */
    private var isBound = false
    private var isAnswerEnabled = true
    private val interpolator = AccelerateInterpolator()

    // Cards

    override val innerRecyclerView: RecyclerView?
        get() = null

    override fun init(content: Profile, viewProperties: DividerInfo, isPremiumUser: Boolean) {
    }

    override fun bindCard(card: Card<*>) {
        val nextQuestion = card.content as SystemQuestion
        // The check is by identity: an equal but distinct question object still rebuilds the card
        // and drops any thanks already shown.
        if (!isBound || question !== nextQuestion) {
            this.question = nextQuestion
            isBound = true
            // Cancelling still fires the fade's end listener, which hides the question block, so
            // the visibility reset must come after this call.
            transitionSet?.cancel()
            val question = nextQuestion

            questionBlock.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the thanks block laid out, so its height is known
            // when a button compares heights.
            thanksBlock.visibility = View.INVISIBLE
            questionBlock.alpha = 1f
            thanksBlock.alpha = 1f
            isAnswerEnabled = true

            titleView.text = question.title
            textView.text = question.text

            // Drops the buttons and dividers of the previous question.
            buttonsContainer.removeAllViews()
            for (i in question.options.indices) {
                val option = question.options[i]
                // Passing the container with attachToRoot false gives the button the container's
                // layout params without adding it, and the weight step below casts them to
                // LinearLayout params.
                val button = LayoutInflater.from(context).inflate(R.layout.button_system_question, buttonsContainer, false) as TextView

                // With three or more options each button gets weight 1, so they share the leftover
                // width; one or two options keep the layout's own params.
                if (question.options.size > 2) {
                    val params = button.layoutParams as LinearLayout.LayoutParams
                    params.weight = 1f
                }

                button.text = option.title
                button.setOnClickListener {
                    // Only the first tap per bound question counts; later taps, even on other
                    // buttons, are ignored until a new question is bound.
                    if (isAnswerEnabled) {
                        isAnswerEnabled = false
                        transitionSet?.cancel()

                        // 30 sp in pixels plus 0.5; at scaledDensity 3 this is 90.5, so a 300 px
                        // question block over a 240 px thanks block (gap 60) hides the subtitle.
                        val textHeight = resources.displayMetrics.scaledDensity * 30f + 0.5
                        if (questionBlock.height - thanksBlock.height < textHeight) {
                            thanksTextView.visibility = View.GONE
                        }
                        questionBlock.visibility = View.VISIBLE
                        // Both blocks stay visible while the fade runs; the question block is
                        // hidden only when it ends.
                        thanksBlock.visibility = View.VISIBLE

                        transitionSet = AnimatorSet().apply {
                            playTogether(
                                    ObjectAnimator.ofFloat(questionBlock, "alpha", 1f, 0f),
                                    ObjectAnimator.ofFloat(thanksBlock, "alpha", 0f, 1f))
                            duration = 250
                            interpolator = this@SystemQuestionView.interpolator
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    questionBlock.visibility = View.INVISIBLE
                                }
                            })
                        }
                        transitionSet?.start()

                        // Reported after the fade starts; since buttons are rebuilt per question,
                        // the field matches the question this button was made for.
                        actionsListener?.onAnswerClick(this.question, option.value)
                    }
                }
                buttonsContainer.addView(button)

                // Dividers go only between buttons, so n options get n - 1 one-pixel dividers.
                if (i < question.options.size - 1) {
                    val divider = View(context).apply {
                        layoutParams = LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.WRAP_CONTENT)
                        setBackgroundResource(R.color.divider_light)
                    }
                    buttonsContainer.addView(divider)
                }
            }

            thanksEmojiView.text = question.thanks.emoji
            thanksTitleView.text = question.thanks.title
            thanksTextView.text = question.thanks.subtitle
            // Restores the subtitle, which an earlier answer may have hidden.
            thanksTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Menus, rockets and the wish button have no effect on this card.
     */
    override fun setHasMenu(hasMenu: Boolean) {
    }

    override fun setActionsListener(listener: FeedCardActionsListener?) {
        this.actionsListener = listener
    }

    override fun setRocketsEnabled(isEnabled: Boolean) {
    }

    override fun setWishButtonEnabled(isEnabled: Boolean) {
    }
}
