/*
 * Club connection states: Connecting and Connected carry a club id, while Disconnected always
 * reports "INVALID".
 */
package com.brirelor.wakiex.presentation.model

sealed class DiscoveryAirState(val clubId: String) {

    class Connecting(clubId: String) : DiscoveryAirState(clubId)
    class Connected(clubId: String) : DiscoveryAirState(clubId)
    data object Disconnected : DiscoveryAirState("INVALID")
}
