/*
 * Two-value enum, FAVES and FAVED, carrying no data of its own.
 */
package com.brirelor.wakiex.presentation.model

enum class FavType {
    FAVES,
    FAVED,
}
