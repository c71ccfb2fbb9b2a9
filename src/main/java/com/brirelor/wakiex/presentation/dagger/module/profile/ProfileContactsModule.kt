/*
 * Supplies the profile-contacts presenter from nine dependencies that Dagger resolves entirely
 * from the graph, so the module takes no constructor data and Dagger can create it without help.
 */
package com.brirelor.wakiex.presentation.dagger.module.profile

import com.google.gson.Gson
import com.brirelor.wakiex.data.socket.WsMessageHandler
import com.brirelor.wakiex.domain.interactor.auth.RequestCodeByPhoneUseCase
import com.brirelor.wakiex.domain.interactor.auth.UnAuthAllDevicesUseCase
import com.brirelor.wakiex.domain.interactor.users.DeleteProfileContactUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.interactor.users.GetProfileUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.UpdateProfileSocialContactUseCase
import com.brirelor.wakiex.presentation.mvp.contract.profile.ProfileContactsContract.IProfileContactsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.profile.ProfileContactsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class ProfileContactsModule {

    /**
     * There is no scope annotation, so every injection of IProfileContactsPresenter calls this
     * method and builds a new presenter.
     */
    @Provides
    fun provideProfileContactsPresenter(
            gson: Gson,
            navigationManager: INavigationManager,
            wsMessageHandler: WsMessageHandler,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            updateProfileSocialContactUseCase: UpdateProfileSocialContactUseCase,
            deleteProfileContactUseCase: DeleteProfileContactUseCase,
            requestCodeByPhoneUseCase: RequestCodeByPhoneUseCase,
            unAuthAllDevicesUseCase: UnAuthAllDevicesUseCase,
            getProfileUpdatedEventsUseCase: GetProfileUpdatedEventsUseCase
    ): IProfileContactsPresenter {
        // The data-layer WsMessageHandler is passed straight to the presenter along with the rest;
        // arguments are positional and must keep the constructor's order.
        return ProfileContactsPresenter(
                gson,
                navigationManager,
                wsMessageHandler,
                getLocalProfileUseCase,
                updateProfileSocialContactUseCase,
                deleteProfileContactUseCase,
                requestCodeByPhoneUseCase,
                unAuthAllDevicesUseCase,
                getProfileUpdatedEventsUseCase
        )
    }
}
