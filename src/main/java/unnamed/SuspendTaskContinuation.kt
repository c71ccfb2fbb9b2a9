/*
 * Coroutine body that suspends while collecting the events flow of the context host's shared
 * state. Opcode 0 collects into a FlowStage chain around CollectorCallback(0, context); any other
 * opcode uses EventFlow.collectAll with CollectorAction(2, context). invoke builds a new instance
 * through create, keeping context and reducing opcode to 0 or 1, and runs it from label 0. A
 * resume at label 1 finishes with Unit.
 */
package unnamed

class SuspendTaskContinuation(
    @JvmField val context: StreamCollector,
    completion: TaskContinuation?,
    @JvmField val opcode: Int,
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope?
        val completion = p2 as TaskContinuation?
        return when (this.opcode) {
            0 -> (create(completion, scope) as SuspendTaskContinuation).invokeSuspend(Unit)
            else -> (create(completion, scope) as SuspendTaskContinuation).invokeSuspend(Unit)
        }
    }

    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        return when (this.opcode) {
            0 -> SuspendTaskContinuation(context, completion, 0)
            else -> SuspendTaskContinuation(context, completion, 1)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        var outcome: Any? = null
        when (this.opcode) {
            0 -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label == 1) {
                        ResultChecks.throwOnFailure(value)
                        outcome = Unit
                    } else {
                        // Any label other than 0 or 1 goes to the illegal-state failure, with
                        // outcome left null.
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    // label is set before collecting, so a later resume finishes with Unit instead
                    // of collecting again.
                    this.label = 1
                    val events = (this.context.host.state as SharedState).events as EventFlow
                    val stage = FlowStage(CollectorCallback(0, context), 2)
                    events.collect(FlowStage(stage, 1), this)
                    // outcome is COROUTINE_SUSPENDED whatever collect returned, so this branch
                    // finishes only through a later resume.
                    outcome = suspended
                }
            }
            else -> {
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label == 1) {
                        ResultChecks.throwOnFailure(value)
                        outcome = Unit
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultChecks.throwOnFailure(value)
                    this.label = 1
                    val events = (this.context.host.state as SharedState).events as EventFlow
                    val action = CollectorAction(2, context)
                    // Same label handling as opcode 0; only the collection call and the collector
                    // differ.
                    EventFlow.collectAll(events, action, this)
                    outcome = suspended
                }
            }
        }
        return outcome
    }
}
