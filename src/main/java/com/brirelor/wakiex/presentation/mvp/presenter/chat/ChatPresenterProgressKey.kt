package com.brirelor.wakiex.presentation.mvp.presenter.chat

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo

private object ChatPresenterProgressKey : (AttachmentProgressInfo) -> Float {

    // Combines the file and its progress into a single comparable value
    override fun invoke(attachmentProgressInfo: AttachmentProgressInfo): Float {
        // For example, progress 0.5 and a hashCode of 10 give 10.5.
        return attachmentProgressInfo.progress + attachmentProgressInfo.file.hashCode()
    }
}
