/*
 * Supplies the profile-decoration presenter by pairing nine use cases and three helpers from the
 * Dagger graph with one flag given when the module is built. The module holds only that flag and
 * does no work of its own. The presenter receives everything through its constructor, so whatever
 * the flag changes is decided inside ProfileDecorPresenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetProfileDecorDataUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.ChangeProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.SaveProfileDecorUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileDecorContract.IProfileDecorPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ProfileDecorPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * isOpenedFromLink stays fixed for the module's lifetime, so opening the screen from a link and
 * opening it normally each need a separate module and component. Dagger cannot create this module
 * without the value.
 */
@Module
class ProfileDecorModule(private val isOpenedFromLink: Boolean) {

    /**
     * Dagger binds by return type, not method name, so this provides IProfileDecorPresenter.
     * A second provider of that type in the same component would be a
     * duplicate-binding error.
     */
    @Provides
    internal fun provideProfileDecorPresenter(
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getProfileDecorDataUseCase: GetProfileDecorDataUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            changeProfileBackgroundUseCase: ChangeProfileBackgroundUseCase,
            resetProfileBackgroundUseCase: ResetProfileBackgroundUseCase,
            uploadAvatarUseCase: UploadAvatarUseCase,
            saveProfileDecorUseCase: SaveProfileDecorUseCase,
            getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            paidFeaturesManager: IPaidFeaturesManager,
            navigationManager: INavigationManager,
            appPreferences: AppPreferences
    ): IProfileDecorPresenter {
        // Arguments are positional and must follow ProfileDecorPresenter's constructor order, with
        // the module's flag last. For example, a component built with ProfileDecorModule(true)
        // passes true to every presenter it creates.
        return ProfileDecorPresenter(
                getLocalTakeoffStatusUseCase,
                getProfileDecorDataUseCase,
                getLocalProfileUseCase,
                changeProfileBackgroundUseCase,
                resetProfileBackgroundUseCase,
                uploadAvatarUseCase,
                saveProfileDecorUseCase,
                getUserGiftsInfoUseCase,
                sendAnalyticsUseCase,
                paidFeaturesManager,
                navigationManager,
                appPreferences,
                isOpenedFromLink
        )
    }
}
