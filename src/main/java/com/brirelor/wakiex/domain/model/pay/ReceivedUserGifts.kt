/*
 * Groups a total gift count, a hidden flag and a list of gifts with their counts.
 */
package com.brirelor.wakiex.domain.model.pay

data class ReceivedUserGifts (

    val totalGifts: Int,

    val isHidden: Boolean,

    val gifts: List<UserGift>
)
