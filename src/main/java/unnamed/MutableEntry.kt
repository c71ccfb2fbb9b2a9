/*
 * A map entry with a fixed key, whose value can change only through setValue.
 */
package unnamed

class MutableEntry(override val key: Any?, value: Any?) : MutableMap.MutableEntry<Any?, Any?> {

    override var value: Any? = value
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another MutableEntry can be equal; other Map.Entry implementations never are.
        if (other !is MutableEntry) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Null parts count as 0. For example, a key hash of 1 and a value hash of 2 give 31*1+2 =
        // 33.
        return 31 * (key?.hashCode() ?: 0) + (value?.hashCode() ?: 0)
    }

    override fun setValue(newValue: Any?): Any? {
        val oldValue = value
        // Returns the value that was replaced, and null if there was none.
        value = newValue
        return oldValue
    }

    override fun toString(): String {
        return "MutableEntry(key=$key, value=$value)"
    }
}
