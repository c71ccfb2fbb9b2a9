/*
 * Builds the club info presenter through Dagger by combining dependencies from the component graph
 * with two values fixed when the module is created. Dagger resolves every parameter of the
 * provides method from the component. The club id and membership request count come from the
 * module's own constructor instead. As a result, the module has to be instantiated and handed to
 * the component before the presenter can be provided.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import android.content.ClipboardManager

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UpdateClubUseCase
import com.brirelor.wakiex.domain.interactor.clubs.UploadClubAvatarUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract.IClubInfoPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubInfoPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import dagger.Module
import dagger.Provides

/**
 * Because the constructor takes arguments, Dagger cannot create this module by itself. The
 * component's builder has to receive an instance, and building the component fails if it is left
 * out.
 */
@Module
class ClubInfoModule(
        private val clubId: String,
        private val membershipRequestCount: Int
) {

    /**
     * This method has no scope annotation, so Dagger calls it for every injection request and each
     * request gets a new presenter. The return type is the interface, so injection sites see only
     * IClubInfoPresenter and not the concrete class.
     */
    @Provides
    fun provideClubInfoPresenter(navigationManager: INavigationManager,
                                 getLocalProfileUseCase: GetLocalProfileUseCase,
                                 getClubUseCase: GetClubUseCase,
                                 uploadClubAvatarUseCase: UploadClubAvatarUseCase,
                                 updateClubUseCase: UpdateClubUseCase,
                                 removeClubMemberUseCase: RemoveClubMemberUseCase,
                                 getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
                                 getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
                                 getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
                                 getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
                                 getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase,
                                 gson: Gson,
                                 clipboardManager: ClipboardManager): IClubInfoPresenter {
        // Arguments are passed by position, so this order must match the presenter constructor.
        // The two module values, clubId and membershipRequestCount, come last.
        return ClubInfoPresenter(navigationManager, getLocalProfileUseCase, getClubUseCase,
                uploadClubAvatarUseCase, updateClubUseCase, removeClubMemberUseCase,
                getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase,
                getClubRequestCounterUpdatedEventsUseCase, gson, clipboardManager,
                clubId, membershipRequestCount)
    }

}
