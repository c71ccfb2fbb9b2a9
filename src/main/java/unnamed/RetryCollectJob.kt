/*
 * Takes the next value from the store's counter into coroutineInfo, emits the item, then
 * optionally dispatches an event with the item.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend inline fun <T> FlowCollector<T>.retryCollectJob(coroutineInfo: Counter, impl: StoreData,
    item: T, emitIfDoingRetry: Boolean) {
    val retryJobPolicy = impl.counterSource()
    coroutineInfo.value = retryJobPolicy.nextValue().toInt()
    emit(item)
    if (emitIfDoingRetry) {
        // A null item is given hash 0.
        impl.events.dispatch(TypedPayloadHolder(item?.hashCode() ?: 0, coroutineInfo.value, item))
    }
}
