package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo

private object ChatPresenterProgressKey : (AttachmentProgressInfo) -> Float {

    // Combines the file and its progress into a single comparable value
    override fun invoke(attachmentProgressInfo: AttachmentProgressInfo): Float {
        // The bits of the file hash and of the progress are mixed, so each progress step of a file gives a distinct value.
        return Float.fromBits(31 * attachmentProgressInfo.file.hashCode() + attachmentProgressInfo.progress.toBits())
    }
}
