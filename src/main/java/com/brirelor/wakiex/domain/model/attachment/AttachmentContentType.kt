/*
 * One value per AttachmentContent kind; Attachment writes the chosen name into parcels.
 */
package com.brirelor.wakiex.domain.model.attachment

enum class AttachmentContentType {
    IMAGE, VOICE_MESSAGE, GIFT, POLL
}
