/*
 * Handles the onboarding gender step. On the first view attach it sends a "showed" analytics
 * event. When a gender is chosen it sends a "selected" event, shows progress and saves a profile
 * that carries only that gender. Once the save finishes, successfully or not, it clears progress
 * and tells the view the edit succeeded.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.domain.model.analytics.AnalyticsCategory
import com.brirelor.wakiex.domain.model.analytics.AnalyticsEvent
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import com.brirelor.wakiex.presentation.foundation.extentions.executeBy
import com.brirelor.wakiex.presentation.foundation.extentions.executeSilently
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract.IInputGenderPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputGenderContract.IInputGenderView
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class InputGenderPresenter(
        private val saveProfileUseCase: SaveProfileUseCase,
        private val analyticsUseCase: SendAnalyticsUseCase
) : MvpPresenter<IInputGenderView>(), IInputGenderPresenter {

    /**
     * Stays true only until the first attach, so the "showed" event is sent once per presenter
     * even if the view is attached again.
     */
    private var firstStart = true

    override fun onViewAttached() {
        if (firstStart) {
            firstStart = false
            sendGenderAnalytics(
                "select_gender", mapOf("action" to "showed")
            )
        }
    }

    override fun onDestroy() {
    }

    override fun genderChosen(gender: Gender) {
        sendGenderAnalytics("select_gender", mapOf("action" to "selected"))
        view?.setIsInProgress(true)
        // The use case takes its input through init, so init must run before executeBy. Only the
        // gender field is filled here.
        saveProfileUseCase.init(ProfileBaseFields(gender = gender))
        saveProfileUseCase.executeBy({
            view?.setIsInProgress(false)
            view?.editSuccess()
        }, {
            view?.setIsInProgress(false)
            view?.editSuccess()
        })
    }

    private fun sendGenderAnalytics(
        event: String, args: Map<String, String>
    ) {
        // Both events share the same category, event and name, and differ only in the "action"
        // value.
        analyticsUseCase.init(AnalyticsCategory.REGISTRATION, AnalyticsEvent.ONBOARDING, event, args)
        analyticsUseCase.executeSilently()
    }
}
