/*
 * Hands a session description to the peer connection together with a CoroutineSdpObserver and
 * suspends until the observer yields a result. An answer for an offer older than the transport's
 * current one is refused before anything is passed on. On success the ICE candidates queued in the
 * transport are added and awaitingRemoteDescription is cleared.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import livekit.org.webrtc.IceCandidate
import livekit.org.webrtc.SessionDescription

class SessionDescriptionSetter(
    val expectedOfferId: Int,
    val transport: PeerTransport,
    val description: SessionDescription,
) : suspend (CoroutineScope) -> SdpResult {

    override suspend fun invoke(scope: CoroutineScope): SdpResult {
        val pendingCandidates = transport.pendingCandidates
        val peerConnection = transport.peerConnection
        val currentOfferId = transport.offerId.get()
        // A stale ANSWER is refused only when both ids are positive and the current one is higher:
        // expected 2 with current 3 fails, while expected 0 is accepted whatever the current id.
        if (description.type == SessionDescription.Type.ANSWER && currentOfferId > 0) {
            if (expectedOfferId > 0 && currentOfferId > expectedOfferId) {
                return SdpFailure("Old offer, ignoring. Expected: $currentOfferId, actual: $expectedOfferId")
            }
        }
        val observer = CoroutineSdpObserver(3)
        peerConnection.r(observer, description)
        val result = observer.await() as SdpResult
        if (result is SdpSuccess) {
            // Candidates that arrived before the description was applied are added now
            for (candidate in pendingCandidates) {
                peerConnection.addIceCandidate(candidate as IceCandidate)
            }
            // The queue is cleared only after a success, so after a failure the candidates stay
            // queued.
            pendingCandidates.clear()
            transport.awaitingRemoteDescription = false
        }
        return result
    }
}
