package com.brirelor.android.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/** Small collection helpers: filter, transform, and maps keyed by a function of the item. */
public final class Collections {
    private Collections() {}

    /** A new list, in iteration order, of the items that pass the predicate. */
    public static <E> Collection<E> filter(Collection<E> collection, Predicate<? super E> predicate) {
        final ArrayList<E> result = new ArrayList<>();
        for (E e : collection) {
            if (predicate.test(e)) {
                result.add(e);
            }
        }
        return result;
    }

    /** A new list, in iteration order, of the function applied to each item. */
    public static <A, R> Collection<R> transform(Collection<A> collection, Function<? super A, ? extends R> function) {
        final ArrayList<R> result = new ArrayList<>(collection.size());
        for (A a : collection) {
            result.add(function.apply(a));
        }
        return result;
    }

    /** Puts each item under its key; a later item replaces an earlier one with the same key. */
    public static <K, V> void putAllByKey(Map<K, V> map, Collection<? extends V> items, Function<? super V, ? extends K> key) {
        for (V item : items) {
            map.put(key.apply(item), item);
        }
    }

    /** Same as putAllByKey, for a list read in order. */
    public static <K, V> void indexBy(Map<K, V> map, Collection<? extends V> items, Function<? super V, ? extends K> key) {
        putAllByKey(map, items, key);
    }
}
