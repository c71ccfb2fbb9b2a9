/*
 * Wraps a suspending block over SetValueMap as a two-argument function taking the map and a
 * continuation. Each invoke makes a fresh instance through create with the map as receiver, then
 * runs it through invokeSuspend. That method's label steps from 0 (not started) to 1 (block
 * called). A later resume at label 1 finishes the work, and any other label fails.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Two-argument suspend lambda over [SetValueMap].
 *
 * Case 0 runs [block] on the receiver and sets the flag of the map it returns;
 * any other case runs [block] on a fresh copy of the receiver and returns that copy.
 */
class SuspendActionLambda(
        val block: Function2<Any?, Any?, Any?>,
        completion: Continuation,
        val caseId: Int
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 means the block has not been called, and 1 means it was called and may have suspended; any
     * other value fails with StateErrors.
     */
    var label: Int = 0
    var receiver: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val caseId = this.caseId
        val map = p1 as SetValueMap
        val completion = p2 as Continuation
        return when (caseId) {
            // A new instance is made for every call, so label and receiver are never shared
            // between calls.
            0 -> (create(completion, map) as SuspendActionLambda).invokeSuspend(Unit)
            else -> (create(completion, map) as SuspendActionLambda).invokeSuspend(Unit)
        }
    }

    override fun create(completion: Continuation, value: Any?): Continuation {
        val caseId = this.caseId
        val block = this.block
        when (caseId) {
            0 -> {
                val lambda = SuspendActionLambda(block, completion, 0)
                lambda.receiver = value
                return lambda
            }
            else -> {
                val lambda = SuspendActionLambda(block, completion, 1)
                lambda.receiver = value
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val caseId = this.caseId
        val block = this.block
        var value: Any? = null
        when (caseId) {
            0 -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                        return value
                    }
                    // On resume, outcome holds the block's result, which goes through the same
                    // SetValueMap handling below.
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val map = receiver as SetValueMap
                    label = 1
                    outcome = block.invoke(map, this)
                    // If the block suspends, the marker is returned and label stays 1, so the
                    // later resume skips the block call.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val updated = outcome as SetValueMap
                value = updated
                (updated.frozenFlag.flag as AtomicBoolean).set(true)
                return value
            }
            else -> {
                val suspended = CoroutineMarker.COROUTINE_SUSPENDED
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        // On resume, the copy kept in receiver is returned, whatever result the
                        // block gave.
                        value = receiver as SetValueMap
                        ResultUtils.throwOnFailure(outcome)
                    } else {
                        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    val existingMap = (receiver as SetValueMap).asMap()
                    // The block works on a copy, so its changes never reach the caller's map;
                    // LinkedHashMap keeps the original entry order.
                    val copy = LinkedHashMap(existingMap)
                    value = SetValueMap(copy, false)
                    receiver = value
                    label = 1
                    // The block's return value is ignored unless it is the suspension marker, in
                    // which case the marker is returned instead of the copy.
                    if (block.invoke(value, this) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
