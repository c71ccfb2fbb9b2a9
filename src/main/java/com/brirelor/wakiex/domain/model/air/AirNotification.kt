/*
 * Notification payload about an air; only text and icon are public, and icon may be null.
 */
package com.brirelor.wakiex.domain.model.air

data class AirNotification(
        private val airId: String,
        private val contentType: AirContentType,
        private val contentId: String,
        private val title: String,
        val text: String,
        val icon: String?
)
