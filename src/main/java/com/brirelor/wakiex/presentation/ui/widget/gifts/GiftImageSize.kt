package com.brirelor.wakiex.presentation.ui.widget.gifts

/**
 * The size a gift is shown at: GiftImageView picks the animation edge (50, 100, 180 px) and the
 * image URL suffix (108, 300, 480, 720) by it.
 */
enum class GiftImageSize {
    SMALL,
    STANDARD,
    HIGH_RES,
    BRILLIANT
}
