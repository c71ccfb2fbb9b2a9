/*
 * Supplies the sign-up presenter for the no-auth flow, the widest wiring in this package. The
 * module has no fields, so all twenty-one collaborators come from the Dagger graph. Its first
 * eight parameters match the sign-in module's provider in type and order. Then come takeoff
 * status, sign settings, user-data clearing, fast login, saved-token removal and device
 * permissions, followed by the carousel, network settings, notifications, the memory cache, paid
 * features, navigation and the saved-token provider. Each one is forwarded once, in the same
 * order, to the presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.auth

import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.interactor.ClearUserDataUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.FastLoginUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaAppleUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaFacebookUseCase
import com.brirelor.wakiex.domain.interactor.auth.LoginViaGoogleUseCase
import com.brirelor.wakiex.domain.interactor.auth.RemoveSavedTokenUseCase
import com.brirelor.wakiex.domain.interactor.auth.UpdateAuthAgreementUseCase
import com.brirelor.wakiex.domain.interactor.tools.SendDevicePermissionsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetSignSettingsUseCase
import com.brirelor.wakiex.presentation.carousel.Carousel
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.auth.NoAuthSignUpContract
import com.brirelor.wakiex.presentation.mvp.presenter.auth.NoAuthSignUpPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.push.NotificationHelper

import dagger.Module
import dagger.Provides

@Module
class NoAuthSignUpModule {

    /**
     * Data-layer storage interfaces (IMemoryCache and ISavedUserTokensProvider) reach the
     * presenter here as well as domain use cases. The component hosting this module must therefore
     * bind both kinds, or Dagger rejects the graph when it builds.
     */
    @Provides
    internal fun provideNoAuthSignUpPresenter(
            appPreferences: AppPreferences,
            loginViaFacebookUseCase: LoginViaFacebookUseCase,
            loginViaGoogleUseCase: LoginViaGoogleUseCase,
            loginViaAppleUseCase: LoginViaAppleUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getAuthAgreementUseCase: GetAuthAgreementUseCase,
            updateAuthAgreementUseCase: UpdateAuthAgreementUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getSignSettingsUseCase: GetSignSettingsUseCase,
            clearUserDataUseCase: ClearUserDataUseCase,
            fastLoginUseCase: FastLoginUseCase,
            removeSavedTokenUseCase: RemoveSavedTokenUseCase,
            sendDevicePermissionsUseCase: SendDevicePermissionsUseCase,
            carousel: Carousel,
            networkSettings: NetworkSettings,
            notificationHelper: NotificationHelper,
            memoryCache: IMemoryCache,
            paidFeaturesManager: IPaidFeaturesManager,
            navigationManager: INavigationManager,
            savedUserTokensProvider: ISavedUserTokensProvider
    ): NoAuthSignUpContract.INoAuthSignUpPresenter {
        // Arguments are matched by position. Every type is distinct, so a call whose order differs
        // from the presenter constructor fails to compile instead of wiring the wrong objects.
        // Adding a constructor parameter needs a matching entry both in this method's parameter
        // list and in this call.
        return NoAuthSignUpPresenter(
                appPreferences,
                loginViaFacebookUseCase,
                loginViaGoogleUseCase,
                loginViaAppleUseCase,
                getLocalProfileUseCase,
                getAuthAgreementUseCase,
                updateAuthAgreementUseCase,
                sendAnalyticsUseCase,
                getLocalTakeoffStatusUseCase,
                getSignSettingsUseCase,
                clearUserDataUseCase,
                fastLoginUseCase,
                removeSavedTokenUseCase,
                sendDevicePermissionsUseCase,
                carousel,
                networkSettings,
                notificationHelper,
                memoryCache,
                paidFeaturesManager,
                navigationManager,
                savedUserTokensProvider
        )
    }

}
