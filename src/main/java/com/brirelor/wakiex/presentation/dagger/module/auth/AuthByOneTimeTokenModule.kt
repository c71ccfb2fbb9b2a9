/*
 * Dagger module that supplies the presenter for signing in with a one-time token. The provider
 * takes ten collaborators from the graph: preferences, the auth token provider, notifications, the
 * memory cache, the talk session manager, paid features and four use cases. It passes them on
 * together with the deep link string given when the module is constructed.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthTokenByOneTimeTokenUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.AuthByOneTimeTokenContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.AuthByOneTimeTokenPresenter
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper
import com.brirelor.wakiex.presentation.talk.TalkSessionManager
import dagger.Module
import dagger.Provides

@Module
class AuthByOneTimeTokenModule(private val deepLink: String) {

    @Provides
    fun provideAuthByOneTimeTokenPresenter(appPreferences: AppPreferences,
                                           authTokenProvider: AuthTokenProvider,
                                           notificationHelper: NotificationHelper,
                                           memoryCache: IMemoryCache,
                                           talkSessionManager: TalkSessionManager,
                                           paidFeaturesManager: IPaidFeaturesManager,
                                           getLocalProfileUseCase: GetLocalProfileUseCase,
                                           getAuthTokenByOneTimeTokenUseCase: GetAuthTokenByOneTimeTokenUseCase,
                                           clearUserDataUseCase: ClearUserDataUseCase,
                                           getTakeoffUpdatesUseCase: GetTakeoffUpdatesUseCase
    ): AuthByOneTimeTokenContract.IAuthByOneTimeTokenPresenter {
        // Arguments are positional, so their order must match the presenter constructor exactly.
        // Any added or reordered constructor parameter needs the same change here, with the deep
        // link kept last.
        return AuthByOneTimeTokenPresenter(
            appPreferences, authTokenProvider, notificationHelper, memoryCache, talkSessionManager, paidFeaturesManager,
            getLocalProfileUseCase, getAuthTokenByOneTimeTokenUseCase, clearUserDataUseCase, getTakeoffUpdatesUseCase,
            deepLink
        )
    }


}
