/*
 * Holds a content id and an optional, nullable complaint reason, both private.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.moderation.ComplaintReason

class ComplaintToContentParams (
    private val id: String,
    private val reason: ComplaintReason?
)
