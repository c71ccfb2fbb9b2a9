/*
 * Holds an active subscription's product code, expiry, and trial and cancellation flags.
 */
package com.brirelor.wakiex.domain.model.pay

import com.brirelor.wakiex.domain.model.datetime.WDateTime

data class ActiveSub(
        val isTrial: Boolean,
        val isCancelled: Boolean,
        val productCode: String,
        val expire: WDateTime
)
