package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

suspend fun PumpScope.pumpChannel(
        channel: PumpChannel,
        prevFrame: CoroutineContext,
        frameWriter: RequestBuilder,
) {
    // Holds frameWriter's last result; a negative value stops the loop before the next chunk.
    val frameSlipped = Counter(0)
    channel.use {
        // Copies until the channel closes, the given context's job stops or a step reports a negative count
        do {
            if (!channel.isOpen) break

            // A context without a Job counts as active.
            val isActive = prevFrame[Job]?.isActive ?: true
            if (!isActive) break
            if (frameSlipped.value < 0) break

            output.writeChunk {
                frameSlipped.value = frameWriter(channel, prevFrame)
            }
            // Each chunk is flushed right after it is written.
            output.flush()
        } while (true)
    }
}
