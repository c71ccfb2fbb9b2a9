/*
 * Implements collect by kind. Kinds 0, 2 and 3 collect an upstream source through a
 * FlowCollectorAdapter, and kind 1 emits target as its single value. Kind 4 combines an array of
 * sources, and any other kind runs target as a suspend block on the collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ChainedFlowBody(val kind: Int, val target: Any) : FlowSource {
  override suspend fun collect(collector: FlowCollector) {
    when (kind) {
        0 -> (target as Fetcher).collect(FlowCollectorAdapter(collector, 0))
        1 -> collector.emit(target)
        2 -> (target as Fetcher).collect(FlowCollectorAdapter(collector, 3))
        3 -> (target as BufferedFlowSource).collect(FlowCollectorAdapter(collector, 4))
        4 -> {
            // Kind 4 needs target to be an Array of FlowSource; combineInto gets the same array
            // both directly and through ArraySupplier.
            val source = target as Array<FlowSource>
            val arrayFactory = ArraySupplier(10, source)
            combineInto(collector, CombineTransform(3, null, 3), arrayFactory, source)
        }
        else -> {
            // The block runs against a checked collector that is always released afterwards
            val safeCollector = CheckedCollector(collector, coroutineContext)
            try {
                (target as suspend FlowCollector.() -> Unit).invoke(safeCollector)
            } finally {
                safeCollector.release()
            }
        }
    }
  }
}
