/*
 * Implements a two-argument suspend lambda as a state machine that sends one WebSocket request
 * through WebSocketRequestManager.sendRequest and then finishes with Unit. invoke uses create to
 * make a fresh instance bound to the given completion and starts it. Index 0 and every other index
 * follow identical steps.
 */
package unnamed

class SuspendBlock2(
    @JvmField val manager: WebSocketRequestManager,
    @JvmField val requestManager: RequestSpec,
    completion: Continuation<*>?,
    @JvmField val index: Int
) : AbstractArityLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before the request is sent, and 1 once it has been sent, so the next invokeSuspend call is
     * a resume.
     */
    @JvmField var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = p2 as Continuation<*>?
        when (index) {
            0 -> return (create(continuation, p1) as SuspendBlock2).invokeSuspend(Unit)
            else -> return (create(continuation, p1) as SuspendBlock2).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*>? {
        when (index) {
            0 -> return SuspendBlock2(manager, requestManager, completion, 0)
            else -> return SuspendBlock2(manager, requestManager, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                // On a resume with label 1, the result is checked and any failure is rethrown. Any
                // other non-zero label is reported through DebugLog.fail and returns null.
                if (label != 0) {
                    if (label != 1) {
                        DebugLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(result)
                } else {
                    CommonUtils.throwOnFailure(result)
                    // label is set before sendRequest, which receives this instance as its
                    // continuation, so a resume after suspension takes the label 1 path. If
                    // sendRequest returns without suspending, Unit is returned directly.
                    this.label = 1
                    if (WebSocketRequestManager.sendRequest(manager, requestManager, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        DebugLog.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    CommonUtils.throwOnFailure(result)
                } else {
                    CommonUtils.throwOnFailure(result)
                    this.label = 1
                    if (WebSocketRequestManager.sendRequest(manager, requestManager, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
