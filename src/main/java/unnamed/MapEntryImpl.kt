/*
 * A string-keyed entry bound to an IndexedStringMap, whose setValue also writes into
 * owner.valueArray at the key's index. equals accepts any Map.Entry with an equal key and value,
 * and hashCode is the key hash xor the value hash.
 */
package unnamed

class MapEntryImpl(val owner: IndexedStringMap, override val key: String, private var entryValue: Any) :
    MutableMap.MutableEntry<String, Any>, MessageSerializerAlias {

    override val value: Any
        get() = entryValue

    override fun equals(other: Any?): Boolean {
        if (other !is Map.Entry<*, *>) return false
        val entry = other
        val otherKey = entry.key
        return if (key == otherKey && value == entry.value) true else false
    }

    override fun hashCode(): Int {
        val hashCode = key.hashCode()
        val valueHash = value.hashCode()
        return hashCode xor valueHash
    }

    override fun setValue(newValue: Any): Any {
        val oldValue = entryValue
        entryValue = newValue
        // A negative index leaves the map untouched and changes only this entry.
        val index = owner.indexOf(key)
        // Keep the owning map's value storage in sync
        if (index >= 0) {
            owner.valueArray[index] = newValue
        }
        return oldValue
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
