/*
 * Both methods take the holder's lock, store listHolder on the source state and, only when
 * listHolder is non-null, return a copied snapshot of the matching pending list after emptying it.
 * With a null listHolder they return null and leave the items in place. drainSavedList works on
 * the list/items pair and drainSourceList on the source/sourceItems pair. The unlock sits in
 * finally, so the lock is released even when a cast fails.
 */
package unnamed

// Stores the holder under the lock and, when it is set, hands back and clears the pending items
class ListDrainContinuation(
    private val sourceHolder: SourceState,
    private val listHolder: ValueHolder2?,
) {
    suspend fun drainSavedList(): Any? {
        val providerHolder = sourceHolder.holder as ProviderHolder
        providerHolder.lock()
        val drained = try {
            sourceHolder.list = listHolder
            val items = sourceHolder.items as ArrayList<*>
            val value = if (listHolder != null) {
                // The copy is taken before clear, so the returned list keeps the drained items.
                val result = items.toList()
                items.clear()
                result
            } else null
            value
        } finally {
            providerHolder.unlock(null)
        }
        return drained
    }

    suspend fun drainSourceList(): Any? {
        val providerHolder = sourceHolder.holder as ProviderHolder
        providerHolder.lock()
        val drained = try {
            sourceHolder.source = listHolder
            val items = sourceHolder.sourceItems as ArrayList<*>
            if (listHolder != null) {
                val result = items.toList()
                items.clear()
                result
            } else null
        } finally {
            providerHolder.unlock(null)
        }
        return drained
    }
}
