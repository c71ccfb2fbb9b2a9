package com.brirelor.wakiex.domain.model

/**
 * Text of an alert the server asks the app to show.
 */
data class AlertContent(
        val title: String?,
        val message: String?,
        val button: String?
)
