/*
 * Holds a giftId plus selectedUserId and limit, both of which may be null.
 */
package com.brirelor.wakiex.data.model

class GetCandidatesForGiftParams(
    private val giftId: String,
    private val selectedUserId: String?,
    private val limit: Int?
)
