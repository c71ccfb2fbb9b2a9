/*
 * Exposes the repository's download progress stream to callers without extending AsyncUseCase,
 * adding only backpressure handling and a switch to the postExecutionThread scheduler.
 */
package com.brirelor.wakiex.domain.interactor.remotefiles

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository
import rx.Observable

class GetDownloadFileProgressUpdatesUseCase(
        private val postExecutionThread: PostExecutionThread,
        private val repository: IRemoteFilesRepository
) {
    /**
     * When the consumer falls behind, onBackpressureLatest keeps only the newest progress item and
     * drops the older ones, and observeOn then delivers items on the postExecutionThread
     * scheduler.
     */
    fun getObservable(): Observable<DownloadFileProgressInfo?> {
        return repository.getDownloadProgressUpdates()
                .onBackpressureLatest()
                .observeOn(postExecutionThread.scheduler)
    }
}
