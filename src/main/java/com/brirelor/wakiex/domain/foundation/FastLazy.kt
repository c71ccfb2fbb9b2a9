/*
 * Creates a lazy value without locking, so it must be read from one thread only.
 */
package com.brirelor.wakiex.domain.foundation

inline fun <T : Any> fastLazy(
        noinline initializer: () -> T
) = lazy(LazyThreadSafetyMode.NONE, initializer)
