/*
 * Wraps one support ticket id as a value with data-class equality.
 */
package com.brirelor.wakiex.domain.model.activity

data class ActivityContentGotoSupportTicket(
    val ticketId: String
)
