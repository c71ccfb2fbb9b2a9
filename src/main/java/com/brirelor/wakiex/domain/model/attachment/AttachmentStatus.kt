/*
 * Models transfer and playback states. The states with progress carry a Float. The others are
 * plain classes rather than objects, so two instances are never equal and must be matched with is.
 */
package com.brirelor.wakiex.domain.model.attachment

sealed class AttachmentStatus {
    class NotUploaded : AttachmentStatus()
    class Uploading(val progress: Float) : AttachmentStatus()
    class Uploaded : AttachmentStatus()
    class Playing(val progress: Float) : AttachmentStatus()
    class Paused(val progress: Float) : AttachmentStatus()
    class Downloading(val progress: Float) : AttachmentStatus()
    class Downloaded : AttachmentStatus()
}
