package unnamed

import kotlin.collections.IndexedValue

class IndexedValueEmitter<T>(
    @JvmField val collector: c60<IndexedValue<T>>,
    @JvmField val index: Int
) : ActionWrapper<T> {
    override suspend fun emit(value: T) {
        // Pair each value with this emitter's fixed index so the collector can tell which source
        // produced it.
        collector.d(IndexedValue(index, value))
        // Let other producers run before the next value is emitted
        yield()
    }
}
