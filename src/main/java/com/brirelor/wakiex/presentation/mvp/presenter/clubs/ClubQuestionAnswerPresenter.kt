/*
 * Runs the screen where a user answers a club's question to request membership, moving the view
 * through the LOADING, ANSWERING, ANSWERED and ERROR states. On the first attach, a pending or
 * declined request goes straight to ANSWERED, and any other status starts fetching the question.
 * After a fetch succeeds, the switch to ANSWERING is delayed so the loading state stays visible
 * for at least two seconds. The answer text is kept here and sent with the request, and success
 * returns the screen to ANSWERED. onDestroy cancels the fetch and the pending delay.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.clubs

import android.os.SystemClock
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.SendClubRequestUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.UserClubStatus
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.IClubQuestionAnswerPresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.IClubQuestionAnswerView
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.State
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ClubQuestionAnswerPresenter(
        private val getClubUseCase: GetClubUseCase,
        private val sendClubRequestUseCase: SendClubRequestUseCase,
        private val club: ClubItem
) : MvpPresenter<IClubQuestionAnswerView>(), IClubQuestionAnswerPresenter {

    private var firstStart = true
    /**
     * Re-applied to the view on every attach, so a recreated view shows the same state.
     */
    private var currentState = State.ANSWERED

    private var question: String? = null
    private var questionLoaded: Boolean = false
    /**
     * Pre-filled from the user's earlier answer, or empty when there is no userClub or no answer.
     */
    private var answer: String = club.userClub?.answer ?: ""
    private var sendingMemberRequest = false
    private var delaySubscription: Subscription? = null

    override fun onViewAttached() {
        // Only the first attach chooses between loading and ANSWERED. Later attaches only restore
        // the state, the answer and the question.
        if (firstStart) {
            firstStart = false
            if (club.userClub?.status in arrayOf(UserClubStatus.MEMBER_REQUESTED, UserClubStatus.MEMBER_DECLINED)) {
                changeCurrentState(State.ANSWERED)
            } else {
                loadQuestion()
            }
        }

        changeCurrentState(currentState)
        view?.setAnswer(answer)
        view?.setQuestion(question ?: "")
    }

    override fun retryClicked() {
        loadQuestion()
    }

    override fun answerChanged(text: String) {
        this.answer = text
    }

    override fun sendAnswerClicked() {
        sendMemberRequest()
    }

    override fun closeClicked() {
        view?.finish()
    }

    override fun editClicked() {
        if (questionLoaded) {
            changeCurrentState(State.ANSWERING)
        } else {
            loadQuestion()
        }
    }

    private fun loadQuestion() {
        // Skips the call while a fetch is already showing LOADING, so retry and edit taps cannot
        // start a second request.
        if (currentState != State.LOADING) {
            changeCurrentState(State.LOADING)

            val startTime: Long = SystemClock.elapsedRealtime()
            getClubUseCase.init(club.id)
            getClubUseCase.executeBy(
                    onNext = {
                        questionLoaded = true
                        question = it.question
                        view?.setQuestion(question ?: "")

                        // keep the loading state visible for at least DELAY_BEFORE_SHOWING_QUESTION
                        val elapsedTime = SystemClock.elapsedRealtime() - startTime
                        val delay = if (elapsedTime < DELAY_BEFORE_SHOWING_QUESTION) {
                            // For example, a response after 500 ms waits 1500 ms more, while a
                            // response after 2500 ms gets a delay of 0.
                            DELAY_BEFORE_SHOWING_QUESTION - elapsedTime
                        } else {
                            0L
                        }
                        delaySubscription = Observable.interval(delay, TimeUnit.MILLISECONDS, Schedulers.computation())
                                .take(1)
                                .onBackpressureLatest()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // take(1) makes this fire once, on the main thread, after the
                                    // computed delay.
                                    changeCurrentState(State.ANSWERING)
                                }
                    },
                    onError = { changeCurrentState(State.ERROR) }
            )
        }
    }

    private fun sendMemberRequest() {
        // Ignores repeat taps while a request is in flight. The flag is cleared on both success
        // and error, and an error leaves the state unchanged.
        if (!sendingMemberRequest) {
            sendingMemberRequest = true
            sendClubRequestUseCase.init(club.id, answer)
            sendClubRequestUseCase.executeBy(
                    onNext = {
                        sendingMemberRequest = false
                        changeCurrentState(State.ANSWERED)
                    },
                    onError = {
                        sendingMemberRequest = false
                    }
            )
        }
    }

    internal fun changeCurrentState(currentState: State) {
        this.currentState = currentState
        view?.changeState(this.currentState)
    }

    override fun onDestroy() {
        getClubUseCase.unsubscribe()
        // Stops the pending switch to ANSWERING from firing after the presenter is destroyed.
        delaySubscription?.unsubscribe()
    }

    companion object {
        /**
         * Minimum time in milliseconds that LOADING stays visible before the question is shown.
         */
        val DELAY_BEFORE_SHOWING_QUESTION = 2000L
    }
}
