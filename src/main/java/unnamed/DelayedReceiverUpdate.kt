package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import livekit.org.webrtc.MediaStreamTrack
import livekit.org.webrtc.RtpReceiver

/** Waits briefly, then hands the track back to [owner] with one retry fewer. */
class DelayedReceiverUpdate(
    @JvmField val owner: wd5,
    @JvmField val track: MediaStreamTrack,
    @JvmField val trackName: String,
    @JvmField val info: l41,
    @JvmField val receiver: RtpReceiver,
    @JvmField val flag: Boolean,
    @JvmField val retry: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each attempt waits 150 ms, then calls owner.k with one retry fewer; nothing here stops
        // at zero.
        delay(150L)
        owner.k(track, trackName, info, receiver, flag, retry - 1)
    }
}
