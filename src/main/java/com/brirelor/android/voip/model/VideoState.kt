/*
 * Models a call's video lifecycle states; only Transmiting carries video objects, either of which
 * may be null.
 */
package com.brirelor.android.voip.model

sealed interface VideoState {
    data object Disabled : VideoState

    data object Requested : VideoState

    data object RequestReceived : VideoState

    data object Enabled : VideoState

    data class Transmiting(
        val outgoingVideo: OutgoingVideo?,
        val incomingVideo: IncomingVideo?,
    ) : VideoState
}
