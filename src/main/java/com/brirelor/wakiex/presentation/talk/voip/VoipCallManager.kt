/*
 * Starts the two kinds of VoIP call, club and private; only private calls take a listener.
 */
package com.brirelor.wakiex.presentation.talk.voip

interface VoipCallManager {

    fun startClubCall(voipHost: String, callstring: String, lostcallTimeout: Long): VoipCall

    fun startPrivateCall(
            voipHost: String,
            callstring: String,
            lostcallTimeout: Long,
            listener: VoipCall.Listener
    ): VoipCall
}
