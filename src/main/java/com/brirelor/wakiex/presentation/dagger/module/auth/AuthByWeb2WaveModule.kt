/*
 * Dagger module that supplies the presenter for logging in through Web2Wave. It hands the
 * presenter preferences, three use cases from the graph and the Web2Wave user id fixed when the
 * module is made.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaWeb2WaveUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByWeb2WaveContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.AuthByWeb2WavePresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

@Module
class AuthByWeb2WaveModule(private val web2WaveUserId: String) {

    @Provides
    fun provideAuthByWeb2WavePresenter(appPreferences: AppPreferences,
                                       loginViaWeb2WaveUseCase: LoginViaWeb2WaveUseCase,
                                       getLocalProfileUseCase: GetLocalProfileUseCase,
                                       sendAnalyticsUseCase: SendAnalyticsUseCase
    ): AuthByWeb2WaveContract.IAuthByWeb2WavePresenter {
        // Positional arguments: the user id goes last and is the only value Dagger does not
        // resolve.
        return AuthByWeb2WavePresenter(
            appPreferences, loginViaWeb2WaveUseCase, getLocalProfileUseCase, sendAnalyticsUseCase, web2WaveUserId
        )
    }
}
