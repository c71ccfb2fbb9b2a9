/*
 * Holds one coroutine body per caseIndex in a single class. invoke(p1, p2) builds a fresh copy
 * through create, which keeps capture and caseIndex and stores p1 in result, then runs
 * invokeSuspend on that copy with Unit. Each body passes the resumed value to
 * ResultHelpers.throwOnFailure and then switches on caseIndex. The bodies toggle a silent looping
 * AudioTrack, compare versions, run a blocking call tied to the coroutine's Job, pass a map to a
 * captured function, call into a PeerConnection, and test whether selected keys are present in a
 * map.
 */
package unnamed

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import livekit.org.webrtc.MediaStreamTrack
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.RtpSender

class SuspendLambdaTask2(
    val capture: Any?,
    completion: Continuation,
    val caseIndex: Int
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the p1 value given to create, typed per case; it stays null on an instance that did
     * not come from create.
     */
    var result: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                (create(p2 as Continuation, p1 as Pair<*, *>) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
            1 -> {
                (create(p2 as Continuation, p1 as VersionedValue) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
            2 -> {
                (create(p2 as Continuation, p1 as CoroutineScope) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
            3 -> {
                (create(p2 as Continuation, p1 as SetValueMap) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
            4 -> {
                (create(p2 as Continuation, p1 as CoroutineScope) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
                throw NullPointerException()
            }
            5, 6, 7 -> {
                (create(p2 as Continuation, p1 as PeerConnection) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
            else -> {
                (create(p2 as Continuation, p1 as SetValueMap) as SuspendLambdaTask2)
                    .invokeSuspend(Unit)
            }
        }
    }

    /**
     * Every invocation runs on a new instance, so result from one call never carries over into
     * another.
     */
    override fun create(completion: Continuation, newValue: Any?): Continuation {
        val s = SuspendLambdaTask2(capture, completion, caseIndex)
        s.result = newValue
        return s
    }

    override fun invokeSuspend(obj: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                ResultHelpers.throwOnFailure(obj)

                val result = result as Pair<*, *>

                // result must be a Pair of two Booleans. Only both true starts the workaround; any
                // other combination stops it.
                val booleanValue = result.first as Boolean
                val booleanValue2 = result.second as Boolean

                val sw0 = capture as CommunicationWorkaround

                if (booleanValue && booleanValue2) {
                    // compareAndSet makes start and stop one-shot: a second start while playing,
                    // or a stop while stopped, does nothing. playing stays true even when no track
                    // could be built, so another start only retries after a stop has reset it.
                    if (sw0.playing.compareAndSet(false, true)) {

                        var audioTrack2: AudioTrack? = sw0.audioTrack

                        // The track is built lazily and cached on the workaround; a failed build
                        // stores null, so the next start tries again.
                        if (audioTrack2 == null) {
                            audioTrack2 = try {
                                val systemService = sw0.context.getSystemService("audio")
                                val manager = systemService as AudioManager

                                // A missing property makes the assignment to a non-null String
                                // throw, and the outer catch reports that as a build failure. An
                                // unparsable number keeps the default, 16000 Hz or 160 frames.
                                val sampleRateProperty: String =
                                    manager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE")
                                var localSampleRate = 16000
                                try {
                                    localSampleRate = sampleRateProperty.toInt()
                                } catch (e: NumberFormatException) {
                                }

                                val framesProperty: String =
                                    manager.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER")
                                var localAudioBufferFrameSize = 160
                                try {
                                    localAudioBufferFrameSize = framesProperty.toInt()
                                } catch (e: NumberFormatException) {
                                }

                                // A silent, looping static track keeps the communication audio path active.
                                val allocateDirect: ByteBuffer = ByteBuffer.allocateDirect(localAudioBufferFrameSize * 2)
                                // Example: 480 frames per buffer gives a 960-byte buffer of zeros,
                                // two bytes per 16-bit mono frame. It is written once in static
                                // mode and looped without end from frame 0 to 479.
                                val build = AudioTrack.Builder()
                                    .setAudioFormat(
                                        AudioFormat.Builder()
                                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                            .setSampleRate(localSampleRate)
                                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                                            .build()
                                    )
                                    .setAudioAttributes(
                                        AudioAttributes.Builder()
                                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                            .build()
                                    )
                                    .setBufferSizeInBytes(allocateDirect.capacity())
                                    .setTransferMode(AudioTrack.MODE_STATIC)
                                    .setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE)
                                    .build()
                                build.write(allocateDirect, allocateDirect.remaining(), AudioTrack.WRITE_BLOCKING)
                                build.setLoopPoints(0, localAudioBufferFrameSize - 1, -1)
                                build
                            } catch (e: Exception) {
                                val logLevel = LogLevel.WARN
                                if (logLevel.compareTo(LogConfig2.loggingLevel) >= 0) {
                                    Logger4.log(logLevel, e, "Failed to build audio track for communication workaround.")
                                }
                                null
                            }
                            sw0.audioTrack = audioTrack2
                        }
                        if (audioTrack2 != null) {
                            val audioTrack: AudioTrack = audioTrack2

                            synchronized(audioTrack) {
                                // State 1 is AudioTrack.STATE_INITIALIZED. play and pause throw
                                // IllegalStateException on an uninitialized track, so the other
                                // branch only logs. Start and stop both lock the track itself.
                                if (audioTrack.state == 1) {
                                    audioTrack.play()
                                } else {
                                    val logLevel = LogLevel.INFO
                                    if (logLevel.compareTo(LogConfig2.loggingLevel) >= 0) {
                                        Logger4.log(logLevel, null, "Attempted to start communication workaround but track was not initialized.")
                                    }
                                }
                            }
                        }
                    }
                } else if (sw0.playing.compareAndSet(true, false)) {
                    val audioTrack = sw0.audioTrack
                    if (audioTrack != null) {
                        synchronized(audioTrack) {
                            if (audioTrack.state == 1) {
                                audioTrack.pause()
                            } else {
                                val logLevel = LogLevel.DEBUG
                                if (logLevel.compareTo(LogConfig2.loggingLevel) >= 0) {
                                    Logger4.log(logLevel, null, "Attempted to stop communication workaround but track was not initialized.")
                                }
                            }
                        }
                    }
                }

                Unit
            }
            1 -> {
                ResultHelpers.throwOnFailure(obj)
                val r = result as VersionedValue

                // True only when result is a VersionedEntry whose version is not above the
                // captured value's. With capture at version 5, an entry at 5 gives true, one at 6
                // gives false, and a non-entry gives false.
                if (r !is VersionedEntry || r.version > (capture as VersionedValue).version) false else true
            }
            2 -> {
                val coroutineScope = result as CoroutineScope
                ResultHelpers.throwOnFailure(obj)

                val context: CoroutineContext = coroutineScope.coroutineContext()
                val block = capture as BlockingCall
                try {
                    // threadState is registered through JobHelpers.invokeOnCompletion on the Job
                    // found in the scope's context, and the returned handle is kept in
                    // cancelHandle.
                    val threadState = InterruptibleThreadState()
                    threadState.cancelHandle =
                        JobHelpers.invokeOnCompletion(JobHelpers.getJob(context), true, threadState)
                    val updater = InterruptibleThreadState.stateUpdater
                    // The loop runs the block in state 0 after a compareAndSet on that state,
                    // retried if it fails. It also runs the block in states 2 and 3. Any other
                    // state goes to invalidState.
                    while (true) {
                        val state = updater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                InterruptibleThreadState.invalidState(state)
                                throw NullPointerException()
                            }
                        } else if (!updater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return block.invoke()
                        } finally {
                            // clearInterrupt runs whether the block returns or throws, before the
                            // result leaves the loop.
                            threadState.clearInterrupt()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt raised inside the block surfaces as a CancellationException
                    // whose cause is the InterruptedException.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation")
                        .initCause(e)
                }
            }
            3 -> {
                ResultHelpers.throwOnFailure(obj)

                // capture must be a one-argument function; it receives the map, and its return
                // value is dropped.
                val r = this.result as SetValueMap
                (capture as Function1<Any?, Any?>).invoke(r)

                Unit
            }
            4 -> {
                ResultHelpers.throwOnFailure(obj)

                throw NullPointerException()
            }
            5, 6 -> {
                ResultHelpers.throwOnFailure(obj)

                (result as PeerConnection).l(capture as PeerConnectionUpdate)

                Unit
            }
            7 -> {
                ResultHelpers.throwOnFailure(obj)
                // Senders whose b is null, or whose b.e() differs from the captured track's e(),
                // are skipped; each remaining sender is passed to o.
                val peerConnection = result as PeerConnection
                for (rtpSender in peerConnection.k() as List<RtpSender>) {
                    val track = rtpSender.b
                    if (track == null || track.e() != (capture as MediaStreamTrack).e()) {
                        continue
                    }
                    peerConnection.o(rtpSender)
                }
                Unit
            }
            else -> {
                ResultHelpers.throwOnFailure(obj)

                // keyNames collects the name of each key in the map, presized from the key set.
                val iterable = (this.result as SetValueMap).asMap().keys
                val keyNames = ArrayList<Any?>(CollectionHelpers.collectionSizeOrDefault(iterable, 10))
                for (p in iterable as Iterable<PreferenceKey>) {
                    keyNames.add(p.name)
                }

                val set2 = capture as Set<*>

                // True when all keys are selected or some selected key is missing from the map.
                if (set2 === KeySelection.ALL) {
                    return true
                }
                // Example: map keys named a and b with selection {b, c} give true because c is
                // absent. Selection {a} gives false, as does an empty selection.
                if (set2.isEmpty()) {
                    return false
                }
                for (z in set2) {
                    if (!keyNames.contains(z as String)) {
                        return true
                    }
                }
                false
            }
        }
    }
}
