/*
 * Wraps a single giftId string in one private field.
 */
package com.brirelor.wakiex.data.model

class GiftIdParams(
    private val giftId: String
)
