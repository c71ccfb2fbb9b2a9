package com.brirelor.wakiex.domain.model.chat

/**
 * Contains chat statuses.
 */
enum class ChatStatus {
    /**
     * Chat parcels these constants by name, so renaming one makes valueOf fail for a parcel
     * written under the old name.
     */
    INVITED,
    ACCEPTED,
    DELETED
}
