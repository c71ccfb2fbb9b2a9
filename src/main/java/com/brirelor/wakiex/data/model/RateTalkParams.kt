/*
 * Holds a rating for an item by id, a showProfile flag and an optional complaint.
 */
package com.brirelor.wakiex.data.model

class RateTalkParams(
        private val id: String,
        private val rating: Int,
        private val showProfile: Boolean,
        private val complaint: String?
)
