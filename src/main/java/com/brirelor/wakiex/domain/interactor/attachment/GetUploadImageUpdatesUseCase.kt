/*
 * Returns the repository's attachment-progress observable directly; with no AsyncUseCase base and
 * no executors, the caller decides which threads it runs on.
 */
package com.brirelor.wakiex.domain.interactor.attachment

import com.brirelor.wakiex.domain.model.attachment.AttachmentProgressInfo
import com.brirelor.wakiex.domain.repository.IAttachmentRepository

import rx.Observable

class GetUploadImageUpdatesUseCase(
        private val repository: IAttachmentRepository
) {

    fun getObservable(): Observable<AttachmentProgressInfo> {
        return repository.getAttachmentProgressUpdates()
    }

}
