/*
 * Carries a single requestHash string; equality compares only that hash.
 */
package com.brirelor.wakiex.domain.model.event

data class CheckIntegrityEvent(
        val requestHash: String
)
