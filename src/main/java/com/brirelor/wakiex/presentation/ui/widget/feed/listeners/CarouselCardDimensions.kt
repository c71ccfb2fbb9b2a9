/*
 * Holds an avatar's size and top offset together with the card's bounds.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed.listeners

import android.graphics.Rect

data class CarouselCardDimensions(val avatarSize: Int, val avatarTop: Int, val cardRect: Rect)
