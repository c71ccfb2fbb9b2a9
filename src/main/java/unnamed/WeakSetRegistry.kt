package unnamed

import java.util.WeakHashMap

/**
 * The view-bound lazies of each owner (activity, fragment, view), held weakly on both sides, so an
 * owner can reset them when its views go away.
 */
object WeakSetRegistry {
    @JvmField
    val registry = WeakHashMap<Any, MutableSet<WeakScopedLazy>>()
}
