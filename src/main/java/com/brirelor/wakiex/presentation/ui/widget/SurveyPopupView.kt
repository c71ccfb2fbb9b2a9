/*
 * A popup that shows a survey question with one button per answer, or only a message when there
 * are no buttons, and slides and fades in and out. showSurvey fills the views, wires listeners
 * that report to actionsListener, and starts the fade-in. An answer or close click reports once,
 * removes every click listener so that no second report is possible, and starts fadeOut, which
 * hides the view when it ends. currentAnimator keeps a single animation running; each new one
 * cancels the previous one first. show converts the talk model's data and passes it to showSurvey.
 */
package com.brirelor.wakiex.presentation.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.survey.SurveyPopupButton
import com.brirelor.wakiex.domain.model.survey.SurveyPopupData

import unnamed.UiHelpers
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class SurveyPopupView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val surveyContainerView: View by bindView(R.id.surveyContainer)
    private val surveyTitleView: TextView by bindView(R.id.surveyTitle)
    private val surveyButtonsWrapperView: FlexboxLayout by bindView(R.id.surveyButtonsWrapper)
    private val surveyMessageView: TextView by bindView(R.id.surveyMessage)
    private val surveyPopupCloseButton: View by bindView(R.id.surveyPopupClose)

    /**
     * Slide distance; the popup enters from and leaves toward this many pixels below its resting
     * place.
     */
    private val translationPx by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.dm_gap_25)
    }

    /**
     * When null, clicks still hide the popup but report nothing.
     */
    var actionsListener: ActionsListener? = null

    private val interpolator = DecelerateInterpolator()
    private var currentAnimator: AnimatorSet? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Hidden until showSurvey is called; left visible in the layout editor for previewing.
        if (isInEditMode) return

        visibility = View.GONE
    }

    fun showSurvey(surveyPopupData: SurveyPopupData) {
        // Removes the previous survey's buttons so that repeated calls do not pile them up.
        surveyButtonsWrapperView.removeAllViews()

        val buttons = surveyPopupData.buttons
        if (buttons == null) {
            surveyContainerView.visibility = View.GONE
            surveyMessageView.visibility = View.VISIBLE

            surveyTitleView.text = null
            surveyMessageView.text = surveyPopupData.text
        } else {
            surveyContainerView.visibility = View.VISIBLE
            // INVISIBLE keeps the message's space while it holds finalMessage, which is revealed
            // after an answer.
            surveyMessageView.visibility = View.INVISIBLE

            surveyTitleView.text = surveyPopupData.text
            surveyMessageView.text = surveyPopupData.finalMessage

            for (button in buttons) {
                val buttonView = surveyButtonsWrapperView.inflateChild<TextView>(R.layout.list_item_survey_popup_button)
                buttonView.text = button.title
                // The choice is reported first, then listeners are cleared so that taps during the
                // fade-out cannot report again, and finally the chosen button is marked selected.
                buttonView.setOnClickListener {
                    actionsListener?.onButtonClick(surveyPopupData.id, button.id)

                    clearClickListeners()

                    buttonView.isSelected = true

                    // With a final message, the question is swapped for the message and fadeOut
                    // waits 2000 ms so the message can be read.
                    if (surveyPopupData.finalMessage != null) {
                        surveyContainerView.visibility = View.INVISIBLE
                        surveyMessageView.visibility = View.VISIBLE
                        surveyPopupCloseButton.visibility = View.GONE
                    }

                    fadeOut(surveyPopupData.finalMessage != null)
                }
                surveyButtonsWrapperView.addView(buttonView)
            }
        }

        // Null or false shows the close button; only true hides it.
        surveyPopupCloseButton.visibility = if (surveyPopupData.hideCloseButton != true) View.VISIBLE else View.GONE
        surveyPopupCloseButton.setOnClickListener {
            // Reports the popup closed without an answer.
            actionsListener?.onCloseClick(surveyPopupData.id)
            clearClickListeners()
            fadeOut(false)
        }

        // Cancelling an AnimatorSet also calls onAnimationEnd, so a running fade-out sets GONE
        // here; that is why VISIBLE is set after the cancel.
        currentAnimator?.cancel()
        currentAnimator = null

        visibility = View.VISIBLE

        val animatorSet = AnimatorSet()
        // Fades in from transparent and slides up from translationPx to rest over 250 ms with
        // deceleration.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "translationY", translationPx, 0f)
        )
        animatorSet.interpolator = interpolator
        animatorSet.duration = 250
        animatorSet.start()

        currentAnimator = animatorSet
    }

    /**
     * The popup as the talk data store delivers it; that data has no hideCloseButton, so the
     * close button is shown.
     */
    fun show(popupData: com.brirelor.wakiex.domain.model.talk.SurveyPopupData) {
        showSurvey(SurveyPopupData(popupData.id, popupData.text, popupData.buttons, popupData.finalMessage, null))
    }

    /**
     * Only the listeners are removed; the buttons stay on screen for the fade-out.
     */
    private fun clearClickListeners() {
        for (i in 0 until surveyButtonsWrapperView.childCount) {
            surveyButtonsWrapperView.getChildAt(i).setOnClickListener(null)
        }
        surveyPopupCloseButton.setOnClickListener(null)
    }

    internal fun fadeOut(withDelay: Boolean) {
        currentAnimator?.cancel()
        currentAnimator = null

        val animatorSet = AnimatorSet()
        // Single-value animators start from the current values, so a fade-out continues from
        // wherever a cancelled fade-in stopped.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f),
                ObjectAnimator.ofFloat(this, "translationY", translationPx)
        )
        animatorSet.interpolator = interpolator
        animatorSet.duration = 250
        if (withDelay) animatorSet.startDelay = 2000
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            // GONE at the end, so the hidden popup takes no layout space and receives no touches.
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
        animatorSet.start()

        currentAnimator = animatorSet
    }

    /**
     * Receives the popup id and button id strings taken from the survey data.
     */
    interface ActionsListener {
        fun onButtonClick(popupId: String, buttonId: String)
        fun onCloseClick(popupId: String)
    }
}
