/*
 * Runs one of fourteen coroutine bodies, chosen by kind, and each body is a small state machine
 * that steps through label. invoke calls l to build a fresh instance for the given completion.
 * That instance carries over captured, or for kind 10 the value argument, and for kind 11 the
 * limit, and it then starts with o(Unit). o branches first on kind and then on label: label 0 does
 * the first work and advances label before a call that may suspend, so a resume re-enters o at the
 * next step with that call's value in result. The bodies cover a combined-flow collection, a
 * socket state reset, loading a string, launching a request, call setup with failure cleanup,
 * client shutdown, stream reading and region selection.
 */
package unnamed

import timber.log.Timber
import android.os.SystemClock
import io.livekit.android.room.RegionInfo
import java.io.EOFException
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function2
import livekit.org.webrtc.MediaConstraints
import livekit.org.webrtc.PeerConnection
import okhttp3.OkHttpClient

/**
 * Several coroutine bodies merged into one class; [kind] selects the body that runs.
 */
class CoroutineTask : z86, Function2<Any?, Any?, Any?> {
    /**
     * Fixed by the constructor, and l builds each copy with the same number, so a body keeps its
     * kind across invoke.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object the selected body works on. l and o cast it to the type that kind expects,
     * so a value of another type throws ClassCastException there.
     */
    @JvmField
    var captured: Any? = null

    /** State machine label; for kind 11 it holds the byte count to wait for. */
    @JvmField
    var label: Int = 0

    /**
     * Used for kind 10 only: captured stays null here until l copies its value argument in, and o
     * later casts it to PeerConnection.
     */
    constructor(arity: Int, completion: q31<Any?>?) : super(arity, completion) {
        kind = 10
    }

    constructor(captured: Any?, completion: q31<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * For kind 11, label stores the limit instead of a step counter, and o never advances it for
     * this kind.
     */
    constructor(holder: m95, limit: Int, completion: q31<Any?>?) : super(2, completion) {
        kind = 11
        captured = holder
        label = limit
    }

    /**
     * p2 is taken as the completion and p1 as the value, and the new instance runs its first step
     * with Unit as result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (l(p2 as q31<Any?>, p1) as CoroutineTask).o(Unit)

    /**
     * A new instance is built on every invoke instead of reusing this one, so label starts at 0
     * for every kind except 11, which copies its limit.
     */
    override fun l(completion: q31<Any?>, value: Any?): q31<Any?> = when (kind) {
        0 -> CoroutineTask(captured as TaskResultHolder, completion, 0)
        1 -> CoroutineTask(captured as SuspendAction, completion, 1)
        2 -> CoroutineTask(captured as WebSocketSession, completion, 2)
        3 -> CoroutineTask(captured as String, completion, 3)
        4 -> CoroutineTask(captured as ChatRoom, completion, 4)
        5 -> CoroutineTask(captured as WebSocketManager, completion, 5)
        6 -> CoroutineTask(captured as VoipCallManager, completion, 6)
        7 -> CoroutineTask(captured as ConnectionRepository, completion, 7)
        8 -> CoroutineTask(captured as on4, completion, 8)
        9 -> CoroutineTask(captured as JobControl, completion, 9)
        10 -> CoroutineTask(2, completion).also { it.captured = value }
        11 -> CoroutineTask(captured as m95, label, completion)
        12 -> CoroutineTask(captured as tc5, completion, 12)
        else -> CoroutineTask(captured as MessageRequestFactory, completion, 13)
    }

    override fun o(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Each body follows the same scheme: label 0 sets label to 1 before the call that
                // may suspend, label 1 means a resume delivered that call's value in result, and
                // any other label fails with the precondition message and returns null.
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val holder = captured as TaskResultHolder
                        label = 1
                        // The value of fetch is returned as it is; if fetch suspends, the resume
                        // enters at label 1 and hands back result.
                        return holder.fetch(1, this)
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return result
            }
            1 -> {
                val action = captured as SuspendAction
                val suspended = x41.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        gy7.y(result)
                        // Combines both flows and collects the latest distinct value.
                        val first = action.firstFlow
                        val second = action.secondFlow
                        val combiner = StateCombiner(3, null)
                        val combined = ke7.l(ea2(first, second, combiner))
                        val collector = ActionLambda(action, null, 0)
                        label = 1
                        val latest = z92(collector, null, 0)
                        // Collection runs inside this call; if it returns the suspended marker,
                        // the resume enters at label 1 and the body ends with Unit.
                        val collected = ke7.k(ke7.f(og0(latest, combined, kotlin.coroutines.g.d, -2, s50.SUSPEND), 0), this)
                        if (collected === suspended) return suspended
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            2 -> {
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val manager = (captured as WebSocketSession).manager
                        label = 1
                        // Resets the state and cancels the job of an active connection.
                        val previous = manager.state.getAndSet(IdleSocketState)
                        // Only a previous ActiveSocketState has a job to cancel, and any other
                        // state is replaced without further work. Nothing here suspends, so the
                        // body finishes in one pass.
                        if (previous is ActiveSocketState) {
                            cw2.f(previous.job, null)
                        }
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            3 -> {
                val suspended = x41.COROUTINE_SUSPENDED
                var value = result
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val source = ChatJobHolder.source
                        label = 1
                        // If load suspends, the resume enters at label 1 with the loaded string in
                        // result, and that string falls through to the same substring step.
                        value = StringSource.load(source, this)
                        if (value === suspended) return suspended
                    }
                    1 -> gy7.y(result)
                    2 -> {
                        gy7.y(result)
                        return result as String
                    }
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Keeps characters 0 to 31, so a 40-character string yields its first 32.
                return (value as String).substring(0, 32)
            }
            4 -> {
                val suspended = x41.COROUTINE_SUSPENDED
                var value = result
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val data = (captured as ChatRoom).dataStore.data
                        label = 1
                        // Reads a value from the data store's flow; a resume at label 1 puts that
                        // value in result for the step below.
                        value = ke7.q(data, this)
                        if (value === suspended) return suspended
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null stored value yields it1.d instead of a value produced from the stored
                // object.
                val stored = value as gf4?
                return if (stored != null) stored.a() else it1.d
            }
            5 -> {
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val manager = captured as WebSocketManager
                        val client = manager.client
                        val block = WebSocketRequestBlock(11, manager)
                        label = 1
                        // Builds the request, launches it on the client and awaits the deferred result.
                        ap2.a(client, k27.d)
                        val deferred = ow0.a()
                        val request = aq2()
                        val url = request.a
                        val protocol = dp6.p
                        url.d = protocol
                        url.e(url.d().e)
                        block.invoke(request)
                        val statement = gh5(request, 27, client)
                        ty7.y(client, null, n60(statement, deferred, null), 3)
                        // Returns whatever deferred.w gives; when it suspends, the resume at label
                        // 1 returns the request's result unchanged.
                        return deferred.w(this)
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return result
            }
            6 -> {
                val suspended = x41.COROUTINE_SUSPENDED
                // The label check sits outside the try, so a bad label fails directly and never
                // goes through the call-failure cleanup.
                if (label != 0 && label != 1 && label != 2) {
                    Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    when (label) {
                        0 -> {
                            gy7.y(result)
                            val manager = captured as VoipCallManager
                            val room = manager.room
                            val callInfo = manager.callInfo
                            val url = callInfo.url
                            val token = callInfo.token
                            label = 1
                            val options = m01()
                            // The first step runs ni5 with the room, fresh options, url and token,
                            // and waits on it through cw2.h before falling through to the
                            // participant step.
                            if (cw2.h(ni5(room, options, url, token, null), this) === suspended) return suspended
                        }
                        1 -> gy7.y(result)
                        else -> {
                            gy7.y(result)
                            return Unit
                        }
                    }
                    val participant = (captured as VoipCallManager).room.w
                    // Label 2 marks the final resume, which returns Unit straight from the else
                    // branch.
                    label = 2
                    if (participant.F(bk6.MICROPHONE, true, this) === suspended) return suspended
                } catch (e: Exception) {
                    val tag = gz3.LiveKit
                    val tagValue = tag.e.value as String
                    Timber.tag(tagValue).e("failed to create a call")
                    (captured as VoipCallManager).callState.f(CallUiState(false))
                    VoipCallManager.releaseCall(captured as VoipCallManager)
                    e.printStackTrace()
                }
                return Unit
            }
            7 -> {
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val dataSource = (captured as ConnectionRepository).dataSource
                        label = 1
                        // The load result is returned directly, and a resume at label 1 returns
                        // the delivered value.
                        return dataSource.load(this)
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return result
            }
            8 -> {
                val engine = captured as on4
                val clients = engine.u
                val suspended = x41.COROUTINE_SUSPENDED
                if (label != 0 && label != 1) {
                    Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Clients are shut down on both paths: the catch runs the cleanup and rethrows,
                // and the loop after the try repeats the same cleanup on success.
                try {
                    if (label == 0) {
                        gy7.y(result)
                        val job = vg.s(engine.s)
                        label = 1
                        if (job.e0(this) === suspended) return suspended
                    } else {
                        gy7.y(result)
                    }
                } catch (e: Throwable) {
                    for (entry in clients) {
                        val client = entry.value as OkHttpClient
                        // close sockets and connections
                        client.connectionPool.evictAll()
                        client.dispatcher.executorService.shutdown()
                    }
                    throw e
                }
                for (entry in clients) {
                    val client = entry.value as OkHttpClient
                    // close sockets and connections
                    client.connectionPool.evictAll()
                    client.dispatcher.executorService.shutdown()
                }
                return Unit
            }
            9 -> {
                val suspended = x41.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val jobControl = captured as JobControl
                        label = 1
                        // run is awaited once, and its result is dropped in favour of Unit.
                        if (jobControl.run(this) === suspended) return suspended
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            10 -> {
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val connection = captured as PeerConnection
                        val constraints = MediaConstraints()
                        label = 1
                        val observer = fv0(3)
                        connection.d(observer, constraints)
                        // Empty MediaConstraints are passed with the observer; the body returns
                        // what observer.b gives, and a resume at label 1 returns that result.
                        return observer.b(this)
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return result
            }
            11 -> {
                val holder = captured as m95
                val source = holder.b
                val sink = holder.e
                gy7.y(result)
                // read starts at 0, so the loop is entered whenever sink.i is below label.
                var read: Long = 0
                // Reads until the sink holds the wanted byte count or the source is exhausted.
                while (sink.i < label && read >= 0) {
                    // Setting read to -1 before the call means an EOFException leaves it at -1,
                    // which ends the loop like an end-of-input return. Example: with label 100 and
                    // sink.i 40, source.y is called; if sink.i reaches 100, the loop stops with
                    // read at or above 0 and nothing is closed.
                    read = -1
                    try {
                        read = source.y(sink, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // end of input leaves read at -1
                    }
                }
                // Cleanup runs only when the loop ended on -1, not when the limit was reached.
                if (read == -1L) {
                    source.close()
                    holder.f.w0()
                    holder.d = vm0(null)
                }
                return Unit
            }
            12 -> {
                val provider = captured as tc5
                val attemptedRegions = provider.g
                val suspended = x41.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        gy7.y(result)
                        // When the check on provider.a fails, the body stops with the failure
                        // message and returns null.
                        if (!k77.l(provider.a)) {
                            Preconditions.fail("Region availability is only supported for LiveKit Cloud domains")
                            return null
                        }

                        // Refreshes the region settings when missing or older than 30 seconds.
                        if (provider.e == null || SystemClock.elapsedRealtime() - provider.f > 30_000f.toLong()) {
                            // Example: settings fetched at 10000 ms and checked at 45000 ms give
                            // 35000, which exceeds 30000, so provider.a runs before the regions
                            // are read.
                            label = 1
                            if (provider.a(this) === suspended) return suspended
                        }
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The body returns null when there are no settings or the settings hold no list.
                val regions = provider.e?.a ?: return null
                // Regions are matched on b only. Example: a list of X, Y and Z with X already
                // attempted leaves Y and Z.
                val remaining = regions.filter { regionInfo ->
                    attemptedRegions.none { existingRegion ->
                        existingRegion.b == regionInfo.b
                    }
                }
                if (remaining.isEmpty()) return null
                val nextRegion: RegionInfo = CollectionsKt.A(remaining)
                // Recording the pick makes each call return a region not yet tried; once every
                // region has been tried, the body returns null.
                attemptedRegions.add(nextRegion)
                // The message is built only when DEBUG passes the level check against o83.a.
                if (uz3.DEBUG >= o83.a) {
                    n83.m(uz3.DEBUG, null, "next region: $nextRegion")
                }
                return nextRegion.b
            }
            else -> {
                // Kind 13 and any kind not listed above reach this branch, and l builds them with
                // kind 13.
                val suspended = x41.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        gy7.y(result)
                        val factory = captured as MessageRequestFactory
                        val adapter = factory.messageAdapter
                        label = 1
                        if (adapter.process(this) === suspended) return suspended
                    }
                    1 -> gy7.y(result)
                    else -> {
                        Preconditions.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
