/*
 * Packs several unrelated single-argument callbacks into one Function1 class that picks its
 * behavior by caseIndex. receiver, capturedArg and the argument p1 are cast to different types in
 * each branch, so an object built with an index whose types do not match throws ClassCastException
 * on invoke. Every branch returns Unit except the last one, which returns the new registration,
 * and the incomplete-job path in case 0, which returns null.
 */
package unnamed

import android.net.ConnectivityManager
import android.os.SystemClock
import java.io.File
import java.util.concurrent.CancellationException
import livekit.org.webrtc.RTCStatsCollectorCallback
import livekit.org.webrtc.RtpReceiver

/**
 * Indices 0 to 7 select explicit branches, and any other value falls to the network-callback
 * branch.
 */
class SwitchedCallback(
    val receiver: Any?,
    val caseIndex: Int,
    val capturedArg: Any?
) : LambdaBase(1), Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (this.caseIndex) {
            // Bridges a finished job to the holder's future. Cancellation cancels the future,
            // another error sets it as the exception, and success sets the unboxed value.
            // attemptedSetting is marked before each attempt, and the holder's references are
            // cleared only when that attempt succeeds.
            0 -> {
                // Completes the holder's future with the outcome of the finished job
                val error = p1 as Throwable?
                val holder = this.receiver as FutureHolder<Any?>
                if (error != null) {
                    if (error is CancellationException) {
                        holder.attemptedSetting = true
                        val future = holder.future
                        if (future != null && future.delegate.cancel(true)) {
                            holder.tag = null
                            holder.future = null
                            holder.cancellationFuture = null
                        }
                    } else {
                        holder.attemptedSetting = true
                        val future = holder.future
                        if (future != null && future.delegate.setException(error)) {
                            holder.tag = null
                            holder.future = null
                            holder.cancellationFuture = null
                        }
                    }
                } else {
                    // With no error, the job's own state decides the outcome: an incomplete state
                    // is reported and yields null, and a failed state rethrows its cause.
                    val state = (this.capturedArg as CoroutineJob).currentState()
                    if (state is IncompleteState) {
                        ErrorReporter.illegalState("This job has not completed yet")
                        return null
                    }
                    if (state is FailedState) {
                        throw state.cause
                    }
                    val value = JobStates.unbox(state)
                    holder.attemptedSetting = true
                    val future = holder.future
                    if (future != null && future.delegate.set(value)) {
                        holder.tag = null
                        holder.future = null
                        holder.cancellationFuture = null
                    }
                }
                Unit
            }

            // Closes one stream under the lock of the descriptors map. It completes the stream's
            // close signal, logs how long the stream was open and removes its entry; an unknown id
            // is only logged. A stream opened at 1000 ms and closed at 4500 ms logs 3500ms.
            1 -> {
                val registry = this.receiver as StreamRegistry
                val streamId: String = (this.capturedArg as StreamHandle).id()
                val descriptors = registry.descriptors
                synchronized(descriptors) {
                    val descriptor = registry.descriptors.get(streamId) as StreamDescriptor?
                    if (descriptor == null) {
                        if (LogLevel.DEBUG >= Logger.minLevel) {
                            LogWriter.log(LogLevel.DEBUG, null, "Attempted to close stream " + streamId + ", but no descriptor was found.")
                        }
                    } else {
                        descriptor.closeSignal.complete(null)
                        val openMillis: Long = SystemClock.elapsedRealtime() - descriptor.openedAt
                        if (LogLevel.DEBUG >= Logger.minLevel) {
                            LogWriter.log(LogLevel.DEBUG, null, "Closed stream " + streamId + ", (open for " + openMillis + "ms")
                        }
                        registry.descriptors.remove(streamId)
                    }
                }
                Unit
            }

            2 -> {
                val result = p1 as ResultData
                val resultCode: Int = result.resultCode
                // -1 equals Activity.RESULT_OK, so only a successful result is forwarded to the
                // handler; any other code finishes capturedArg instead.
                if (resultCode == -1) {
                    (this.receiver as ResultForwarder).getResultHandler()
                        .onActivityResult(StringUtils.requestCodeOf(1), resultCode, result.data)
                } else {
                    (this.capturedArg as androidx.fragment.app.t).finish()
                }
                Unit
            }

            3 -> {
                // Reacts only when the reported name matches the watched file's name.
                if ((p1 as String?) == (this.receiver as File).name) {
                    val watcher = this.capturedArg as FileWatcher
                    val sendResult = watcher.events.trySend(Unit)
                    // trySend fails when the channel cannot take the event, so the call then
                    // blocks until it can be delivered.
                    if (sendResult is ChannelFailure) {
                        // The channel is full, so wait until the event can be delivered
                        CoroutineRunner.runBlocking(kotlin.coroutines.g.d, SuspendBlock(watcher, Unit, null, 2))
                    }
                }
                Unit
            }

            4 -> {
                val callback = p1 as RTCStatsCollectorCallback
                // Runs the stats collection for this RtpReceiver and blocks the calling thread
                // until it finishes.
                CoroutineRunner.runBlockingDefault(
                    SuspendBlock(this.receiver as StatsProvider, callback, this.capturedArg as RtpReceiver, null, 16)
                )
                Unit
            }

            5 -> {
                val room = this.receiver as io.livekit.android.room.a
                // room.h is nulled only while it still equals the captured job, so a different
                // value stored there later is kept.
                if (room.h == (this.capturedArg as ActiveJob?)) {
                    room.h = null
                }
                Unit
            }

            6 -> {
                val error = p1 as Throwable?
                (this.receiver as ReleasableResource).release()
                (this.capturedArg as ThrowableRef).value = error
                Unit
            }

            7 -> {
                val error = p1 as Throwable?
                (this.receiver as CompletionHandler).invoke(error)
                // After the handler is notified, the channel is closed with the same error, so no
                // new updates can enter before the drain below.
                val channel = (this.capturedArg as UpdateQueue).channel as MessageChannel
                channel.close(error, false)
                // Fail every update still waiting in the channel
                var handled: Unit?
                do {
                    // The loop ends when tryReceive yields no value. Each queued update's ack
                    // fails with the error, or with a CancellationException when the completion
                    // had no error.
                    val message = ChannelOutcome.valueOrNull(channel.tryReceive())
                    if (message != null) {
                        (message as UpdateMessage).ack
                            .completeExceptionally(error
                                ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                        handled = Unit
                    } else {
                        handled = null
                    }
                } while (handled != null)
                Unit
            }

            else -> {
                val callback = p1 as ConnectivityManager.NetworkCallback
                // Pairs the callback with its monitor, records the pair in the list and returns it
                // to the caller.
                val registration = NetworkCallbackRegistration(callback, this.receiver as NetworkMonitor)
                (this.capturedArg as RegistrationList).add(registration)
                registration
            }
        }
    }
}
