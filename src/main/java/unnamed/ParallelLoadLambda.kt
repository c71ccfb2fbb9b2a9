/*
 * Runs two loads at the same time in one scope: `PrimaryLoadLambda` as a launched job and
 * `MultiLoadLambda` as an async value. It returns the async result only after the job has
 * finished. `invoke` makes a fresh copy bound to the given scope and starts it. `label` and
 * `savedValue` carry the state between suspension points.
 */
package unnamed

class ParallelLoadLambda(
    @JvmField val loader: ScreenLoader,
    @JvmField val firstHolder: ValueHolder,
    @JvmField val state: LoadState,
    @JvmField val secondHolder: ValueHolder,
    @JvmField val key: String,
    @JvmField val listener: LoadListener,
    completion: CoroutineCallback?
) : ContinuationLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point: 0 at the start, 1 after `join`, 2 after `await`; any other value takes the
     * illegal-state branch.
     */
    @JvmField
    var label = 0

    /**
     * Holds the scope in a fresh copy, then the deferred value while the job is joined, and is
     * cleared before awaiting.
     */
    @JvmField
    var savedValue: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as ScopeHandle
        return (create(p2 as CoroutineCallback, scope) as ParallelLoadLambda).invokeSuspend(Unit)
    }

    override fun create(completion: CoroutineCallback, value: Any?): CoroutineCallback {
        // Each call gets its own instance, so separate invocations never share `label` or
        // `savedValue`.
        val lambda = ParallelLoadLambda(loader, firstHolder, state, secondHolder, key, listener, completion)
        lambda.savedValue = value
        return lambda
    }

    // Launches the first load as a job and the second as a deferred value,
    // waits for the job and then returns the deferred result.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val deferred: DeferredResult
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val scope = savedValue as ScopeHandle
                val job = CoroutineBuilders.launch(
                    scope,
                    null,
                    PrimaryLoadLambda(loader, firstHolder, state, secondHolder, key, null),
                    3
                )
                deferred = CoroutineBuilders.async(
                    scope,
                    null,
                    MultiLoadLambda(loader, key, secondHolder, state, listener, null, 2),
                    3
                )
                savedValue = deferred
                label = 1
                // If `join` suspends, the lambda is resumed later with `label` 1 and picks up the
                // saved deferred value.
                if (job.join(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                deferred = savedValue as DeferredResult
                ResultChecks.throwOnFailure(result)
            }
            // Reached only when `await` suspended; `result` is then the deferred value and is
            // returned unchanged.
            2 -> {
                ResultChecks.throwOnFailure(result)
                return result
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Clearing the reference and setting `label` to 2 first means a resume after a suspended
        // `await` returns the value directly.
        savedValue = null
        label = 2
        val value = deferred.await(this)
        if (value !== suspended) {
            return value
        }
        return suspended
    }
}
