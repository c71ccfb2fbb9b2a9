/*
 * Starts file downloads through the remote files data store and exposes their progress as one
 * stream.
 */
package com.brirelor.wakiex.data.repository

import com.brirelor.wakiex.data.datastore.IRemoteFilesDataStore
import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository
import java.io.File
import rx.Observable
import rx.subjects.PublishSubject
import rx.subjects.Subject

class RemoteFilesRepository(
    private val remoteFilesDataStore: IRemoteFilesDataStore
) : IRemoteFilesRepository {

    /**
     * Every download receives this same PublishSubject, so progress from all downloads arrives on
     * one stream, and a subscriber gets only the updates emitted after it subscribes.
     */
    private val progressSubject: Subject<DownloadFileProgressInfo, DownloadFileProgressInfo> = PublishSubject.create()

    override fun downloadFile(url: String, destinationPath: String): Observable<File> {
        return remoteFilesDataStore.downloadFile(url, destinationPath, progressSubject)
    }

    override fun getDownloadProgressUpdates(): Observable<DownloadFileProgressInfo?> {
        // map { it } returns a plain Observable, so callers can read progress but cannot push
        // values into the subject.
        return progressSubject.map { it }
    }
}
