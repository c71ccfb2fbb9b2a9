/*
 * Runs a list of pipeline steps over one value in order, handing each step this chain and the
 * current value. A step may call proceed or proceedWith to run the remaining steps inside its own
 * call. Once the index is -1, every later proceed returns the value at once, while restartWith
 * resets the index so every step runs again from the first.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ListFlowCollector(
    owner: Any,
    private val steps: List<PipelineStep>,
    value: Any,
    override val context: CoroutineContext
) : InterceptorChain(owner) {

    // -1 marks the chain as finished.
    private var index = 0

    override var value: Any = value

    override suspend fun restartWith(value: Any): Any {
        index = 0
        this.value = value
        return proceed()
    }

    override suspend fun proceed(): Any {
        val index = this.index
        if (index < 0) {
            return value
        }
        if (index >= steps.size) {
            this.index = -1
            return value
        }
        return runSteps()
    }

    override suspend fun proceedWith(value: Any): Any {
        this.value = value
        return proceed()
    }

    private suspend fun runSteps(): Any {
        while (true) {
            val index = this.index
            if (index != -1) {
                if (index < steps.size) {
                    val step = steps[index]
                    // The index advances before intercept, so a nested proceed inside the step
                    // resumes at the next step instead of repeating this one.
                    this.index = index + 1
                    step.intercept(this, value)
                    continue
                }
                this.index = -1
            }
            return value
        }
    }
}
