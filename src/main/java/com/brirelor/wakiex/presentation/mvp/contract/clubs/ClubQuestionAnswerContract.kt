/*
 * Contract for answering a club's question. The presenter receives retry, send, close, edit and
 * text-change events, and the view shows the question and answer and moves through the four State
 * values, or finishes.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.presentation.mvp.core.IMvpPresenter

object ClubQuestionAnswerContract {

    interface IClubQuestionAnswerView {
        fun changeState(state: State)
        /**
         * The question is nullable but the answer is not, so the view must handle a missing
         * question text.
         */
        fun setQuestion(question: String?)
        fun setAnswer(answer: String)
        fun finish()
    }

    interface IClubQuestionAnswerPresenter : IMvpPresenter<IClubQuestionAnswerView> {
        fun retryClicked()
        fun sendAnswerClicked()
        fun closeClicked()
        fun answerChanged(answer: String)
        fun editClicked()
    }

    enum class State { LOADING, ANSWERING, ERROR, ANSWERED }

}
