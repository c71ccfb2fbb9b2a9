/*
 * Builds the presenter for the listeners of one club's air. The class is created with a club id
 * and an Air. provideClubAirListenersPresenter takes seventeen collaborators from its caller, adds
 * those two values, and returns a new ClubAirListenersPresenter typed as
 * IClubAirListenersPresenter. The collaborators are use cases for loading listeners, removing
 * members and managing speak invites, use cases named for air, listener, author and
 * connection-reset events, and Gson and navigation. clubId and air are the only stored state, and
 * each call constructs a fresh presenter.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.air.CancelAirSpeakInviteUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirListenersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetFirstPageOfAirListenersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.SendAirSpeakInviteUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirListenersContract.IClubAirListenersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirListenersPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * @param clubId must not be null!
 */
class ClubAirListenersModule(
        private val clubId: String,
        private val air: Air
) {

    /**
     * Every parameter is non-nullable, so the caller has to supply each use case and helper.
     * GetAirListenersUseCase and GetFirstPageOfAirListenersUseCase are both taken, which lets the
     * presenter use a separate use case for the initial page. Parameter order here matches the
     * argument order passed on below, apart from the two stored values.
     */
    fun provideClubAirListenersPresenter(
            getAirListenersUseCase: GetAirListenersUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            sendAirSpeakInviteUseCase: SendAirSpeakInviteUseCase,
            cancelAirSpeakInviteUseCase: CancelAirSpeakInviteUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
            getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
            getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
            getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
            getAirListenerCreatedEventsUseCase: GetAirListenerCreatedEventsUseCase,
            getAirListenerUpdatedEventsUseCase: GetAirListenerUpdatedEventsUseCase,
            getAirListenerRemovedEventsUseCase: GetAirListenerRemovedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            getFirstPageOfAirListenersUseCase: GetFirstPageOfAirListenersUseCase,
            gson: Gson,
            navigationManager: INavigationManager
    ): IClubAirListenersPresenter {
        // clubId and air are appended last, in that order, after the seventeen parameters. They
        // come from the constructor, so every presenter built from one instance of this class is
        // tied to the same club and the same Air object.
        return ClubAirListenersPresenter(getAirListenersUseCase, removeClubMemberUseCase,
                sendAirSpeakInviteUseCase, cancelAirSpeakInviteUseCase, getLocalProfileUseCase,
                getAirRemovedEventsUseCase, getUserAirCreatedEventsUseCase, getUserAirUpdatedEventsUseCase,
                getUserAirRemovedEventsUseCase, getAirListenerCreatedEventsUseCase,
                getAirListenerUpdatedEventsUseCase, getAirListenerRemovedEventsUseCase,
                getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase,
                getFirstPageOfAirListenersUseCase, gson, navigationManager, clubId, air)
    }

}
