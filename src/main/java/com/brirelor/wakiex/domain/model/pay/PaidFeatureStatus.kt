/*
 * Three-state status of a paid feature: enabled, payment required or disabled.
 */
package com.brirelor.wakiex.domain.model.pay

enum class PaidFeatureStatus {
    ENABLED,
    PAYMENT_REQUIRED,
    DISABLED
}
