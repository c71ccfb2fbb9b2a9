/*
 * Wraps a suspending call as a three-argument function. invoke builds a fresh instance bound to
 * the continuation given as the third argument, then starts it with invokeSuspend(Unit). Kind 0
 * runs SuspendingHandler.handle on the stored handler and yields Unit; kind 1 runs
 * SuspendingAction.run on the first argument and yields its result. invokeSuspend is a two-state
 * machine on label and returns COROUTINE_SUSPENDED whenever the call suspends.
 */
package unnamed

class SuspendCallAction : CoroutineLambda, TriFunction {
    @JvmField
    var label = 0

    @JvmField
    val kind: Int

    @JvmField
    var receiver: Any? = null

    constructor(arity: Int, continuation: CoroutineContinuation?) : super(arity, continuation) {
        kind = 1
    }

    constructor(handler: SuspendingHandler, continuation: CoroutineContinuation?) : super(3, continuation) {
        kind = 0
        receiver = handler
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only the continuation and, for kind 1, the first argument are used; the second argument
        // is ignored.
        when (kind) {
            0 -> {
                val continuation = p3 as CoroutineContinuation?
                return SuspendCallAction(receiver as SuspendingHandler, continuation).invokeSuspend(Unit)
            }
            else -> {
                val action = p1 as SuspendingAction
                val continuation = p3 as CoroutineContinuation?
                val lambda = SuspendCallAction(3, continuation)
                lambda.receiver = action
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val handler = receiver as SuspendingHandler
                        // label is set before the call, so a resume after suspension enters state
                        // 1, which only rethrows a failure result.
                        label = 1
                        if (SuspendingHandler.handle(handler, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                // On a resume in state 1, outcome keeps the resumed result, so the action's value
                // is what gets returned.
                var outcome = result
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val action = receiver as SuspendingAction
                        label = 1
                        outcome = SuspendingAction.run(action, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> {
                        CoroutineErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
        }
    }
}
