/*
 * Implements a ProducerBase callback whose mode picks its behaviour. In mode 1 the source hooks
 * pass a ConsumerMultiplexer's collected callback lists to RequestContext, and mode 3 reschedules
 * a DecodeTask job on release. run cancels work: a network fetch future in mode 0, a
 * consumer/context pair in mode 1, an OkHttp call in mode 2, a decode task's pending image in mode
 * 3, and a pending request in any other mode. The four-argument constructor drops its payload.
 */
package unnamed

import android.os.Looper
import android.util.Pair
import java.util.concurrent.Future
import okhttp3.Call

class ProducerCallbackTask(
    val instruction: Any?,
    val mode: Int,
    val target: Any?,
) : ProducerBase() {

    constructor(target: Any?, instruction: Any?, mode: Int, payload: Boolean) : this(instruction, mode, target)

    override fun releaseSource() {
    when (mode) {
    1 -> RequestContext.callReleaseSource((target as ConsumerMultiplexer).collectReleaseSourceCallbacks())
    3 -> {
    val fetchState = target as DecodeTask
    // The job is rescheduled only while the task's context is still active.
    if (fetchState.context.isActive()) fetchState.jobScheduler.scheduleJob()
}
}
}

    override fun attachSource() {
    when (mode) {
    1 -> RequestContext.callAttachSource((target as ConsumerMultiplexer).collectAttachSourceCallbacks())
}
}

    override fun detachSource() {
    when (mode) {
    1 -> RequestContext.callDetachSource((target as ConsumerMultiplexer).collectDetachSourceCallbacks())
}
}

    override fun run() {
    when (mode) {
    0 -> {
    val future = instruction as Future<*>
    // The listener and consumer hear of cancellation only if cancel(false) succeeds, that is, the
    // future had not completed; false does not interrupt a running fetch.
    if (future.cancel(false)) {
    val call = target as NetworkFetchCallback
    val producer = call.fetchState as NetworkFetchState
    val listener = producer.context
    listener.listener.onProducerCancelled(listener, "NetworkFetchProducer")

    (call.fetchState as NetworkFetchState).consumer.onCancellation()
}
}

1 -> {
    val exception = target as ConsumerMultiplexer
    val call = instruction as Pair<*, *>
    var lowerPriorityQueue: List<ProducerBase>? = null
    var normalPriorityQueue: List<ProducerBase>? = null
    var highestPriorityQueue: List<ProducerBase>? = null
    var schedulingDebounceRunnable: RequestContext? = null
    // Callback lists are gathered under the multiplexer's lock but invoked after it is released.
    // Removing the last pair cancels the shared context instead.
    val isLastNonEmptyScheduledFetch = synchronized(exception) {
        val wasInScheduledQueue = exception.consumerContextPairs.remove(call)
        if (wasInScheduledQueue) {
            if (exception.consumerContextPairs.isEmpty()) {
                schedulingDebounceRunnable = exception.sharedContext
            } else {
                lowerPriorityQueue = exception.collectAttachSourceCallbacks()
                normalPriorityQueue = exception.collectDetachSourceCallbacks()
                highestPriorityQueue = exception.collectReleaseSourceCallbacks()
            }
        }

        wasInScheduledQueue
    }

    RequestContext.callAttachSource(lowerPriorityQueue)
    RequestContext.callDetachSource(normalPriorityQueue)
    RequestContext.callReleaseSource(highestPriorityQueue)

    schedulingDebounceRunnable?.cancel()

    // The consumer is cancelled only if this pair was actually removed, so a repeated run does
    // nothing.
    if (isLastNonEmptyScheduledFetch) {
    val producerId = call.first as ImageConsumer
    producerId.onCancellation()
}
}

2 -> {
    val call = instruction as Call
    // Off the main thread the call is cancelled directly; on it, cancellation is handed to
    // cancellationExecutor.
    if (Looper.myLooper() != Looper.getMainLooper()) {
    call.cancel()
} else {
    val client = (target as HttpNetworkFetcher).cancellationExecutor
    client.execute(DispatchRunnable(7, call))
}
}

3 -> {
    val contextProvider = target as DecodeTask
    val fetchState = contextProvider.jobScheduler
    // The pending image is taken and the status reset under the scheduler's lock, then closed
    // outside it.
    val previousContext = synchronized(fetchState) {
        val previousContext = fetchState.pendingImage
        fetchState.pendingImage = null
        fetchState.status = 0
        previousContext
    }

    ImageData.closeSafely(previousContext)
    contextProvider.isFinished = true

    val producerId = instruction as ImageConsumer
    producerId.onCancellation()
}

else -> {
    (instruction as PendingRequest).cancel()
    // After the request is cancelled, it is removed from the queue's pending collection under the
    // queue's lock.
    val call = target as RequestDispatcher
    val sourceMediator = call.requestQueue as RequestQueue
    synchronized(sourceMediator) {
        val input = instruction as PendingRequest
        sourceMediator.pending.remove(input)
    }
}
}
}
}
