/*
 * Runs the gender step of onboarding: it restores any gender already chosen, enables next only
 * when one is set, and enables back only when cancelling is allowed. Picking a gender stores it
 * and schedules editSuccess after a short delay, so the screen moves on by itself. Next and back
 * both cancel that pending timer before acting, so the view never gets two results. A registration
 * analytics event is sent only for the first pick, and only when the preferences allow it.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class InputRequiredGenderPresenter(
        private val appPreferences: AppPreferences,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private var gender: Gender?,
        private val cancelAvailable: Boolean
) : MvpPresenter<InputRequiredGenderContract.IInputRequiredGenderView>(), InputRequiredGenderContract.IInputRequiredGenderPresenter {

    companion object {
        /**
         * Delay in milliseconds between picking a gender and moving on automatically.
         */
        private const val NEXT_DELAY_MS = 1150L
    }

    /**
     * Pending auto-advance; held so a new pick, a button press or destruction can cancel it.
     */
    private var delaySubscription: Subscription? = null

    override fun onViewAttached() {
        view?.setCheckedGender(gender)
        view?.setNextEnabled(gender != null)
        view?.setPrevEnabled(cancelAvailable)
    }

    override fun onDestroy() {
        delaySubscription?.unsubscribe()
    }

    override fun genderChosen(gender: Gender) {
        // A null gender means no earlier choice, so later changes of mind do not send the event
        // again.
        if (this.gender == null) {
            sendRegistrationAnalytics(screen = "onboarding", event = "select_gender", attributes = mapOf("action" to "selected"))
        }
        this.gender = gender
        nextDelayed(gender)
    }

    override fun nextClicked() {
        delaySubscription?.unsubscribe()
        // With no gender chosen, next does nothing.
        gender?.let {
            view?.editSuccess(it)
        }
    }

    override fun prevClicked() {
        delaySubscription?.unsubscribe()
        view?.editCancelled(gender)
    }

    private fun nextDelayed(gender: Gender) {
        // Cancelling first means that if the user picks twice within 1150 ms, only the second pick
        // fires.
        delaySubscription?.unsubscribe()
        // interval with take(1) emits once after 1150 ms on the computation scheduler, and the
        // result is delivered on the main thread.
        delaySubscription = Observable.interval(NEXT_DELAY_MS, TimeUnit.MILLISECONDS, Schedulers.computation())
                .take(1)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Uses the parameter captured when scheduled, not the field, though both hold
                    // the same latest pick.
                    view?.editSuccess(gender)
                }
    }

    private fun sendRegistrationAnalytics(screen: String, event: String, attributes: Map<String, String>) {
        // Nothing is built or sent when the preference disables registration analytics.
        if (!appPreferences.shouldSendRegAnalytics()) {
            return
        }

        sendAnalyticsUseCase.init("registration", screen, event, attributes)
        sendAnalyticsUseCase.executeSilently()
    }
}
