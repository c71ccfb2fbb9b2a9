package com.brirelor.wakiex.domain.model.feed

/**
 * Three speed levels. Declaration order fixes each ordinal, with X1 at 0.
 */
enum class FeedSpeed {
    X1, X2, X3;

    /**
     * The speed after this one, X3 going back to X1.
     */
    fun next(): FeedSpeed = values()[(ordinal + 1) % values().size]
}
