/*
 * Sorts Int-keyed pairs by key, largest first.
 */
package com.brirelor.wakiex.presentation.carousel

import java.util.Comparator

class DescendingByFirstComparator<T>: Comparator<Pair<Int, T>> {

    override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
        // Swapping the arguments reverses the natural order, so a pair keyed 7 sorts before one
        // keyed 3.
        return o2.first.compareTo(o1.first)
    }

}
