/*
 * Models a club air's loading and connection states as a closed hierarchy. Loaded states carry the
 * club air and its user list. The OnAir states, Connecting and Talking, also hold a microphone
 * status. Loading and Error are single objects with no data.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs

import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir

sealed class AirState {

    abstract class OnAir(
            clubAir: ClubAir,
            userAirList: List<UserAir>,
            micStatus: MicStatus
    ) : Loaded(clubAir, userAirList) {
        /**
         * Unlike the other fields this is a var, so the mic status can change on an existing state
         * object.
         */
        var micStatus: MicStatus = micStatus
    }

    abstract class Loaded(clubAir: ClubAir, userAirList: List<UserAir>) : AirState() {
        val clubAir: ClubAir
        val userAirList: List<UserAir>

        init {
            this.clubAir = clubAir
            this.userAirList = userAirList
        }
    }

    /**
     * Connecting starts with the mic at OFF_PLUS unless a status is passed.
     */
    class Connecting(clubAir: ClubAir, userAirList: List<UserAir>, micStatus: MicStatus = MicStatus.OFF_PLUS)
        : OnAir(clubAir, userAirList, micStatus)

    class Talking(clubAir: ClubAir, userAirList: List<UserAir>, micStatus: MicStatus)
        : OnAir(clubAir, userAirList, micStatus)

    class NoAir(clubAir: ClubAir, userAirList: List<UserAir>) : Loaded(clubAir, userAirList)

    class Disconnected(clubAir: ClubAir, userAirList: List<UserAir>) : Loaded(clubAir, userAirList)

    object Loading : AirState()

    object Error : AirState()
}
