/*
 * Supplies the clubs screen's presenter to Dagger. The graph resolves twelve dependencies and
 * passes them to one provider method: a Gson instance, the navigation manager and ten use cases.
 * The use cases cover takeoff status, the local profile, the user's clubs, club item and user club
 * created, updated and removed events, and connection resets. The method builds a ClubsPresenter
 * and exposes it only as IClubsPresenter. The module keeps no state, so Dagger can create it
 * itself through the public no-argument constructor.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubsContract.IClubsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import dagger.Module
import dagger.Provides

@Module
class ClubsModule public constructor() {
    /**
     * This method has no scope annotation, so Dagger runs it and builds a new presenter each time
     * an IClubsPresenter is injected. Consumers see only the interface, so the concrete presenter
     * class can be swapped here alone.
     */
    @Provides
    public fun provideClubsPresenter(gson: Gson, navigationManager: INavigationManager, getLocalTakeoffStatusUseCase: GetLocalTakeoffStatusUseCase, getLocalProfileUseCase: GetLocalProfileUseCase, getUserClubsUseCase: GetUserClubsUseCase, getClubItemCreatedEventsUseCase: GetClubItemCreatedEventsUseCase, getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase, getClubItemRemovedEventsUseCase: GetClubItemRemovedEventsUseCase, getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase, getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase): IClubsPresenter {
        return ClubsPresenter(gson, navigationManager, getLocalTakeoffStatusUseCase, getLocalProfileUseCase, getUserClubsUseCase, getClubItemCreatedEventsUseCase, getClubItemUpdatedEventsUseCase, getClubItemRemovedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getConnectionResetEventsUseCase)
    }

}
