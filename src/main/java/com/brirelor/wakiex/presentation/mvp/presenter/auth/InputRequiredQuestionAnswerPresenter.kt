/*
 * Presenter for a tutorial step that asks the user to pick one of the listed answers or type a
 * custom topic. On the first attach it loads a call tutorial and, depending on the first stage's
 * type, finishes at once or shows the question. Picking an option, or pressing next with long
 * enough text, sends the topic and analytics, disables the views and finishes after one second;
 * skip and back finish negatively. State lives in the presenter, so a reattached view is redrawn
 * from the saved fields. finish maps the stage's positive or negative action to preferences and
 * tells the view.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetCallTutorialUseCase
import com.brirelor.wakiex.domain.interactor.feed.ChooseCarouselBoostTopicUseCase
import com.brirelor.wakiex.domain.model.CallTutorial
import com.brirelor.wakiex.domain.model.QuestionData
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.Answer
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InputRequiredQuestionAnswerPresenter(
        private val appPreferences: AppPreferences,
        private val getCallTutorialUseCase: GetCallTutorialUseCase,
        private val chooseCarouselBoostTopicUseCase: ChooseCarouselBoostTopicUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase
) : MvpPresenter<IInputRequiredQuestionAnswerView>(), IInputRequiredQuestionAnswerPresenter {

    private var callTutorial: CallTutorial? = null

    /**
     * Both lazy values force-unwrap, so they may only be read after callTutorial is set non-null;
     * the first read is cached, so later changes to callTutorial are not seen.
     */
    private val currentStage by fastLazy { callTutorial!!.stages[callTutorial!!.firstStage]!! }
    private val questionData by fastLazy { callTutorial!!.questionData!! }

    private var currentAnswer: Answer? = null
    private var customAnswerText: String? = null

    /**
     * Set when loading errors or the stage is unusable, so a later reattach finishes negatively
     * instead of showing a loader.
     */
    private var isCallTutorialLoadingFailed = false
    private var isFirstStart = true
    /**
     * Cleared once a delayed finish starts, so a reattached view is disabled again.
     */
    private var isEnabled = true

    private var delaySubscription: Subscription? = null

    override fun onViewAttached() {
        if (isFirstStart) {
            isFirstStart = false
            loadCallTutor()
        } else {
            showActualView()
            // A chosen option with no pending delay (null or already unsubscribed) means the timer
            // already ran, so finish is repeated to deliver editFinished to the new view.
            if (currentAnswer is Answer.Option && delaySubscription?.isUnsubscribed != false) {
                finish(true)
            }
        }

        if (!isEnabled) {
            view?.setViewsDisabled()
        }

        changeNextAvailability()
    }

    override fun onDestroy() {
        delaySubscription?.unsubscribe()
    }

    override fun answerChanged(currentAnswer: Answer?) {
        this.currentAnswer = currentAnswer

        // Only a listed option finishes right away; the custom answer waits for nextClicked.
        if (currentAnswer != null && currentAnswer is Answer.Option) {
            sendAnswer()
            sendAnalytics("question_created", "selected")
            finishDelayed()
        }
    }

    override fun customAnswerTextChanged(text: String) {
        this.customAnswerText = text
        changeNextAvailability()
    }

    override fun skipClicked() {
        sendAnalytics("ask_question_action", "negative")
        finish(false)
    }

    override fun nextClicked() {
        val minTopicLength = 10
        // Null text counts as length 0; for example "hello" has length 5, which is below 10, so
        // the toast is shown and nothing is sent.
        if ((customAnswerText?.length ?: 0) < minTopicLength) {
            view?.showTopicLengthErrorToast(minTopicLength)
            return
        }

        sendAnswer()
        sendAnalytics("question_created", "custom")
        finishDelayed()
    }

    override fun backPressed() {
        // Cancelling first stops a pending positive finish from firing after this negative one.
        delaySubscription?.unsubscribe()
        finish(false)
    }

    private fun changeNextAvailability() {
        val maxTopicLength = 8000
        // Up to 8000 characters keeps next enabled and 8001 disables it; empty or null text stays
        // enabled and is then rejected by the minimum in nextClicked.
        val isEnabled = (customAnswerText?.length ?: 0) <= maxTopicLength
        view?.setNextEnabled(isEnabled)
    }

    private fun showActualView() {
        // Failure is checked first, then loaded data; otherwise loading is still running.
        when {
            isCallTutorialLoadingFailed -> {
                finish(false)
            }
            callTutorial != null -> {
                showContent()
            }
            else -> {
                view?.showLoader()
            }
        }
    }

    private fun showContent() {
        view?.showContent(
                title = questionData.title,
                description = questionData.buttonText,
                answers = answers(questionData),
                currentAnswer = currentAnswer,
                inputPlaceholderHint = questionData.inputPlaceholder,
                inputText = customAnswerText,
                skipAvailable = questionData.canBeSkipped
        )
    }

    private fun answers(data: QuestionData): List<Answer> {
        // Each item becomes an Option in list order, and Custom is appended last when custom input
        // is allowed.
        val result = data.items.map(Answer::Option).toMutableList<Answer>()
        if (data.hasCustomInput) {
            result += Answer.Custom
        }
        return result
    }

    private fun loadCallTutor() {
        view?.showLoader()

        getCallTutorialUseCase.executeBy(
                onNext = { callTutorial ->
                    this.callTutorial = callTutorial

                    val allowedStages = arrayOf(
                            CallTutorial.Stage.Type.EMPTY,
                            CallTutorial.Stage.Type.ASK_QUESTION
                    )

                    if (callTutorial != null && currentStage.type in allowedStages) {
                        // An EMPTY stage finishes positively without showing the question.
                        if (currentStage.type == CallTutorial.Stage.Type.EMPTY) {
                            finish(true)
                        } else {
                            val minShowAnswerSize = 1
                            // With no items and custom input on, the list is just [Custom], size
                            // 1, so Custom is preselected.
                            if (answers(questionData).size == minShowAnswerSize) {
                                if (answers(questionData)[0] is Answer.Custom) {
                                    currentAnswer = answers(questionData)[0]
                                }
                            }
                            showContent()
                        }
                        // The start event is sent for both allowed stage types, after finish in
                        // the EMPTY case.
                        sendAnalytics("start", callTutorial.firstStage)
                    } else {
                        // Reached when the tutorial is null or its first stage has another type.
                        isCallTutorialLoadingFailed = true
                        finish(false)
                    }
                },
                onError = {
                    isCallTutorialLoadingFailed = true
                    finish(false)
                }
        )
    }

    private fun sendAnswer() {
        sendAnalytics("ask_question_action", "positive")

        // An Option sends its item id and null text; Custom sends a null id and the typed text.
        val currentAnswer = currentAnswer as? Answer.Option

        chooseCarouselBoostTopicUseCase.init(
                itemId = currentAnswer?.item?.id,
                text = if (this.currentAnswer is Answer.Option) null else customAnswerText,
                isFromCarousel = false
        )
        // The result and any error are ignored.
        chooseCarouselBoostTopicUseCase.executeBy(
                onNext = {},
                onError = {}
        )
    }

    private fun finishDelayed() {

        isEnabled = false
        view?.setViewsDisabled()

        // The first tick comes after 1000 ms on the computation scheduler; take(1) keeps only it
        // and finish runs on the main thread.
        delaySubscription = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finish(true) }
    }

    private fun finish(isPositiveAction: Boolean) {
        // Without a loaded tutorial only the view is notified.
        if (callTutorial != null) {

            appPreferences.setShouldIgnoreStartupScreen(true)

            val action = if (isPositiveAction) currentStage.positiveAction else currentStage.negativeAction

            // Only this action value sets the carousel link flag; every other action is reported
            // as a finish to the feed.
            if (action == "finish_open_carousel") {
                appPreferences.setIsLinkToCarousel(true)
                sendAnalytics("finish", "carousel")
            } else {
                sendAnalytics("finish", "feed")
            }
        }

        view?.editFinished(isPositiveAction)
    }

    private fun sendAnalytics(action: String, label: String) {
        // Every event uses the "calls_tutorial" category and null as the last argument.
        sendAnalyticsUseCase.init("calls_tutorial", action, label, null)
        sendAnalyticsUseCase.executeSilently()
    }

    companion object
}
