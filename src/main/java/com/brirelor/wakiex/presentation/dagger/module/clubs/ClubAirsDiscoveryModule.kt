/*
 * Builds the club airs discovery presenter by passing six use cases, a Gson instance, the
 * navigation manager and the talk session manager straight into its constructor. It returns the
 * presenter as its contract interface, so callers depend only on that contract. The class holds no
 * state, so every call yields a new presenter made only from the instances the caller supplies.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.clubs.GetClubAirsDiscoveryUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirsDiscoveryContract.IClubAirsDiscoveryPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirsDiscoveryPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager
import com.brirelor.wakiex.presentation.talk.TalkSessionManager

/**
 * Has no constructor arguments or fields, so one instance can serve any number of calls without
 * sharing data between the presenters it builds.
 */
class ClubAirsDiscoveryModule {

    fun provideClubAirsDiscoveryPresenter(
            getClubAirsDiscoveryUseCase: GetClubAirsDiscoveryUseCase,
            getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
            getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
            getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
            getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            gson: Gson,
            navigationManager: INavigationManager,
            talkSessionManager: TalkSessionManager
    ): IClubAirsDiscoveryPresenter {
        // Arguments are positional, so when either side changes, this list must stay in the same
        // order as the presenter's constructor parameters.
        return ClubAirsDiscoveryPresenter(
                getClubAirsDiscoveryUseCase,
                getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase,
                getConnectionResetEventsUseCase,
                gson,
                navigationManager,
                talkSessionManager
        )
    }

}
