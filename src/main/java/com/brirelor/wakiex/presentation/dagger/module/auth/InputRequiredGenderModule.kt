/*
 * Dagger module that builds the required-gender presenter. It uses preferences and analytics from
 * the graph, plus an optional preselected gender and a flag for whether cancelling is offered.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredGenderContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredGenderPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class InputRequiredGenderModule(
        private val gender: Gender?,
        private val cancelAvailable: Boolean
) {

    @Provides
    fun provideInputRequiredGenderPresenter(
            appPreferences: AppPreferences,
            sendAnalyticsUseCase: SendAnalyticsUseCase
    ): InputRequiredGenderContract.IInputRequiredGenderPresenter {
        // A null gender is passed through unchanged, positionally before cancelAvailable.
        return InputRequiredGenderPresenter(appPreferences, sendAnalyticsUseCase, gender, cancelAvailable)
    }

}
