/*
 * Computes a delegated value once, on first read, from the owner and the property, then returns
 * that cached value on every later read.
 */
package unnamed

import java.util.Collections
import java.util.WeakHashMap
import kotlin.reflect.KProperty

class WeakScopedLazy(val initializer: (Any, KProperty<*>) -> Any?) {

    var value: Any? = UninitializedValue

    fun getValue(property: KProperty<*>, obj: Any): Any? {
        // Remember this delegate for the owning object without keeping either alive
        val weakSet = WeakSetRegistry.registry.getOrPut(obj) {
            Collections.newSetFromMap(WeakHashMap<WeakScopedLazy, Boolean>())
        }
        weakSet.add(this)
        if (value == UninitializedValue) {
            value = initializer(obj, property)
        }
        return value
    }
}
