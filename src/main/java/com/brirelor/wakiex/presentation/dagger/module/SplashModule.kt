/*
 * Tells Dagger how to build the splash screen presenter: it takes four dependencies from the
 * object graph and passes them to a new SplashPresenter. Callers receive it only as
 * SplashContract.ISplashPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.module

import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.SplashContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.SplashPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class SplashModule {

    @Provides
    internal fun provideSplashPresenter(
            appPreferences: AppPreferences,
            navigationManager: INavigationManager,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
    ): SplashContract.ISplashPresenter {
        // The arguments are passed by position, so they must follow the order of the parameters in
        // SplashPresenter's constructor.
        return SplashPresenter(appPreferences, navigationManager, getLocalProfileUseCase, getTakeoffUpdatesUseCase)
    }
}
