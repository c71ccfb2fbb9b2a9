/*
 * Builds the languages-editing presenter from use cases, AppPreferences and INavigationManager
 * taken from the graph. It also passes an isEdit flag that the module carries itself rather than
 * getting from the graph.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.languages.GetPriorityLanguagesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.languages.EditLanguagesContract.IEditLanguagesPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.languages.EditLanguagesPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class EditLanguagesModule(private val isEdit: Boolean) {
    /**
     * The provider is unscoped, so each injection makes a new presenter. isEdit goes last,
     * matching EditLanguagesPresenter's positional constructor.
     */
    @Provides
    internal fun provideEditLanguagesPresenter(getLocalProfileUseCase: GetLocalProfileUseCase,
                                               getPriorityLanguagesUseCase: GetPriorityLanguagesUseCase,
                                               saveProfileUseCase: SaveProfileUseCase,
                                               sendAnalyticsUseCase: SendAnalyticsUseCase,
                                               appPreferences: AppPreferences,
                                               navigationManager: INavigationManager
    ): IEditLanguagesPresenter {
        return EditLanguagesPresenter(getLocalProfileUseCase, getPriorityLanguagesUseCase,
                saveProfileUseCase, sendAnalyticsUseCase, appPreferences, navigationManager, isEdit)
    }
}
