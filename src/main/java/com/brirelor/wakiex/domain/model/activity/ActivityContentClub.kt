/*
 * Pairs a club id with a message id that may be null.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentClub(
        val clubId: String,
        val messageId: String?
)
