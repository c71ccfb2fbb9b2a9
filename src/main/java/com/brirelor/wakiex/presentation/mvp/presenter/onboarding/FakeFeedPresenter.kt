/*
 * Runs an onboarding screen that imitates a feed, moving through Searching, Found and Complete
 * states held in one field and pushed to the view on every change and on each attach. A single
 * onboarding topic is loaded in the background on the first attach and stored. The screen advances
 * to Found only once the topic has arrived and the user has pressed the searching button, in
 * whichever order these happen. A failed load closes the screen as soon as the user is waiting.
 * Most user actions also send a one-off analytics event.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.onboarding

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetOnboardingTopicUseCase
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.topic.OnboardingTopic
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.IFakeFeedPresenter
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.IFakeFeedView
import com.brirelor.wakiex.presentation.mvp.contract.onboarding.FakeFeedContract.State
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.widget.feed.ActiveTopicItemView
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FakeFeedPresenter(
        private val appPreferences: AppPreferences,
        private val fakeCallRecordManager: IFakeCallRecordManager,
        private val getOnboardingTopicUseCase: GetOnboardingTopicUseCase,
        private val analyticsUseCase: SendAnalyticsUseCase

) : MvpPresenter<IFakeFeedView>(), IFakeFeedPresenter {

    private var onboardingTopic: OnboardingTopic? = null
    private var topicLoadingFailed: Boolean = false

    /**
     * Searching(false) means the user has not pressed the searching button yet, and
     * Searching(true) means they are waiting for the topic, which waitingForTopic checks.
     */
    private var state: State = State.Searching(false)

    private var firstStart = true

    override fun onViewAttached() {
        // Re-applies the stored state so a reattached view shows the same screen it left.
        changeState(state)
        // Loading and ONBOARD_SHOWED happen only on the first attach. Later attaches close the
        // screen if the user was waiting and loading had failed, which covers a failure that came
        // while no view was attached.
        if (firstStart) {
            firstStart = false
            loadTopic()
            sendAnalyticsEvent(AnalyticsEvent.ONBOARD_SHOWED)
        } else if (waitingForTopic && topicLoadingFailed) {
            view?.finish(true)
        }
    }

    override fun onDestroy() {
        getOnboardingTopicUseCase.unsubscribe()
        fakeCallRecordManager.release()
    }

    override fun onSkipClick(topic: Topic) {
        view?.showScaryDialog()
        sendAnalyticsEvent(AnalyticsEvent.SCREEN2_SKIP)
    }

    override fun onDiscussClick(topic: Topic, location: ActiveTopicItemView.Location) {
        sendAnalyticsEvent(AnalyticsEvent.SCREEN2_ACCEPT)
        view?.startFakeCall(topic)
    }

    override fun scaryClicked() {
        view?.showScaryDialog()

        sendAnalyticsEvent(AnalyticsEvent.SCREEN2_LINK)
    }

    override fun searchingButtonClick() {
        sendAnalyticsEvent(AnalyticsEvent.SCREEN1_BUTTON)
        // There are three outcomes: a failed load closes the screen, no topic yet switches to
        // Searching(true) so loadTopic's onNext shows it later, and otherwise the stored topic is
        // shown at once with the hint timer.
        if (topicLoadingFailed) {
            view?.finish(true)
        } else {

            if (onboardingTopic == null) {
                changeState(State.Searching(true))
            } else {
                // A null topic inside a loaded OnboardingTopic leaves the state unchanged.
                val topic = onboardingTopic?.topic

                if (topic != null) {
                    changeState(State.Found(topic, false))
                    showHandDelayed(topic)
                }
            }
        }
    }

    override fun completeButtonClick() {
        view?.finish(true)
        sendAnalyticsEvent(AnalyticsEvent.SCREEN4_BUTTON)
    }

    override fun callSuccess() {
        changeState(State.Complete())
        // The shown flag is set only here, so leaving by skip or finish before a successful call
        // leaves it unset.
        appPreferences.setWasFeedOnboardingShown()
    }

    private fun changeState(state: State) {
        this.state = state
        view?.changeState(state)
    }

    private fun loadTopic() {
        // The topic is stored on success either way, but the screen advances only if the user is
        // already waiting. Otherwise searchingButtonClick picks up the stored topic later.
        getOnboardingTopicUseCase.executeBy(
                onNext = {
                    onboardingTopic = it
                    if (waitingForTopic) {
                        changeState(State.Found(it.topic, false))
                        showHandDelayed(it.topic)
                    }

                    fakeCallRecordManager.reset()
                    fakeCallRecordManager.setUrl(it.record)
                },
                onError = {
                    topicLoadingFailed = true
                    if (waitingForTopic) {
                        view?.finish(true)
                    }
                }
        )
    }

    // After a 5 second delay, shows the hand hint if the found topic is still displayed
    private fun showHandDelayed(topic: Topic) {
        // interval with take(1) acts as a one-shot timer, and the emission is moved to the main
        // thread because changeState updates the view.
        Observable.interval(5000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    if (state is State.Found) {
                        changeState(State.Found(topic, true))
                    }
                }
    }

    private fun sendAnalyticsEvent(action: String) {
        // The same use case instance is reused, so init runs before every execute, always with
        // GIVER_ONBOARD, "1" and null.
        analyticsUseCase.init(AnalyticsCategory.GIVER_ONBOARD, action, "1", null)
        analyticsUseCase.executeSilently()
    }

    /**
     * Only Searching(true) yields true, while Found, Complete and Searching(false) all yield
     * false.
     */
    private val waitingForTopic: Boolean get() {
        return state is State.Searching && (state as State.Searching).loading
    }

}
