/*
 * Creates the user-info input presenter from seven dependencies resolved in the Dagger graph,
 * together with the screenKey string supplied when the module is instantiated.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.IInputUserInfoContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.InputUserInfoPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences

import dagger.Module
import dagger.Provides

@Module
class InputUserInfoModule(private val screenKey: String) {

    @Provides
    internal fun provideInputUserInfoPresenter(
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            paidFeaturesManager: IPaidFeaturesManager,
            appPreferences: AppPreferences,
            navigationManager: INavigationManager
    ): IInputUserInfoContract.IInputUserInfoPresenter {
        // Arguments are matched by position, with screenKey last after the navigation manager, so
        // reordering the presenter constructor needs the same change here.
        return InputUserInfoPresenter(getTakeoffUpdatesUseCase, getLocalProfileUseCase, getLocalTakeoffStatusUseCase,
                sendAnalyticsUseCase, paidFeaturesManager, appPreferences, navigationManager, screenKey)
    }

}
