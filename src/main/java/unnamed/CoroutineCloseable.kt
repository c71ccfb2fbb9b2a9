/*
 * Closeable interface whose companion runs a request on an engine, inside a child job of the
 * request's parent job that is also linked to the caller's job, and awaits the result.
 */
package unnamed

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

interface CoroutineCloseable : v41, Closeable {
	companion object {
		@JvmStatic
		suspend fun awaitTask(engine: ClientScope, request: RequestBuilder): Any? {
			// The request's parent job must be a TaskJob, or this cast throws.
			val parentJob = request.parentJob as TaskJob
			val job: CompletableTask = ChildTaskJob(parentJob)
			val callContext: CoroutineContext = engine.context + job + CallContextKeys.callCoroutine

			// Tie the call job to the caller's job so cancellation reaches it
			val callerJob = coroutineContext[JobKey.instance] as TaskJob?
			if (callerJob != null) {
				val handle = callerJob.invokeOnCompletion(true, true, JobCallback(6, job))
				job.invokeOnCompletion(JobCallback(5, handle))
			}

			return engine.startAsync(
					callContext + CallContextElement(callContext),
					block = SuspendBlock(engine, request, null, 14)
			).await()
		}
	}
}
