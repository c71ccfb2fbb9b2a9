/*
 * Downloads a file from a URL under a given name and exposes a separate stream of progress updates
 * whose items may be null.
 */
package com.brirelor.wakiex.domain.repository

import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import rx.Observable
import java.io.File

interface IRemoteFilesRepository {

    fun getDownloadProgressUpdates(): Observable<DownloadFileProgressInfo?>

    fun downloadFile(url: String, name: String): Observable<File>
}
