package unnamed

/**
 * Marks a lazy value that is not computed yet (WeakScopedLazy, SynchronizedLazy), so a null from
 * an initializer is still cached.
 */
object UninitializedValue
