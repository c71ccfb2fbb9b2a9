/*
 * Gifts available to send, plus an optional wishlist that may be null.
 */
package com.brirelor.wakiex.domain.model.pay

data class GiftsForSend(
        val gifts: List<Gift>,
        val giftWishList: List<Gift>?
)
