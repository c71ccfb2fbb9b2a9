/*
 * Builds the More profile screen's presenter from thirteen use cases and six helpers resolved from
 * the Dagger graph, plus the screen key passed when the module is created. Dagger resolves every
 * provider parameter by type, so each one needs a binding elsewhere in the component, or
 * compilation fails. The module keeps no state besides screenKey and calls nothing itself; all
 * behaviour lives in MorePresenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import android.content.ClipboardManager
import com.google.gson.Gson
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetGiftUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetOwnUserGiftsUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetUserGiftsInfoUseCase
import com.brirelor.wakiex.domain.interactor.users.GetCloudProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetUploadingAvatarEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.ResetProfileBackgroundUseCase
import com.brirelor.wakiex.domain.interactor.users.UploadAvatarUseCase
import com.brirelor.wakiex.domain.interactor.visitor.GetVisitorCounterUpdatedEventsUseCase
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.mvp.contract.profile.MoreContract.IMorePresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.MorePresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import dagger.Module
import dagger.Provides

/**
 * screenKey is a plain String, so Dagger cannot inject it by type; it must come through this
 * constructor, and the module instance must be handed to the component when the component is
 * built.
 */
@Module
class MoreModule(private val screenKey: String) {

    /**
     * There is no scope annotation, so every request for IMorePresenter runs this method and
     * returns a new presenter. The Android ClipboardManager is also taken from the graph, so some
     * other module in the component has to bind it.
     */
    @Provides
    internal fun provideMorePresenter(
            getCloudProfileUseCase: GetCloudProfileUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            uploadAvatarUseCase: UploadAvatarUseCase,
            resetProfileBackgroundUseCase: ResetProfileBackgroundUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getUserGiftsInfoUseCase: GetUserGiftsInfoUseCase,
            getOwnUserGiftsUpdatedEventsUseCase: GetOwnUserGiftsUpdatedEventsUseCase,
            getVisitorCounterUpdatedEventsUseCase: GetVisitorCounterUpdatedEventsUseCase,
            sendAnalyticsUseCase: SendAnalyticsUseCase,
            getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase,
            getGiftUpdatedEventsUseCase: GetGiftUpdatedEventsUseCase,
            getUploadingAvatarEventsUseCase: GetUploadingAvatarEventsUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase,
            appPreferences: AppPreferences,
            gson: Gson,
            clipboardManager: ClipboardManager,
            networkSettings: NetworkSettings,
            navigationManager: INavigationManager,
            paidFeaturesManager: IPaidFeaturesManager
    ): IMorePresenter {
        // Arguments are positional, so their order must match MorePresenter's constructor;
        // screenKey goes last because it comes from the module, not the graph. Adding a dependency
        // means changing the parameter list, this call and the constructor together.
        return MorePresenter(
                getCloudProfileUseCase,
                getLocalProfileUseCase,
                uploadAvatarUseCase,
                resetProfileBackgroundUseCase,
                getAuthorUpdatedEventsUseCase,
                getUserGiftsInfoUseCase,
                getOwnUserGiftsUpdatedEventsUseCase,
                getVisitorCounterUpdatedEventsUseCase,
                sendAnalyticsUseCase,
                getLocalTakeoffStatusUseCase,
                getGiftUpdatedEventsUseCase,
                getUploadingAvatarEventsUseCase,
                getProfileUpdatedEventsUseCase,
                appPreferences,
                gson,
                clipboardManager,
                networkSettings,
                navigationManager,
                paidFeaturesManager,
                screenKey
        )
    }
}
