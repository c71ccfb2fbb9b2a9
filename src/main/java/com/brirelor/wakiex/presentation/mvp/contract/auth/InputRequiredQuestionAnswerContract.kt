/*
 * Declares the view and presenter pair for a question step. showContent renders the title,
 * description, choices, current selection, hint, input text and skip availability in one call. The
 * presenter receives selection and text changes plus skip, back and next, and editFinished reports
 * success or failure.
 */
package com.brirelor.wakiex.presentation.mvp.contract.auth

import com.brirelor.wakiex.domain.model.QuestionData
import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

interface InputRequiredQuestionAnswerContract {

    /**
     * An answer is either one of the question's listed items or the single Custom case, which
     * carries no text; its text arrives separately through customAnswerTextChanged.
     */
    sealed class Answer {
        data class Option(val item: QuestionData.Item) : Answer()
        data object Custom : Answer()
    }

    interface IInputRequiredQuestionAnswerView {
        fun showContent(
            title: String,
            description: String,
            answers: List<Answer>,
            currentAnswer: Answer?,
            inputPlaceholderHint: String?,
            inputText: String?,
            skipAvailable: Boolean,
        )
        fun showTopicLengthErrorToast(minLength: Int)
        fun setNextEnabled(enabled: Boolean)
        fun editFinished(success: Boolean)
        fun showLoader()
        fun setViewsDisabled()
    }

    interface IInputRequiredQuestionAnswerPresenter : IMvpPresenter<IInputRequiredQuestionAnswerView> {
        /**
         * The answer is nullable, matching the nullable currentAnswer passed to showContent.
         */
        fun answerChanged(answer: Answer?)
        fun customAnswerTextChanged(text: String)
        fun skipClicked()
        fun backPressed()
        fun nextClicked()
    }
}
