/*
 * Dagger module that builds the required-languages presenter. It uses preferences and analytics
 * from the graph, plus a list of user languages and a cancel flag given at construction.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredLanguagesContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputRequiredLanguagesPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class InputRequiredLanguagesModule(
        private val userLanguages: List<UserLanguage>,
        private val cancelAvailable: Boolean
) {

    @Provides
    fun provideInputRequiredLanguagesPresenter(
            appPreferences: AppPreferences,
            sendAnalyticsUseCase: SendAnalyticsUseCase
    ): InputRequiredLanguagesContract.IInputRequiredLanguagesPresenter {
        // The languages are copied into a new mutable list, so the presenter can edit its
        // selection without touching the module's list.
        return InputRequiredLanguagesPresenter(appPreferences, sendAnalyticsUseCase, userLanguages.toMutableList(), cancelAvailable)
    }

}
