/*
 * Computes a value on first access under a lock and caches it, so later reads skip the lock.
 */
package unnamed

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var cachedValue: Any? = UninitializedValue
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = cachedValue
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }
            return synchronized(lock) {
                val _v2 = cachedValue

                // Checked again inside the lock, because another thread may have set the value
                // after the first check.
                if (_v2 === UninitializedValue) {
                    cachedValue = initializer!!()
                    // Dropping the initializer releases whatever it captured.
                    initializer = null
                    @Suppress("UNCHECKED_CAST")
                    cachedValue as T
                } else {
                    @Suppress("UNCHECKED_CAST")
                    _v2 as T
                }
            }
        }

    override fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializes as a SimpleLazy holding the value, which forces initialization first.
     */
    private fun writeReplace(): Any = SimpleLazy(value)
}
