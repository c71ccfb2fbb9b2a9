/*
 * Builds ClubAirManager instances for single clubs. It holds one set of profile, air, club, event
 * and analytics use cases, plus a Gson instance, and hands that same set to every manager it
 * creates. The constructor takes these shared collaborators once, and create supplies the only
 * per-call value, the ClubItem. Code that is typed against ClubAirManager.Factory needs no
 * knowledge of ClubAirManagerImpl, because this class is the only place shown that names it.
 */
package com.brirelor.wakiex.presentation.clubair

import com.google.gson.Gson
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase
import com.brirelor.wakiex.domain.model.club.ClubItem

/**
 * All twenty-five constructor properties are private and read-only, so they cannot be swapped once
 * the factory exists. As a result, every manager built from one factory shares these exact
 * instances, including any state the use cases or the Gson object keep. A dependency added to
 * ClubAirManagerImpl has to be added here as a parameter and also forwarded in create, or the call
 * below will not compile.
 */
class ClubAirManagerFactory(
        private val getLocalProfileUseCase: GetLocalProfileUseCase,
        private val disconnectFromAirUseCase: DisconnectFromAirUseCase,
        private val getAirConnectionUseCase: GetAirConnectionUseCase,
        private val getAirSpeakersUseCase: GetAirSpeakersUseCase,
        private val getClubAirUseCase: GetClubAirUseCase,
        private val updateAirMicStatusUseCase: UpdateAirMicStatusUseCase,
        private val sendAnalyticsUseCase: SendAnalyticsUseCase,
        private val getClubItemUpdatedEventsUseCase: GetClubItemUpdatedEventsUseCase,
        private val getUserClubCreatedEventsUseCase: GetUserClubCreatedEventsUseCase,
        private val getUserClubUpdatedEventsUseCase: GetUserClubUpdatedEventsUseCase,
        private val getUserClubRemovedEventsUseCase: GetUserClubRemovedEventsUseCase,
        private val getAirCreatedEventsUseCase: GetAirCreatedEventsUseCase,
        private val getAirUpdatedEventsUseCase: GetAirUpdatedEventsUseCase,
        private val getAirRemovedEventsUseCase: GetAirRemovedEventsUseCase,
        private val getUserAirCreatedEventsUseCase: GetUserAirCreatedEventsUseCase,
        private val getUserAirUpdatedEventsUseCase: GetUserAirUpdatedEventsUseCase,
        private val getUserAirRemovedEventsUseCase: GetUserAirRemovedEventsUseCase,
        private val getAirSpeakerCreatedEventsUseCase: GetAirSpeakerCreatedEventsUseCase,
        private val getAirSpeakerUpdatedEventsUseCase: GetAirSpeakerUpdatedEventsUseCase,
        private val getAirSpeakerRemovedEventsUseCase: GetAirSpeakerRemovedEventsUseCase,
        private val getClubAirUpdatedEventsUseCase: GetClubAirUpdatedEventsUseCase,
        private val getUserAirConnectedEventsUseCase: GetUserAirConnectedEventsUseCase,
        private val getUserAirDisconnectedEventsUseCase: GetUserAirDisconnectedEventsUseCase,
        private val getConnectionResetEventsUseCase: GetConnectionResetEventsUseCase,
        private val gson: Gson
) : ClubAirManager.Factory {

    // Each call constructs a new ClubAirManagerImpl, so two calls for the same club give two
    // independent managers. The factory keeps no reference to what it returns. Holding, reusing
    // and tearing down a manager, for example through destroyIfPossible, is left to whoever called
    // create.
    override fun create(club: ClubItem): ClubAirManager {
        // Every argument is passed by name, so the order of ClubAirManagerImpl's parameters does
        // not matter here, but renaming one of them breaks this call at compile time. Only club
        // differs between calls; the rest are the factory's shared fields. For example, create(a)
        // followed by create(b) yields two managers that hold the same getAirSpeakersUseCase and
        // gson objects but different club values.
        return ClubAirManagerImpl(
                getLocalProfileUseCase = getLocalProfileUseCase,
                disconnectFromAirUseCase = disconnectFromAirUseCase,
                getAirConnectionUseCase = getAirConnectionUseCase,
                getAirSpeakersUseCase = getAirSpeakersUseCase,
                getClubAirUseCase = getClubAirUseCase,
                updateAirMicStatusUseCase = updateAirMicStatusUseCase,
                sendAnalyticsUseCase = sendAnalyticsUseCase,
                getClubItemUpdatedEventsUseCase = getClubItemUpdatedEventsUseCase,
                getUserClubCreatedEventsUseCase = getUserClubCreatedEventsUseCase,
                getUserClubUpdatedEventsUseCase = getUserClubUpdatedEventsUseCase,
                getUserClubRemovedEventsUseCase = getUserClubRemovedEventsUseCase,
                getAirCreatedEventsUseCase = getAirCreatedEventsUseCase,
                getAirUpdatedEventsUseCase = getAirUpdatedEventsUseCase,
                getAirRemovedEventsUseCase = getAirRemovedEventsUseCase,
                getUserAirCreatedEventsUseCase = getUserAirCreatedEventsUseCase,
                getUserAirUpdatedEventsUseCase = getUserAirUpdatedEventsUseCase,
                getUserAirRemovedEventsUseCase = getUserAirRemovedEventsUseCase,
                getAirSpeakerCreatedEventsUseCase = getAirSpeakerCreatedEventsUseCase,
                getAirSpeakerUpdatedEventsUseCase = getAirSpeakerUpdatedEventsUseCase,
                getAirSpeakerRemovedEventsUseCase = getAirSpeakerRemovedEventsUseCase,
                getClubAirUpdatedEventsUseCase = getClubAirUpdatedEventsUseCase,
                getUserAirConnectedEventsUseCase = getUserAirConnectedEventsUseCase,
                getUserAirDisconnectedEventsUseCase = getUserAirDisconnectedEventsUseCase,
                getConnectionResetEventsUseCase = getConnectionResetEventsUseCase,
                gson = gson,
                club = club
        )
    }
}
