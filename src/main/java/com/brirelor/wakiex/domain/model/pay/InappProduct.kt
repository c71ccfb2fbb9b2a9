package com.brirelor.wakiex.domain.model.pay

import unnamed.kq5

/**
 * badge is nullable, so callers must handle products without one.
 */
data class InappProduct(
        @kq5("product_code")
        val id: String,
        @kq5("count")
        val itemCount: Int,
        @kq5("custom_badge")
        val badge: ProductBadge?
)
