/*
 * Coroutine helpers for a streaming and room layer. writeToChannel runs a writer block in a child
 * job tied to a stream channel. Two functions forward track-publish requests from the local peer,
 * and disconnectRoom tears a room down once under its state lock.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock

// Runs the block against a nested job; a failure cancels the nested job and the channel
// instead of propagating, and the channel is always flushed and closed afterwards.
@OptIn(InternalCoroutinesApi::class)
suspend fun CoroutineScope.writeToChannel(channel: StreamChannel, block: suspend (StreamWriterScope) -> Unit) {
  // The nested job is a child of the caller's job, so cancelling the caller also cancels the
  // writer's context.
  val nested = Job(this.coroutineContext.job)
  try {
    block(StreamWriterScope(channel, this.coroutineContext + nested))
    nested.complete()
    // A block that returns normally while the caller was cancelled still cancels the channel with
    // the caller's cancellation cause.
    if (this.coroutineContext.job.isCancelled) {
      channel.cancel(this.coroutineContext.job.getCancellationException())
    }
  } catch (cause: Throwable) {
    nested.cancel(CancellationException("Exception thrown while writing to channel", cause))
    channel.cancel(cause)
  } finally {
    // Joining waits for the nested job and any children launched in the writer's context before
    // closing; errors from flush or close are swallowed by runCatching.
    nested.join()
    runCatching { channel.flushAndClose() }
  }
}

/**
 * TrackKind maps one-to-one onto the proto track type, with UNKNOWN sent as UNRECOGNIZED.
 */
suspend fun LocalPeer.requestAddTrack(track: LocalTrackHandle, info: TrackInfo, options: RequestConfig) =
  engine.d(
    track.mediaTrack.id(),
    info.name,
    when (info.kind) {
      TrackKind.AUDIO -> ProtoTrackType.AUDIO
      TrackKind.VIDEO -> ProtoTrackType.VIDEO
      TrackKind.UNKNOWN -> ProtoTrackType.UNRECOGNIZED
    },
    null,
    options
  )

suspend fun sendRequest(session: LocalPeer, name: String, token: TrackSettings, handle: PublishTarget, options: RequestConfig) =
  LocalPeer.publishTrack(session, name, token, handle, options)

suspend fun disconnectRoom(room: RoomConnection, reason: DisconnectReason) {
  room.stateLock.withLock {
    // Returning early under the lock makes repeated calls do nothing once the room is
    // disconnected.
    if (room.state == RoomState.DISCONNECTED) {
      return
    }
    room.connectionMonitor.stop()
    room.isReconnecting = false
    room.state = RoomState.DISCONNECTED
    RoomConnection.releaseResources(room)
    room.engine.e("Normal Closure")
    val participant = room.localPeer
    participant.cleanup()
    participant.pendingRequests.clear()
    participant.scope.cancel()
    // The local participant's identity fields are cleared so no sid, name, permissions or speaking
    // time remain after teardown.
    participant.sid = ""
    participant.metadata = null
    participant.participantName = null
    participant.permissions = null
    participant.identity = null
    participant.lastSpokeAt = null
    participant.linkQuality = LinkQuality.UNKNOWN
    // Wait until the disconnect event has been delivered before tearing down the scope.
    room.eventBus.postEvent(DisconnectedEvent(), room.coroutineScope).join()
    room.coroutineScope.cancel()
  }
}
