/*
 * Eager map and filter helpers that Java code can call directly. Each walks the input once in
 * iteration order and copies its results into a new ArrayList.
 */
package com.brirelor.wakiex.domain.foundation

object Collections {
    interface Function<A, R> {
        fun apply(a: A): R
    }

    interface Predicate<E> {
        fun check(e: E): Boolean
    }

    /**
     * JvmStatic lets Java callers write Collections.map(...) without going through INSTANCE.
     */
    @JvmStatic
    fun <K, V> map(collection: Collection<K>, f: Function<in K, out V>): Collection<V> {
        val collectionMapped = arrayListOf<V>()
        for (e in collection) {
            collectionMapped.add(f.apply(e))
        }
        return collectionMapped
    }

    @JvmStatic
    fun <E> filter(collection: Collection<E>, predicate: Predicate<in E>): Collection<E> {
        val result = arrayListOf<E>()
        for (element in collection) {
            if (predicate.check(element)) {
                result.add(element)
            }
        }
        return result
    }
}
