/*
 * Creates the membership requests presenter for a club. It passes along use cases from the Dagger
 * graph for the request list, for accepting and declining requests and for request events,
 * together with three values fixed at module construction. The club is identified both by clubId
 * and by a nullable Club, and a starting request counter is also supplied. The module forwards all
 * three values as given without checking them.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.brirelor.wakiex.domain.interactor.clubs.AcceptClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.DeclineClubRequestUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCounterUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubRequestsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubMembershipRequestsContract.IClubMembershipRequestsPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubMembershipRequestsPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

import dagger.Module
import dagger.Provides

/**
 * The club parameter is nullable, so a caller can build this module from just an id and a counter
 * by passing null. The clubId is always given as a non-null String.
 */
@Module
class ClubMembershipRequestsModule(
        private val clubId: String,
        private val club: Club?,
        private val requestCounter: Int
) {

    /**
     * Without a scope, each injection calls this method again and gets a separate presenter
     * holding the same three constructor values.
     */
    @Provides
    fun provideClubMembershipRequestsPresenter(navigationManager: INavigationManager,
                                               getLocalProfileUseCase: GetLocalProfileUseCase,
                                               getClubUseCase: GetClubUseCase,
                                               getClubRequestsUseCase: GetClubRequestsUseCase,
                                               acceptClubRequestUseCase: AcceptClubRequestUseCase,
                                               declineClubRequestUseCase: DeclineClubRequestUseCase,
                                               getClubRequestCreatedEventsUseCase: GetClubRequestCreatedEventsUseCase,
                                               getClubRequestRemovedEventsUseCase: GetClubRequestRemovedEventsUseCase,
                                               getClubRequestCounterUpdatedEventsUseCase: GetClubRequestCounterUpdatedEventsUseCase): IClubMembershipRequestsPresenter {
        // Arguments are positional: dependencies from the graph come first, then clubId, club and
        // requestCounter, as the presenter constructor expects.
        return ClubMembershipRequestsPresenter(navigationManager, getLocalProfileUseCase,
                getClubUseCase, getClubRequestsUseCase, acceptClubRequestUseCase,
                declineClubRequestUseCase, getClubRequestCreatedEventsUseCase,
                getClubRequestRemovedEventsUseCase, getClubRequestCounterUpdatedEventsUseCase,
                clubId, club, requestCounter)
    }

}
