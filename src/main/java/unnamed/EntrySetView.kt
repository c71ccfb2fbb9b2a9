/*
 * Presents the entries of a CompactHashMap as a set view that reads straight from the map's index
 * lookup and value array. Size, emptiness, clearing and removal go to the map, and adding throws
 * UnsupportedOperationException. An entry counts as present only when its key is found and the
 * value stored at that index equals the entry's value. Every removing method calls ensureWritable
 * before it touches the map.
 */
package unnamed

class EntrySetView<K, V>(val map: CompactHashMap<K, V>) : AbstractSizedSet<MutableMap.MutableEntry<K, V>>() {
    override fun sizeInternal(): Int = map.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = throw UnsupportedOperationException()

    override fun containsEntry(element: Map.Entry<K, V>): Boolean {
        val index = map.indexOf(element.key)
        if (index < 0) return false
        // Values are compared with ==, that is, equals, so a null value matches only a null entry
        // value.
        return map.valueArray!![index] == element.value
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = map.containsAll(elements)

    override fun clear() = map.clear()

    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * Iteration starts at index 0 of the map's storage.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = ElementIterator(map, 0)

    override fun removeEntry(element: Map.Entry<K, V>): Boolean {
        map.ensureWritable()
        val index = map.indexOf(element.key)
        // If the key is present but mapped to a different value, the method returns false and
        // leaves the map unchanged.
        if (index < 0 || map.valueArray!![index] != element.value) return false
        map.removeAt(index)
        return true
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.ensureWritable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.ensureWritable()
        return super.retainAll(elements)
    }
}
