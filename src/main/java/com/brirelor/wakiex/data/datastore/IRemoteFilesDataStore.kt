/*
 * Declares a file download whose progress is pushed into a caller-supplied Subject, while the
 * returned Observable delivers the File.
 */
package com.brirelor.wakiex.data.datastore

import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import java.io.File
import rx.Observable
import rx.subjects.Subject

interface IRemoteFilesDataStore {

    fun downloadFile(url: String, fileName: String, subject: Subject<DownloadFileProgressInfo, DownloadFileProgressInfo>): Observable<File>

}
