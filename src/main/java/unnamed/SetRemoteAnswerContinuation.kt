/*
 * Coroutine body, written as a label-driven state machine, that applies a remote
 * SessionDescription for an answer through room.s and logs an error when the result is a failure.
 * invoke builds a fresh instance through create and runs it from label 0. Label 1 is the resume
 * path, which takes the result of the suspended call.
 */
package unnamed

import io.livekit.android.room.a
import livekit.org.webrtc.SessionDescription

class SetRemoteAnswerContinuation(
    @JvmField val sdpMode: Int,
    completion: TaskContinuation?,
    @JvmField val room: a,
    @JvmField val description: SessionDescription,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope?
        return (create(p2 as TaskContinuation?, scope) as SetRemoteAnswerContinuation).invokeSuspend(Unit)
    }

    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return SetRemoteAnswerContinuation(sdpMode, completion, room, description)
    }

    override fun invokeSuspend(p2: Any?): Any? {
        var result: Any? = p2
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var outcome: Outcome?
        if (this.label != 0) {
            if (this.label != 1) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
            outcome = result as Outcome?
        } else {
            ResultChecks.throwOnFailure(result)
            val transport = room.s
            // When room.s is null nothing is applied, and the outcome becomes
            // OutcomeFailure("null"), which is logged like any other failure.
            if (transport == null) {
                outcome = null
            } else {
                // label is set before the call, so a resume after suspension takes the result
                // branch instead of starting again.
                this.label = 1
                result = transport.applyRemoteDescription(this.description, sdpMode, this)
                if (result === suspended) {
                    return suspended
                }
                outcome = result as Outcome?
            }
        }
        if (outcome == null) {
            outcome = OutcomeFailure("null")
        }
        // Only failures are logged, and only when ERROR meets the configured minimum level; Unit
        // is returned in every case.
        if (outcome !is OutcomeSuccess && outcome is OutcomeFailure) {
            if (LogLevel.ERROR >= LogConfig.minLevel) {
                LogDispatcher.log(
                    LogLevel.ERROR,
                    null,
                    "error setting remote description for answer: " + (outcome.value as String?) + " "
                )
            }
        }
        return Unit
    }
}
