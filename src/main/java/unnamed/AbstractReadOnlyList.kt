/*
 * Implements equality, hashing and element search for a list purely by iterating over its own
 * elements. iterator, listIterator and subList each return a read-only wrapper object bound to
 * this list.
 */
package unnamed

// Read-only list; the mutating methods of java.util.List throw UnsupportedOperationException.
abstract class AbstractReadOnlyList<E> : ReadOnlyCollection<E>, List<E> {

    /**
     * Both constructors pass 0 to the superclass, and the second one ignores its Int argument.
     */
    constructor() : super(0)

    constructor(unused: Int) : super(0)

    final override fun listIterator(index: Int): ListIterator<E> {
        return ReadOnlyListIterator(this, index)
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is List<*>) {
            return false
        }
        val otherCollection: Collection<*> = other
        // Only another List of the same size can match. Elements are compared pairwise in order
        // with ==, so null equals null.
        if (size == otherCollection.size) {
            val otherIterator = otherCollection.iterator()
            val thisIterator = iterator()
            while (thisIterator.hasNext()) {
                if (thisIterator.next() != otherIterator.next()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    final override fun hashCode(): Int {
        val iterator = iterator()
        var hash = 1
        while (iterator.hasNext()) {
            val element = iterator.next()
            // Starts at 1, then multiplies by 31 and adds each element's hash, with null counting
            // as 0. Example: [1, 2] gives (1*31+1)*31+2 = 994.
            hash = hash * 31 + (element?.hashCode() ?: 0)
        }
        return hash
    }

    override fun indexOf(element: E): Int {
        val iterator = iterator()
        var index = 0
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                return index
            }
            index++
        }
        return -1
    }

    override fun iterator(): Iterator<E> {
        return ReadOnlyIterator(0, this)
    }

    override fun lastIndexOf(element: E): Int {
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                // The walk goes backwards from size. After previous() returns a match, nextIndex()
                // is that element's own index, so the last occurrence is found first.
                return iterator.nextIndex()
            }
        }
        return -1
    }

    final override fun listIterator(): ListIterator<E> {
        return ReadOnlyListIterator(this, 0)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return ReadOnlySubList(this, fromIndex, toIndex)
    }

    companion object {
        @JvmField
        val support = ReadOnlyListSupport(null)
    }
}
