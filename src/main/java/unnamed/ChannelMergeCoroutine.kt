/*
 * Launches one collector per source, each sending indexed values into a shared channel, and folds
 * them into a results array that holds each source's latest value. No snapshot reaches the
 * listener until every source has sent at least once. After that, each drained round yields one
 * call, and the loop ends when a receive yields no value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

suspend fun TaskScope.ChannelMergeCoroutine(
    sources: Array<FlowSource>,
    onAllReady: () -> Array<Any?>?,
    collector: ValueCollector,
    listener: CandidateSelectionListener
) {
    val size = sources.size
    if (size == 0) return

    // Slots still holding the marker have not received their first value
    val results = arrayOfNulls<Any>(size)
    results.fill(Sentinels.missing, 0, size)
    var pending = size

    val channel = ChannelFactory.create(size, 6, null)
    val doneValue = AtomicInteger(size)

    for (idx in 0 until size) {
        CoroutineLauncher.launch(this, null, SourceCollector(sources, idx, doneValue, channel, null), 3)
    }

    val received = ByteArray(size)
    var receivedCounter = 0.toByte()
    while (true) {
        receivedCounter = (receivedCounter + 1).toByte()

        var indexedValue = ChannelResults.valueOrNull(channel.receiveResult()) as IndexedValue<*>? ?: break
        // Drain what is already queued, but take at most one value per source in each round
        while (true) {
            val i: Int = indexedValue.index

            val prev = results[i]
            results[i] = indexedValue.value
            if (prev === Sentinels.missing) {
                pending--
            }

            // A second value from a source already seen this round is still stored, but it ends
            // the round. The byte counter wraps, and changing it every round keeps the previous
            // round's marks from matching.
            if (received[i] == receivedCounter) {
                break
            }

            received[i] = receivedCounter
            indexedValue = ChannelResults.valueOrNull(channel.pollResult()) as IndexedValue<*>? ?: break
        }

        if (pending == 0) {
            val toEmit = onAllReady()
            if (toEmit == null) {
                listener.onSelected(collector, results)
            } else {
                results.copyInto(toEmit)
                listener.onSelected(collector, toEmit)
            }
        }
    }
}
