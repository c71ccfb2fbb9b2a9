package com.brirelor.wakiex.domain.model

/**
 * Whether the user has accepted the auth agreement.
 */
data class AgreementStatus(
        var isAccepted: Boolean,
        val termsUrl: String
)
