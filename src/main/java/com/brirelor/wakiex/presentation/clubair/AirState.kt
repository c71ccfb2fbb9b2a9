/*
 * A sealed hierarchy of air states: three stateless objects for idle, loading and failure, and
 * four Loaded variants that each carry a ClubAir and a speaker list.
 */
package com.brirelor.wakiex.presentation.clubair

import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir

sealed class AirState {
    data object None : AirState()
    data object Loading : AirState()
    data object Error : AirState()

    /**
     * Loaded is abstract but not sealed, so a `when` over AirState that lists only its four
     * subclasses is not exhaustive. The list reference is stored as given, not copied.
     */
    abstract class Loaded(
        val clubAir: ClubAir,
        val airSpeakerList: MutableList<UserAir>
    ) : AirState()

    class NoAir(clubAir: ClubAir, userAirList: MutableList<UserAir>)
        : Loaded(clubAir, userAirList)

    class OnAir(
        clubAir: ClubAir,
        userAirList: MutableList<UserAir>,
        var speakerStatus: SpeakerStatus
    ) : Loaded(clubAir, userAirList)

    class Connecting(
        clubAir: ClubAir,
        userAirList: MutableList<UserAir>,
        val isStarter: Boolean,
        val connectionStage: ConnectionStage
    ) : Loaded(clubAir, userAirList)

    class Disconnected(clubAir: ClubAir, userAirList: MutableList<UserAir>)
        : Loaded(clubAir, userAirList)
}
