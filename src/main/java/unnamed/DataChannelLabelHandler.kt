/*
 * Attaches a message observer bound to the room to a WebRTC data channel, but only when the
 * channel's label is "_reliable" or "_lossy". Any other channel is left unobserved.
 */
package unnamed

import io.livekit.android.room.a
import livekit.org.webrtc.DataChannel

class DataChannelLabelHandler(
    val room: a,
) : Function1<DataChannel, Unit> {

    override fun invoke(dc: DataChannel) {
        val observer = when (dc.label()) {
            "_reliable" ->
                DataChannelMessageObserver(room, dc)
            "_lossy" ->
                DataChannelMessageObserver(room, dc)
            else ->
                return
        }
        dc.registerObserver(observer)
    }
}
