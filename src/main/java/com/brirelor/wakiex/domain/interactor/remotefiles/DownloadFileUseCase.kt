/*
 * Downloads a remote file through IRemoteFilesRepository: init records the source url and the
 * destination path, and createUseCaseObservable passes them to downloadFile, returning its
 * Observable of File unchanged.
 */
package com.brirelor.wakiex.domain.interactor.remotefiles

import com.brirelor.wakiex.domain.executor.PostExecutionThread
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.AsyncUseCase
import com.brirelor.wakiex.domain.repository.IRemoteFilesRepository
import java.io.File
import rx.Observable

class DownloadFileUseCase(
        threadExecutor: ThreadExecutor,
        postExecutionThread: PostExecutionThread,
        private val remoteFilesRepository: IRemoteFilesRepository
) : AsyncUseCase<File>(threadExecutor, postExecutionThread) {

    private lateinit var url: String
    private lateinit var destinationPath: String

    override fun createUseCaseObservable(): Observable<File> {
        return remoteFilesRepository.downloadFile(url, destinationPath)
    }

    /**
     * Both values are lateinit, so createUseCaseObservable throws if it is called before this;
     * calling init again replaces them for the next observable created.
     */
    fun init(url: String, destinationPath: String) {
        this.url = url
        this.destinationPath = destinationPath
    }

}
