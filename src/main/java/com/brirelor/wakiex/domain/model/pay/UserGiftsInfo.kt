/*
 * Bundles a user's received gifts with their wishlist of gifts.
 */
package com.brirelor.wakiex.domain.model.pay

data class UserGiftsInfo(
    val receivedUserGifts: ReceivedUserGifts,
    val giftWishlist: List<Gift>,
)
