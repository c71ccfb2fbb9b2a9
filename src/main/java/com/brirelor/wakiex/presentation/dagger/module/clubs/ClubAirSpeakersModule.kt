/*
 * Builds the presenter for the speakers of one club's air. It mirrors the listeners module but
 * swaps listener handling for speaker handling. The class keeps a club id and an Air.
 * provideClubAirSpeakersPresenter combines them with eighteen caller-supplied collaborators and
 * returns a new ClubAirSpeakersPresenter as IClubAirSpeakersPresenter. Those collaborators cover
 * loading speakers, removing members or speakers, setting and unsetting moderators, requesting a
 * mic mute, event use cases for the air, speakers, authors and connection resets, and Gson and
 * navigation. No first-page use case is taken here, unlike the listeners variant.
 */
package com.brirelor.wakiex.presentation.dagger.module.clubs

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.RemoveAirSpeakerUseCase
import com.brirelor.wakiex.domain.interactor.air.RequestAirMuteMicUseCase
import com.brirelor.wakiex.domain.interactor.air.SetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.air.UnsetAirModerUseCase
import com.brirelor.wakiex.domain.interactor.clubs.RemoveClubMemberUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.air.Air
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubAirSpeakersContract.IClubAirSpeakersPresenter
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirSpeakersPresenter
import com.brirelor.wakiex.presentation.navigation.INavigationManager

/**
 * @param clubId must not be null!
 */
class ClubAirSpeakersModule(
        private val clubId: String,
        private val air: Air
) {

    /**
     * All eighteen parameters are non-nullable and must be supplied by the caller. The moderator
     * pair, SetAirModerUseCase and UnsetAirModerUseCase, and RequestAirMuteMicUseCase are taken
     * only by this provider, not by the listeners one. RemoveClubMemberUseCase and
     * RemoveAirSpeakerUseCase are both taken, so the presenter gets separate use cases for
     * removing someone from the club and from the speakers.
     */
    fun provideClubAirSpeakersPresenter(
            getAirSpeakersUseCase: GetAirSpeakersUseCase,
            removeClubMemberUseCase: RemoveClubMemberUseCase,
            removeAirSpeakerUseCase: RemoveAirSpeakerUseCase,
            setAirModerUseCase: SetAirModerUseCase,
            unsetAirModerUseCase: UnsetAirModerUseCase,
            requestAirMuteMicUseCase: RequestAirMuteMicUseCase,
            getLocalProfileUseCase: GetLocalProfileUseCase,
            getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
            getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
            getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
            getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
            getAirSpeakerCreatedEventsUseCase: GetAirSpeakerCreatedEventsUseCase,
            getAirSpeakerUpdatedEventsUseCase: GetAirSpeakerUpdatedEventsUseCase,
            getAirSpeakerRemovedEventsUseCase: GetAirSpeakerRemovedEventsUseCase,
            getAuthorUpdatedEventsUseCase: GetAuthorUpdatedEventsUseCase,
            getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
            gson: Gson,
            navigationManager: INavigationManager
    ): IClubAirSpeakersPresenter {
        // Arguments follow the parameter order above, and the stored clubId and air are appended
        // last. To change ClubAirSpeakersPresenter's constructor, update this positional call to
        // match, and also the parameter list if a new dependency is involved.
        return ClubAirSpeakersPresenter(getAirSpeakersUseCase, removeClubMemberUseCase,
                removeAirSpeakerUseCase, setAirModerUseCase, unsetAirModerUseCase, requestAirMuteMicUseCase,
                getLocalProfileUseCase, getAirRemovedEventsUseCase, getUserAirCreatedEventsUseCase,
                getUserAirUpdatedEventsUseCase, getUserAirRemovedEventsUseCase, getAirSpeakerCreatedEventsUseCase,
                getAirSpeakerUpdatedEventsUseCase, getAirSpeakerRemovedEventsUseCase,
                getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase,
                gson, navigationManager, clubId, air)
    }

}
