package unnamed

import kotlin.reflect.KProperty

/**
 * Exposes the state kept by [delegate]. Reading it as a delegated property while
 * [ThreadLocalHolder.enabled] is set on the current thread records this delegate in
 * [ThreadLocalHolder.owner].
 */
class ThreadBoundValueDelegate<T>(val delegate: StateHolder<T>) : ObservableState<T> {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Only a thread whose flag is true records an owner; null or false leaves owner untouched,
        // and the value is returned either way.
        if (ThreadLocalHolder.enabled.get() == true) {
            ThreadLocalHolder.owner.set(this)
        }
        return delegate.state.value
    }

    /**
     * Returns Nothing because the delegated collect never completes normally.
     */
    override suspend fun collect(collector: StateCollector<T>): Nothing = delegate.state.collect(collector)

    override val value: T
        get() = delegate.state.value
}
