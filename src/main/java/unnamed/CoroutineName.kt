/*
 * Names a coroutine: a context element stored under its companion Key, printed as
 * CoroutineName(name) and compared by name like any data class.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public data class CoroutineName(
    @JvmField val name: String
) : AbstractCoroutineContextElement(CoroutineName) {

    public companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName($name)"
}
