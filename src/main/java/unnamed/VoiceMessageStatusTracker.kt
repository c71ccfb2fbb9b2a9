/*
 * Tracks which voice message files are cached in dir and which are downloading, and starts
 * downloads on request. The constructor records the files already in dir as cache entries and
 * subscribes to downloader events. getStatus checks the cache list, then the downloading list, and
 * only then starts a download into a temporary file. moveToCache renames a finished temporary file
 * to its id and records it as cached.
 */
package unnamed

import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import java.io.File
import rx.Observable

class VoiceMessageStatusTracker(
    val dir: File,
    val downloader: VoiceMessageDownloader,
) : VoiceMessageCacheCallback {

    val cachedFiles: MutableList<CachedFile> = mutableListOf()
    val downloadingFiles: MutableList<DownloadingFile> = mutableListOf()

    val wordRegex = Regex("\\w+")
    val repository = ChatRepository.create()

    init {
        // listFiles returns null when dir is missing or unreadable, and !! then throws, so the
        // directory must exist first; each file's name becomes its id.
        val files = dir.listFiles(FileFilter2(1, this))!!

        files.forEach { file ->
            val fileId = file.name
            val fileSize = file.length()
            val lastModified = file.lastModified()

            cachedFiles += CachedFile(fileSize, fileId, lastModified)
        }

        downloader.events.subscribe(SubscriberAction(11, OnStart2(23, this)))
    }

    /**
     * A cached entry wins over a downloading one, and a repeated call for an id already
     * downloading returns its progress without starting another download. Unknown ids return
     * Failed when isNeedCache is false.
     */
    fun getStatus(fileId: String, messageId: String, isNeedCache: Boolean): VoiceMessageFileStatus {
        val cachedFile = cachedFiles.find { it.fileId == fileId }
        if (cachedFile != null) {
            return VoiceMessageFileStatus.Cached(fileId)
        }

        val downloadingFile = downloadingFiles.find { it.id == fileId }
        if (downloadingFile != null) {
            return VoiceMessageFileStatus.InProgress(downloadingFile.id, downloadingFile.progress)
        }

        if (!isNeedCache) {
            return VoiceMessageFileStatus.Failed(fileId)
        }

        // Downloads go to a downloading_ name inside dir, kept apart from the final fileId path
        // used by moveToCache.
        val tempPath = pathFor("downloading_${System.nanoTime()}")
        val client = downloader.client
        val events = downloader.events

        val observeDownloadCache = Observable.create(PrepareDownload(client, messageId, tempPath, events))
            .subscribe(VoiceMessageCacheCallback2(this, fileId))

        // The download subscription is stored with the entry, and the returned progress is the new
        // entry's initial value.
        val newDownloadingFile = DownloadingFile(fileId, messageId, observeDownloadCache)
        downloadingFiles += newDownloadingFile

        return VoiceMessageFileStatus.InProgress(fileId, newDownloadingFile.progress)
    }

    fun moveToCache(tempFile: File, fileId: String) {
        val newFile = File(pathFor(fileId))

        // newFile's length and modified time are read after the rename, so they describe the moved
        // file.
        tempFile.renameTo(File(pathFor(fileId)))
        cachedFiles += CachedFile(newFile.length(), fileId, newFile.lastModified())
    }

    fun pathFor(fileId: String) = "${dir.absolutePath}/$fileId"
}
