/*
 * Stores names mapped to string lists as a fixed hash table, built once in the constructor. The
 * parallel names and values arrays hold the entries, buckets holds the head index of each chain,
 * and next links each entry to the following one, with -1 ending a chain. When ignoreCase is set,
 * names that differ only in case are first merged into one entry, and hashKey lowercases
 * characters so that lookups match in any case. get and getAll both go through findValues, and
 * equality, hashing and printing use the entries set rebuilt from the arrays.
 */
package unnamed

open class StringValuesImpl(
    values: Map<String, List<String>>,
    private val ignoreCase: Boolean
) : StringValueMap {

    /**
     * Number of stored entries, counted after case merging when ignoreCase is set.
     */
    val size: Int

    final override val caseInsensitiveName: Boolean
        get() = ignoreCase

    private val names: Array<String?>
    private val values: Array<List<String>?>
    private val buckets: IntArray
    /**
     * next[i] is the index of the next entry in the same bucket as entry i, or -1 if there is
     * none.
     */
    private val next: IntArray

    init {
        if (values.isEmpty()) {
            this.size = 0
            this.names = emptyArray()
            this.values = emptyArray()
            this.buckets = IntArray(0)
            this.next = IntArray(0)
        } else if (ignoreCase) {
            val map = StrategyHashMap<String, List<String>>()
            map.hasher = StrategyHashMap.IGNORE_CASE_HASHER
            map.comparer = StrategyHashMap.IGNORE_CASE_COMPARER
            map.keyMapper = StrategyHashMap.IGNORE_CASE_KEY_MAPPER
            // For a repeated name, the new list is placed before the one already stored. For
            // example, "A"→[x] followed by "a"→[y] gives a single entry holding [y, x].
            values.forEach { (name, value) ->
                val oldList = map[name]
                if (oldList != null) {
                    map.putValue(value + oldList, name)
                } else {
                    map.putValue(value, name)
                }
            }

            val listsToIndex = map.entryCount

            this.size = listsToIndex
            this.names = arrayOfNulls(listsToIndex)
            this.values = arrayOfNulls(listsToIndex)

            // The bucket index is hash and (bucketsSize - 1), which reaches every bucket only when
            // bucketsSize is a power of two.
            val bucketsSize = IntegerMath.tableSizeFor(listsToIndex)
            buckets = IntArray(bucketsSize) { -1 }
            next = IntArray(size) { -1 }

            var i = 0
            for ((key, value) in map.entries) {
                names[i] = key
                // List(...) builds a new list, so the table never holds the caller's list objects.
                this.values[i] = List(value.size) { value[it] }

                //add to bucket
                val bucketIndex = hashKey(key) and (bucketsSize - 1)
                // Prepends entry i to its bucket chain, so the old head becomes next[i]. For
                // example, if entries 0 and 3 share bucket 5, buckets[5] ends up as 3 and next[3]
                // is 0.
                next[i] = buckets[bucketIndex]
                buckets[bucketIndex] = i
                i++
            }
        } else {
            val size = values.size

            this.size = size
            this.names = arrayOfNulls(size)
            this.values = arrayOfNulls(size)

            val bucketsSize = IntegerMath.tableSizeFor(size)
            buckets = IntArray(bucketsSize) { -1 }
            next = IntArray(size) { -1 }

            var i = 0
            for ((key, value) in values) {
                names[i] = key
                this.values[i] = List(value.size) { value[it] }

                //add to bucket
                val bucketIndex = hashKey(key) and (bucketsSize - 1)
                next[i] = buckets[bucketIndex]
                buckets[bucketIndex] = i
                i++
            }
        }
    }


    fun hashKey(key: String) =
        if (ignoreCase) {
            // Uses the same multiply-by-31 fold as String.hashCode but on lowercased chars, so
            // "Ab" and "aB" land in the same bucket.
            key.foldIndexed(0) { _, acc, c ->
                acc.times(31) + c.lowercaseChar().code
            }
        } else {
            key.hashCode()
        }

    final override operator fun get(name: String): String? =
        findValues(name)?.firstOrNull()

    final override fun getAll(name: String): List<String>? = findValues(name)

    final override fun isEmpty(): Boolean {
        return size == 0
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is StringValueMap) {
            // Equal only when the case handling matches and the entry sets are equal.
            return (this.ignoreCase == other.caseInsensitiveName) && (entries == other.entries)
        }

        return false
    }

    final override fun hashCode(): Int =
        ignoreCase.hashCode().times(31.times(31)) + entries.hashCode()

    /**
     * case= prints true for case-sensitive maps, the inverse of ignoreCase.
     */
    public override fun toString(): String = "StringValues(case=${!ignoreCase}) $entries"

    final override val entries: Set<Map.Entry<String, List<String>>>
        get() {
            // Rebuilt as a new LinkedHashSet in array order on every access.
            if (size == 0) return emptySet()
            val result = LinkedHashSet<Map.Entry<String, List<String>>>()
            for (i in 0 until size) {
                result.add(ValuesEntry(names[i]!!, values[i]!!))
            }
            return result
        }

    final override fun forEachEntry(action: (String, List<String>) -> Unit) {
        for (i in 0 until size) {
            action(names[i]!!, values[i]!!)
        }
    }

    fun findValues(name: String): List<String>? {
        if (size == 0) {
            return null
        }

        val bucketsSize = buckets.size
        val hash = hashKey(name)
        // Walks the chain from the bucket head. A -1, which also fills empty buckets, stops the
        // search with null. The name comparison uses the same case rule as hashKey.
        val initialIndex = buckets[hash and (bucketsSize - 1)]
        var index = initialIndex

        while (index >= 0) {
            if (names[index].equals(name, ignoreCase = ignoreCase)) {
                return values[index]
            }

            index = next[index]
        }

        return null
    }
}
