/*
 * Tracks voice message audio files on disk by id. Files already in the directory form the cache,
 * and missing ones are downloaded under a temporary name, then renamed to their id. Lookups report
 * Cached, InProgress or Failed, and each change is pushed to subscribers of one shared subject.
 * Progress comes from a separate stream and is matched to downloads by URL. State lives in two
 * in-memory lists, and an entry moves from the downloading list to the cached list once its
 * download emits a file.
 */
package com.brirelor.wakiex.data.storage

import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import java.io.File
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.Subject

class VoiceMessageStorage(
        private val voiceMessagesDir: File,
        private val downloadFileUseCase: DownloadFileUseCase,
        private val getDownloadFileProgressUpdatesUseCase: GetDownloadFileProgressUpdatesUseCase
) : IVoiceMessageStorage {

    companion object {

        private const val DOWNLOAD_FILE_PREFIX = "downloading_"
        private const val UPLOAD_FILE_PREFIX = "uploading_"

        /**
         * The nanoTime suffix keeps temporary names apart when several downloads run at once.
         */
        private fun generateDownloadFileName() = "$DOWNLOAD_FILE_PREFIX${System.nanoTime()}"
        fun generateUploadFileName() = "$UPLOAD_FILE_PREFIX${System.nanoTime()}"
    }

    private val cachedFiles: MutableList<CachedFile> = arrayListOf()
    private val downloadingFiles: MutableList<DownloadingFile> = arrayListOf()
    /**
     * At startup, only names made entirely of word characters are loaded as cached files.
     */
    private val filenameRegex = "\\w+".toRegex()

    /**
     * A PublishSubject sends subscribers only the statuses emitted after they subscribe, so
     * getMessageStatus is needed for the current state.
     */
    private val statusSubject: Subject<VoiceMessageFileStatus, VoiceMessageFileStatus> = PublishSubject.create()

    init {
        initCachedFiles()

        // Progress events carry a URL rather than an id, so each goes to the first downloading
        // entry with that URL. Events for URLs not in the list are dropped.
        getDownloadFileProgressUpdatesUseCase.getObservable().subscribe { progress ->
            val file = downloadingFiles.firstOrNull { it.url == progress!!.url }
            file?.let {
                it.progress = progress!!.progress
                statusSubject.onNext(VoiceMessageFileStatus.InProgress(id = it.id, progress = it.progress))
            }
        }
    }

    /**
     * The cache is checked before in-flight downloads, and allowDownload matters only when neither
     * holds the id. For example, an unknown id with allowDownload false returns Failed without
     * starting a download.
     */
    override fun getMessageStatus(id: String, url: String, allowDownload: Boolean): VoiceMessageFileStatus {
        cachedFiles.firstOrNull { it.id == id }?.let {
            return VoiceMessageFileStatus.Cached(id = id)
        }

        downloadingFiles.firstOrNull { it.id == id }?.let {
            return VoiceMessageFileStatus.InProgress(id = it.id, progress = it.progress)
        }
        if (!allowDownload) {
            return VoiceMessageFileStatus.Failed(id = id)
        } else {
            return downloadFile(id, url)
        }
    }

    override fun addMessageToCache(id: String, file: File) {
        // The target name is the id itself, so later lookups and the startup scan find the file by
        // that name.
        val targetFile = File(getVoiceMessageAbsolutePath(id))
        file.renameTo(File(getVoiceMessageAbsolutePath(id)))
        cachedFiles.add(CachedFile(id = id, size = targetFile.length(), created = targetFile.lastModified()))
    }

    override fun getMessageStatusChanges(): Observable<VoiceMessageFileStatus> {
        return statusSubject
    }

    override fun cancelMessageDownloading(id: String) {
        downloadingFiles.firstOrNull { it.id == id }?.let {
            it.subscription.unsubscribe()
            removeDownloadingMessage(id)
        }
        // Failed is emitted even when no download with this id was running.
        notifyAboutNewStatus(VoiceMessageFileStatus.Failed(id = id))
    }

    private fun initCachedFiles() {
        voiceMessagesDir.listFiles { _, filename -> filenameRegex.matches(filename) }.forEach {
            cachedFiles.add(CachedFile(id = it.name, size = it.length(), created = it.lastModified()))
        }
    }

    private fun removeDownloadingMessage(id: String) {
        downloadingFiles.removeAll { it.id == id }
    }

    private fun notifyAboutNewStatus(status: VoiceMessageFileStatus) {
        statusSubject.onNext(status)
    }

    private fun downloadFile(id: String, url: String): VoiceMessageFileStatus {
        // Each download configures the use case with init before calling execute.
        downloadFileUseCase.init(url, getVoiceMessageAbsolutePath(generateDownloadFileName()))
        val subscription = downloadFileUseCase.execute(object : Subscriber<File>() {

            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                removeDownloadingMessage(id)
                notifyAboutNewStatus(VoiceMessageFileStatus.Failed(id = id))
            }

            // On success the entry leaves the downloading list, its file is renamed into the
            // cache, and only then is Cached announced.
            override fun onNext(file: File) {
                removeDownloadingMessage(id)
                addMessageToCache(id, file)
                notifyAboutNewStatus(VoiceMessageFileStatus.Cached(id = id))
            }
        })
        // Progress starts at zero and is later overwritten by the progress stream.
        val downloadingFile  = DownloadingFile(id, url, 0F, subscription)
        downloadingFiles.add(downloadingFile)
        return VoiceMessageFileStatus.InProgress(id = downloadingFile.id, progress = downloadingFile.progress)
    }

    private fun getVoiceMessageAbsolutePath(filename: String) = "${voiceMessagesDir.absolutePath}/$filename"

    private data class CachedFile(val id: String, val size: Long, val created: Long)
    private data class DownloadingFile(val id: String, val url: String, var progress: Float, val subscription: Subscription)
}
