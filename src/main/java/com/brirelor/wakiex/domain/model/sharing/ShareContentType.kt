package com.brirelor.wakiex.domain.model.sharing

/**
 * Type of content to share
 */
enum class ShareContentType {
    USER,
    CLUB,
    TOPIC
}
