/*
 * Applies a transform to the held value while holding the data store's lock, and refuses once
 * initialization is complete. The result is written through the mutex and then cached in state
 * only when it differs from the current value.
 */
package unnamed

class DataStoreUpdater(
    val dataStore: DataStore,
    val initializer: SerializableFlag,
    val state: DataHolder,
    val mutex: Mutex,
) {
    suspend fun updateData(transform: UpdateTransform): Any? {
        dataStore.lock()
        try {
            if (initializer.value) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after initialization" +
                            " is complete."
                )
            }
            val oldData = state.value
            val newData = transform(oldData)

            // Only persist when the state actually changed.
            if (newData != state.value) {
                // The write happens before state is updated, so a failed write leaves the old
                // value in memory.
                mutex.writeValue(newData, false)
                state.value = newData
            }
            return state.value
        } finally {
            // The unlock is in finally, so the lock is released even when the check, transform or
            // write throws.
            dataStore.unlock(null)
        }
    }
}
