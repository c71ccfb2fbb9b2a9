/*
 * Collects flow values in one of three modes chosen at construction. Mode 0 drops values while a
 * suspending predicate holds and then passes every value downstream. Mode 1 turns each feature set
 * into an audio track update request sent to the server. The other modes hand the value, together
 * with the emit context, to `qg4.y`.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import livekit.LivekitRtc

/** Collector whose work depends on [mode]; [first], [second] and [third] hold that mode's state. */
class FilteredFlowCollector : FlowCollector<Any?> {
    /**
     * The first constructor sets any mode, and the second always sets mode 2.
     */
    @JvmField val mode: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, mode: Int) {
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Here `first` holds the emit context, `second` holds the result of `ee6.b` on that context
     * and `third` wraps the downstream collector.
     */
    constructor(downstream: FlowCollector<Any?>, emitContext: CoroutineContext) {
        mode = 2
        first = emitContext
        second = ee6.b(emitContext)
        third = qi5(downstream, null, 3)
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Skips values while the predicate holds, then passes every value on.
                @Suppress("UNCHECKED_CAST")
                val downstream = second as FlowCollector<Any?>
                val matched = first as ub5
                // Once this flag is set it stays set, so later values skip the predicate.
                if (matched.d) {
                    downstream.emit(value)
                    return
                }
                val predicate = third as rw0
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> predicate.g(value, continuation) }
                // The first value that fails the predicate is emitted and sets the flag, e.g. a
                // predicate x < 3 over 1, 2, 5, 1 emits 5 and then 1.
                if (!(result as Boolean)) {
                    matched.d = true
                    downstream.emit(value)
                }
            }
            1 -> {
                // Sends the audio track's features, plus those set by the publish options, to the server.
                val features = value as Set<*>
                val engine = (first as vx3).y
                val trackSid = ((second as xb5).d as dy3).c
                val options = third as sm
                val extraFeatures = LinkedHashSet<Any?>()
                // NO_DTX is added when option r is off, and PRECONNECT_BUFFER is added when option
                // v is on; both are merged with the incoming set.
                if (!options.r) {
                    extraFeatures.add(xl3.TF_NO_DTX)
                }
                if (options.v) {
                    extraFeatures.add(xl3.TF_PRECONNECT_BUFFER)
                }
                val allFeatures = hs5.c(features, extraFeatures)
                val signalClient = engine.a
                val track = LivekitRtc.UpdateLocalAudioTrack.newBuilder()
                    .setTrackSid(trackSid)
                    .addAllFeatures(allFeatures)
                    .build()
                // The update is wrapped in a signal request and passed to the engine's signal
                // client.
                signalClient.l(LivekitRtc.SignalRequest.newBuilder().setUpdateAudioTrack(track).build())
            }
            else -> {
                // This branch handles mode 2 and any other value outside 0 and 1.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    qg4.y(first as CoroutineContext, value, second, third as qi5, continuation)
                }
            }
        }
    }
}
