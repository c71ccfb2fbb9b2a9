/*
 * A two-argument suspend lambda that, on each invocation, builds a fresh copy of itself holding
 * the same five captured values and runs it. When run, it passes those values to ChatRoom.handle.
 * It suspends when handle suspends and finishes with Unit once handle has completed.
 */
package unnamed

class TalkRequestSuspendLambda(
    private val repository: ChatRoom,
    private val notificationSource: DataHolder,
    private val dialogState: TrackBase,
    private val userData: DataHolder,
    private val pushId: String,
    completion: q31
) : z86(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point: 0 means not started, and 1 means it was waiting on ChatRoom.handle.
     */
    private var label: Int = 0

    /**
     * The scope argument is only cast. The new instance from l carries the completion, and o(Unit)
     * starts it.
     */
    override fun g(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as v41
        return (l(completion as q31, coroutineScope) as TalkRequestSuspendLambda).o(Unit)
    }

    /**
     * The incoming value is ignored; only the captured arguments and the new completion are passed
     * on.
     */
    override fun l(completion: q31, value: Any?): q31 {
        return TalkRequestSuspendLambda(repository, notificationSource, dialogState, userData, pushId, completion)
    }

    override fun o(result: Any?): Any? {
        val suspended = x41.COROUTINE_SUSPENDED
        val currentLabel = label
        // A resume at label 1 passes the result to gy7.y and then completes. Any other nonzero
        // label is reported through po5.f and yields null.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                po5.f("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            gy7.y(result)
        } else {
            gy7.y(result)
            // The label is raised before the call, so a resume after suspension takes the label 1
            // branch.
            label = 1
            // If handle returns the suspension marker, the marker is passed up. Otherwise the
            // result was available immediately and Unit is returned at once.
            if (ChatRoom.handle(repository, notificationSource, dialogState, userData, pushId, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
