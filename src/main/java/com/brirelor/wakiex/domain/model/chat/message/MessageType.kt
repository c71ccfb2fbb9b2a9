/*
 * Message kinds; Message parcels a constant by name and restores it through valueOf.
 */
package com.brirelor.wakiex.domain.model.chat.message

enum class MessageType {
    USUAL,
    ACCEPT,
    SYSTEM,
    SYSTEM_WITH_AVATAR,
    GIFT
}
