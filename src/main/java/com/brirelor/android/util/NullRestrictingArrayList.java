/*
 * ArrayList whose add and addAll overrides drop null elements silently instead of storing them.
 */
package com.brirelor.android.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * {@link ArrayList} that restricts adding of null elements
 */
public class NullRestrictingArrayList<E> extends ArrayList<E> {

    @Override
    public boolean add(E e) {
        // Null returns false without changing the list.
        return e != null && super.add(e);
    }

    @Override
    public void add(int index, E element) {
        // A null element is ignored, so later elements keep their indices.
        if (element != null) {
            super.add(index, element);
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        // Passes the collection through Collections.filter with a non-null test before adding.
        return super.addAll(Collections.filter(collection, new Predicate() {
            @Override
            public boolean test(Object e) {
                return e != null;
            }
        }));
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        return super.addAll(index, Collections.filter(collection, new Predicate() {
            @Override
            public boolean test(Object e) {
                return e != null;
            }
        }));
    }
}
